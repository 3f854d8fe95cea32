/*
 * Shows adapter items in one horizontally scrolling row, building views only for the visible items
 * and reusing the ones that scroll away. Touch events go to a GestureDetector whose handler moves
 * offset on a drag, starts the Scroller on a fling and turns taps into item clicks; each of these
 * requests a layout. onLayout does the real work: it remeasures every item when the data or height
 * changed, reads the fling position, clamps offset, works out the visible position range from
 * lefts, removes and adds children to match it and places them. setAdapter and reset drop all
 * views and set dataChanged, so the next layout re-reads the adapter.
 */
package com.pridelix.womendress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * A one-row strip of adapter views laid side by side from the left, scrolled and flung sideways.
 * Item widths are measured once per data change: item i spans [lefts[i], lefts[i + 1]) in content
 * coordinates and offset is the content x at the left edge. Only items meeting
 * [offset, offset + width) are children, holding the positions from firstPosition on.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Set by reset; makes the next onLayout call measureItems, which clears it again.
     */
    boolean dataChanged;
    // Cleared by ListDataObserver; nothing reads it here.
    boolean lowDataNotified;
    GestureDetector gestureDetector;

    private ListAdapter adapter;
    private ListDataObserver dataObserver;
    private final Scroller scroller;
    private final LayoutRequester layoutRequester = new LayoutRequester(this);
    // Views that scrolled out, handed back to the adapter as convertView.
    private final ArrayDeque<View> recycled = new ArrayDeque<View>();

    /**
     * Prefix sums of item widths, always count + 1 long: lefts[0] is 0 and the last entry is the
     * total content width. An empty or missing adapter leaves the single entry 0.
     */
    private int[] lefts = new int[1];
    /**
     * -1 never equals a layout height, so the first layout always measures.
     */
    private int measuredForHeight = -1;
    /**
     * Kept within 0..maxOffset by clamp.
     */
    private int offset;
    /**
     * Adapter position of child 0; child i always holds position firstPosition + i.
     */
    private int firstPosition;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureHandler());
        // Taps go through onSingleTapUp, so a long press must not swallow them.
        gestureDetector.setIsLongpressEnabled(false);
        setOnTouchListener(new ListTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter must stop notifying this view before it is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
            dataObserver = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            dataObserver = new ListDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
        resetTouchState();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Stops a running fling. */
    void resetTouchState() {
        scroller.forceFinished(true);
    }

    /** Drops the children and the recycled views and goes back to the start. */
    void reset() {
        // The InLayout variant does not request a layout itself; setAdapter asks for one
        // explicitly.
        removeAllViewsInLayout();
        // Recycled views were built by the previous adapter, so none may be handed to the new one.
        recycled.clear();
        offset = 0;
        firstPosition = 0;
        dataChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        // Items are measured with an exact height, so a new height can change their widths.
        if (dataChanged || height != measuredForHeight) {
            measureItems(height);
        }
        // Returns true while a fling runs and advances the scroller's current x.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
        }
        // Clamping comes after measuring because new widths or a narrower view can lower
        // maxOffset.
        offset = clamp(offset);

        // Visible positions are those whose span meets [offset, offset + width).
        int count = lefts.length - 1;
        int end = offset + (right - left);
        int first = 0;
        while (first < count && lefts[first + 1] <= offset) {
            first++;
        }
        int last = first - 1;
        while (last + 1 < count && lefts[last + 1] < end) {
            last++;
        }

        // Walks backwards so that removing a child does not shift the indexes still to visit; the
        // view is recycled before it is removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            int position = firstPosition + i;
            if (position < first || position > last) {
                recycle(getChildAt(i));
                removeViewInLayout(getChildAt(i));
            }
        }
        // Only children at the ends fall outside [first, last], so the kept ones form one
        // contiguous run starting at keptFirst.
        int kept = getChildCount();
        int keptFirst = kept > 0 ? Math.max(firstPosition, first) : first;
        // Inserts at index 0 while counting down, so the children stay in ascending position
        // order.
        for (int position = keptFirst - 1; position >= first; position--) {
            addChild(position, 0, height);
        }
        for (int position = keptFirst + kept; position <= last; position++) {
            addChild(position, -1, height);
        }
        firstPosition = first;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content x of the item, shifted by offset into view coordinates.
            int childLeft = lefts[first + i] - offset;
            child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), height);
        }
        // While the fling is running, layoutRequester is posted so layout runs again and reads the
        // next scroller position.
        if (!scroller.isFinished()) {
            post(layoutRequester);
        }
    }

    /** Re-reads the adapter: drops the children and records every item's measured width. */
    private void measureItems(int height) {
        // Every child is dropped because its position may no longer match the new data.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycle(getChildAt(i));
            removeViewInLayout(getChildAt(i));
        }
        int count = adapter == null ? 0 : adapter.getCount();
        lefts = new int[count + 1];
        for (int i = 0; i < count; i++) {
            // Each item is built and measured once only for its width, then offered for reuse, so
            // this costs one getView per item on every data or height change.
            View child = obtainView(i, height);
            lefts[i + 1] = lefts[i] + child.getMeasuredWidth();
            recycle(child);
        }
        // Matches the now empty child list, which onLayout then fills starting from first.
        firstPosition = 0;
        measuredForHeight = height;
        dataChanged = false;
    }

    private void addChild(int position, int index, int height) {
        View child = obtainView(position, height);
        addViewInLayout(child, index, child.getLayoutParams(), true);
    }

    /** Gets the item's view from the adapter and measures it to the strip's height. */
    private View obtainView(int position, int height) {
        // poll gives null when the queue is empty, and the adapter then makes a new view.
        View child = adapter.getView(position, recycled.poll(), this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(generateDefaultLayoutParams());
        }
        int width = child.getLayoutParams().width;
        // A positive layout width is used exactly; zero and the negative MATCH_PARENT or
        // WRAP_CONTENT values let the view choose its own width.
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return child;
    }

    // One list holds every row, so it is only kept when the adapter has a single view type.
    private void recycle(View child) {
        if (adapter != null && adapter.getViewTypeCount() == 1) {
            recycled.add(child);
        }
    }

    private int maxOffset() {
        // Example: content 900 wide in a 400 wide view gives 500; content narrower than the view
        // gives 0, so it cannot scroll.
        return Math.max(0, lefts[lefts.length - 1] - getWidth());
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // true keeps the rest of the gesture coming to the detector.
            resetTouchState();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector reports distanceX as previous x minus current x, so a finger moving
            // left makes it positive and moves the content left.
            offset = clamp(offset + Math.round(distanceX));
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A finger moving left (negative velocity) moves the offset towards the end.
            scroller.fling(offset, 0, -Math.round(velocityX), 0, 0, maxOffset(), 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Children fill the strip's height, so x alone picks the item.
            int x = (int) e.getX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    int position = firstPosition + i;
                    performItemClick(child, position, adapter.getItemId(position));
                    return true;
                }
            }
            // Reached when the tap misses every child, for example past the last item when the
            // content is narrower than the strip.
            return false;
        }
    }
}
