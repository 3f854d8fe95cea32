/*
 * Stand-in for the support library's ViewPager as the app calls it, written for this project on
 * the framework FrameLayout: it shows one page at a time, swapping the adapter's fragment in, and
 * tells its listeners (ViewPager.f) what a pager at rest on that page tells. Pages change through
 * setCurrentItem (the tabs); there is no swipe.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ag;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Page listener: a(int) scroll state, a(int, float, int) scrolled, b(int) selected. */
    public interface f {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }

    private final List<f> listeners = new ArrayList<f>();
    private ag adapter;
    private int current = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ag adapter) {
        this.adapter = adapter;
        current = -1;
        setCurrentItem(0);
    }

    public ag getAdapter() {
        return adapter;
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (adapter == null || position == current || position < 0 || position >= adapter.b()) {
            return;
        }
        current = position;
        adapter.fragmentManager.beginTransaction().replace(getId(), adapter.a(position)).commit();
        for (f listener : new ArrayList<f>(listeners)) {
            listener.a(position, 0f, 0);
            listener.b(position);
        }
    }
}
