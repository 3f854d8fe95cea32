/*
 * Checks whether both storage-read and camera permissions are granted, but only on Android 6.0 (M)
 * and later. If either is missing, it starts a runtime request, optionally after a yes/no
 * rationale dialog whose buttons use the two listener classes. It returns true only when no
 * request is needed, so callers must wait for the permission result before using storage or
 * camera.
 */
package com.pridelix.womendress.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.instaeditor.womendressup.R;

public class PermissionHelper {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermissions(Context context, Activity activity, boolean force) {
        String permission_message = activity.getResources().getString(R.string.permission_message);
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog is shown only when the system reports an earlier denial.
                // With force set, the dialog is skipped and the request goes out directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[1])) {
                    if (!force) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setCancelable(true);
                        dialog.setCancelable(false);

                        dialog.setMessage(permission_message + "?")
                                .setNegativeButton(R.string.no, new FinishClickListener(activity))
                                .setPositiveButton(R.string.yes, new PermissionRequestClickListener(activity)).create().show();
                    } else {
                        ActivityCompat.requestPermissions(activity, permissions, 123);
                    }
                } else {

                    ActivityCompat.requestPermissions(activity, permissions, 123);
                }
                // False means a dialog or request is now pending, not that permission was refused.
                return false;
            }
        }
        return true;
    }
}
