/*
 * Dialog button listener for FinalSaveActivity that returns to MainActivity, then shows the
 * activity's interstitial ad if it has finished loading.
 */
package com.pridelix.womendress;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogClickListener implements DialogInterface.OnClickListener{

    final FinalSaveActivity activity;

    ExitDialogClickListener(FinalSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes every activity above it instead
        // of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if (activity.interstitial.isLoaded())
            activity.interstitial.show();
    }
}
