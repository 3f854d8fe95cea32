/*
 * Opens the store listing for the running app's package when the result screen's rate button is
 * tapped.
 */
package com.pridelix.womendress;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, as MainActivity.rateus does: the market app, else the web page.
 */
class RateUsClickListener implements View.OnClickListener {

    final FinalSaveActivity activity;

    RateUsClickListener(FinalSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taken from the activity, so the link follows whatever application id the app was built
        // with.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
