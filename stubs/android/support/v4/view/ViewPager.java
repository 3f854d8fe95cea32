/*
 * Stand-in for the support library's ViewPager as the app calls it, written for this project on
 * the framework FrameLayout: it shows one page at a time, swapping the adapter's fragment in, and
 * tells its listeners (OnPageChangeListener) what a pager at rest on that page tells. Pages change through
 * setCurrentItem (the tabs); there is no swipe.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private FragmentPagerAdapter adapter;
    private int current = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = -1;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        // An out-of-range position is ignored here, while the library clamps it to the first or
        // last page.
        if (adapter == null || position == current || position < 0 || position >= adapter.getCount()) {
            return;
        }
        current = position;
        // Asks getItem and replaces the page on every change, while the library adapter calls
        // getItem only for a page it has not added yet.
        adapter.fragmentManager.beginTransaction().replace(getId(), adapter.getItem(position)).commit();
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
            listener.onPageScrolled(position, 0f, 0);
            listener.onPageSelected(position);
        }
    }
}
