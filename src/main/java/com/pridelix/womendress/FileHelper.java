/*
 * Creates folders and uniquely named JPEG files under external storage, and turns a media URI into
 * a file path. createImageFile needs mounted storage and gets the tmp folder from
 * createTempDirectory, which uses createDirectory and adds a .nomedia marker. File.createTempFile
 * then picks a timestamped name inside that folder; the share flag only changes the name prefix.
 */
package com.pridelix.womendress;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHelper
{
    /**
     * Returns true when the folder already exists or mkdirs creates it. It returns false only when
     * mkdirs fails, and that case is also logged.
     */
    public static boolean createDirectory(String pathString) {
        boolean folder_doesnt_exist = false;
        boolean toReturn = true;

        File f = new File(Environment.getExternalStorageDirectory(), pathString);
        if (!f.exists()) {
            folder_doesnt_exist = true;
        }

        if (folder_doesnt_exist) {
            toReturn = f.mkdirs();
        }

        if (!toReturn) {
            Log.e("ColorEverything :: ", "Problem creating folder");
        }

        return toReturn;
    }

    public static String getRealPathFromUri(Uri contentUri, Activity activity)
    {
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to the given activity's lifecycle; the DATA column of the
        // first row is returned.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public static File createImageFile() throws IOException {
        return createImageFile(false);
    }

    public static File createImageFile(boolean share) throws IOException {
        String externalStorageState = Environment.getExternalStorageState();
        // The timestamp resolves to seconds, but createTempFile adds its own random part, so two
        // calls in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir;
        String prefix = share ? "FrameeShare" : "Framee";
        File imageFile;
        // Unmounted storage is reported by throwing IOException, not by returning null.
        if (externalStorageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            storageDir = createTempDirectory();
            // A null storageDir makes createTempFile use the system default temp directory.
            imageFile = File.createTempFile(prefix + timeStamp + "_", ".jpeg", storageDir);
            return imageFile;
        }
        throw new IOException("MEDIA UNMOUNTED");
    }

    private static File createTempDirectory() {
        File storageDir;
        if (createDirectory("Framee/tmp")) {
            storageDir = new File(Environment.getExternalStorageDirectory(), "Framee/tmp");
            // keeps temporary images out of the media gallery
            File noMediaPath = new File(storageDir, ".nomedia");
            if (!noMediaPath.exists()) {
                try {
                    // A failure to create the marker is only printed; the directory is still
                    // returned.
                    noMediaPath.createNewFile();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            storageDir = null;
        }
        return storageDir;
    }
}
