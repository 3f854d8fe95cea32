/*
 * Stand-in for the design library's TabLayout as the app calls it, written for this project on
 * the framework LinearLayout: a row of text tabs sharing the width; setupWithViewPager makes one
 * tab a page from the adapter's titles, a tap on a tab selects its page and the selected tab is
 * highlighted.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public static final int GRAVITY_FILL = 0;
    private static final int SELECTED_COLOR = 0xFFF8BBD0;

    private final List<Tab> tabs = new ArrayList<Tab>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab();
    }

    /** Adds a tab at the end. */
    public void addTab(Tab tab) {
        // Adding a tab never selects it here. The design library selects the first tab added to an
        // empty layout.
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** The tabs always share the width equally (GRAVITY_FILL). */
    public void setTabGravity(int gravity) {
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setupWithViewPager(final ViewPager pager) {
        tabs.clear();
        removeAllViews();
        FragmentPagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            Tab tab = newTab().setText(adapter.getPageTitle(i));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addTab(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView view = tabs.get(i).view;
            view.setSelected(i == position);
            // Selection is shown only by a fixed background color. The design library draws an
            // indicator line under the selected tab.
            view.setBackgroundColor(i == position ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }

    public class Tab {
        final TextView view;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
