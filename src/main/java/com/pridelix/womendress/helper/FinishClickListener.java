/*
 * Dialog button listener that finishes the given activity whenever a button it is attached to is
 * clicked.
 */
package com.pridelix.womendress.helper;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
