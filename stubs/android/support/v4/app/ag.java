/*
 * Stand-in for the support library's fragment pager adapter as the app calls it
 * (android.support.v4.app.ag), written for this project: a(int) the page's fragment, b() the
 * page count, b(int) the page title; ViewPager swaps the pages in through its fragment manager.
 */
package android.support.v4.app;

public abstract class ag {
    public final FragmentManager fragmentManager;

    public ag(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public abstract CharSequence b(int position);
}
