/*
 * Startup gate that moves on to MainActivity only once PermissionHelper reports the storage
 * permissions granted. onCreate checks them and, if they are already held, starts MainActivity and
 * finishes. Otherwise the answer arrives in onRequestPermissionsResult, where request code 123
 * either continues the same way or calls the helper again.
 */
package com.pridelix.womendress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.PermissionHelper;

public class PermissionActivity extends Activity
{
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission);
        // onCreate is the only caller that passes true as the third argument; the denial path
        // passes false.
        if(PermissionHelper.checkStoragePermissions(this, this, true)) {
            startActivity(new Intent(this, MainActivity.class));
            // finish drops this activity, so back from MainActivity does not return to the
            // permission screen.
            finish();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Both of the first two results must be granted; otherwise the helper is called
                // again with false.
                if ((0 < grantResults.length) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)){
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                else {
                    PermissionHelper.checkStoragePermissions(getApplicationContext(), this, false);
                }

                break;
        }
    }
}
