/*
 * Click handler that creates an image file through FileHelper and stores its absolute path in
 * MainActivity.cameraImagePath. It then starts the camera capture intent with request code 100,
 * telling it to write to that file. If any step throws, it shows a short toast and prints the
 * stack trace instead.
 */
package com.pridelix.womendress;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class CameraClickListener implements View.OnClickListener
{
    final MainActivity activity;

    CameraClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    public void onClick(View v) 
    {
        Intent cameraIntent = new   Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            File photoFile = FileHelper.createImageFile();
            activity.cameraImagePath = photoFile.getAbsolutePath();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile));
            activity.startActivityForResult(cameraIntent,100);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),
                    "Unable to create file!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
