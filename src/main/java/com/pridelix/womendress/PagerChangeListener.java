/*
 * Keeps the dress-up layers and the static DressResources mode flags in step with the ViewPager
 * page. Page 0 may re-show the seek bar, pages 1 and 2 raise hairView and set hairMode, and page 3
 * raises glassesView with goggleMode. Page 4 raises capView, sets headwearMode, shows the view
 * with id button and hides button1. onPageScrolled and onPageSelected run matching branches, so
 * the state is applied while dragging as well as when a page settles. The first visit to any of
 * pages 1 to 4 stores FirstTimeZoom as false and shows the help dialog once.
 */
package com.pridelix.womendress;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.DressResources;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final ChangeAllActivity activity;

    PagerChangeListener(ChangeAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled receives the leftmost visible page. During a drag from page 2 to page 3,
        // the page-2 branch keeps running until page 3 fully settles.
        if (pos == 0) {
            activity.headerLayout.bringToFront();
            activity.seekBar.bringToFront();
            // On page 0 the bar is made visible only when seekBarShown is true; this branch never
            // hides it.
            if (activity.seekBarShown) activity.seekBar.setVisibility(View.VISIBLE);
        } else if (pos == 1 || pos == 2) {
            // In the branches for pages 1 to 4, the page's layer is raised first and headerLayout
            // after it, so the header stays above that layer.
            activity.hairView.bringToFront();
            activity.headerLayout.bringToFront();
            // Each of pages 1 to 4 leaves exactly one of the four DressResources modes true in
            // this method.
            DressResources.hairMode = true;
            DressResources.goggleMode = false;
            DressResources.beardMode = false;
            DressResources.headwearMode = false;
            // The seek bar is hidden on pages 1 to 4; page 0 shows it again once dress item 0
            // has revealed it.
            activity.seekBar.setVisibility(View.GONE);
            // The flag is cleared in memory and in preferences before the dialog opens. The many
            // scroll callbacks of the same drag therefore do not show it again, and commit writes
            // it synchronously.
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
        } else if (pos == 3) {
            // Page 3 raises the goggles layer (glassesView), page 4 the headwear layer (capView).
            activity.glassesView.bringToFront();
            activity.headerLayout.bringToFront();
            DressResources.goggleMode = true;
            DressResources.beardMode = false;
            DressResources.hairMode = false;
            DressResources.headwearMode = false;
            activity.seekBar.setVisibility(View.GONE);
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
        } else if (pos == 4) {
            activity.capView.bringToFront();
            activity.headerLayout.bringToFront();
            DressResources.goggleMode = false;
            DressResources.beardMode = false;
            DressResources.hairMode = false;
            DressResources.headwearMode = true;
            activity.seekBar.setVisibility(View.GONE);
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
            // On every pass through page 4, the view with id button is made visible and button1
            // invisible.
            ImageView zoom = (ImageView) activity.findViewById(R.id.button);
            zoom.setVisibility(View.VISIBLE);
            ImageView unZoom = (ImageView) activity.findViewById(R.id.button1);
            unZoom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int pos) {
        // Same per-page layering as onPageScrolled, but headwearMode is left unchanged here.
        activity.tabStrip.setSelected(true);
        if (pos == 0) {
            activity.headerLayout.bringToFront();
            activity.seekBar.bringToFront();
            if (activity.seekBarShown) activity.seekBar.setVisibility(View.VISIBLE);
        } else if (pos == 1 || pos == 2) {
            activity.hairView.bringToFront();
            activity.headerLayout.bringToFront();
            DressResources.hairMode = true;
            DressResources.goggleMode = false;
            DressResources.beardMode = false;
            activity.seekBar.setVisibility(View.GONE);
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
        } else if (pos == 3) {
            activity.glassesView.bringToFront();
            activity.headerLayout.bringToFront();
            DressResources.goggleMode = true;
            DressResources.beardMode = false;
            DressResources.hairMode = false;
            activity.seekBar.setVisibility(View.GONE);
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
        } else if (pos == 4) {
            activity.capView.bringToFront();
            activity.headerLayout.bringToFront();
            DressResources.goggleMode = false;
            DressResources.beardMode = false;
            DressResources.hairMode = false;
            activity.seekBar.setVisibility(View.GONE);
            if (activity.firstTimeZoom) {
                activity.prefs.edit().putBoolean("FirstTimeZoom", false).commit();
                activity.firstTimeZoom = false;
                activity.showHelpDialog();
            }
            ImageView zoom = (ImageView) activity.findViewById(R.id.button);
            zoom.setVisibility(View.VISIBLE);
            ImageView unZoom = (ImageView) activity.findViewById(R.id.button1);
            unZoom.setVisibility(View.INVISIBLE);
        }
    }
}
