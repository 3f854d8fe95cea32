/*
 * Stand-in for the support library's FragmentPagerAdapter as the app calls it, written for this
 * project: the page's fragment, the page count and the page title; ViewPager swaps the pages in
 * through its fragment manager.
 */
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * Abstract here. In the support library, getPageTitle returns null unless overridden.
     */
    public abstract CharSequence getPageTitle(int position);
}
