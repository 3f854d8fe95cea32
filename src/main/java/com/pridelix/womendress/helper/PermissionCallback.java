package com.pridelix.womendress.helper;

/**
 * Receives the outcome of a permission request, identified by its request code.
 */
public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);

    void onPermissionRationale(int requestCode);
}
