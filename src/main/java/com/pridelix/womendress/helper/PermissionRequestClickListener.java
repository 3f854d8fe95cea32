/*
 * Positive-button listener for the permission rationale dialog. On click it requests storage-read
 * and camera permissions for the held activity with request code 123, the same array and code
 * PermissionHelper uses, so results from both paths arrive with the same code.
 */
package com.pridelix.womendress.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PermissionRequestClickListener(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(activity, permissions, 123);
    }
}
