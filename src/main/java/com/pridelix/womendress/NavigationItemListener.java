/*
 * Handles the navigation drawer's menu: the camera, gallery and rate entries call the same
 * handlers the home screen uses, and any other id does nothing. The drawer always closes
 * afterwards.
 */
package com.pridelix.womendress;

import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import com.instaeditor.womendressup.R;

/**
 * The drawer's entries run the home screen's own actions, then close the drawer.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_camera:
                new CameraClickListener(activity).onClick(null);
                break;
            case R.id.nav_gallery:
                activity.openGallery();
                break;
            case R.id.nav_rate:
                activity.rateus(null);
                break;
        }
        // Runs for every item id, including ids that have no case.
        activity.drawerLayout.closeDrawer(Gravity.START);
        return true;
    }
}
