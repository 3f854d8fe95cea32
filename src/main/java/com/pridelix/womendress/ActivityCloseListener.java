/*
 * Dialog button handler for FinalSaveActivity: whichever button is pressed, it shows the
 * activity's interstitial ad if one is already loaded, then finishes the activity.
 */
package com.pridelix.womendress;

import android.content.DialogInterface;

class ActivityCloseListener implements DialogInterface.OnClickListener
{
    final FinalSaveActivity activity;

    ActivityCloseListener(FinalSaveActivity saveActivity)
    {
        activity = saveActivity;
    }

    public void onClick(DialogInterface dialog, int whichButton)
    {
        if(activity.interstitial.isLoaded()) {
            activity.interstitial.show();
        }
        activity.finish();
    }
}
