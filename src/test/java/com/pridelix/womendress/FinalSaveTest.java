/*
 * Robolectric tests of FinalSaveActivity, the result screen, which shows
 * SharedBitmaps.thirdBitmap. Setup reports external storage as mounted, sets a 90 by 120 solid
 * bitmap and runs AsyncTasks inline. The tests cover saving a JPEG into a folder named after the
 * app, sharing a PNG through a MediaStore image and the chooser, the confirm dialogs of home and
 * back, and the rate button's store link.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.instaeditor.womendressup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FinalSaveTest {

    private FinalSaveActivity activity;

    @Before
    public void openWithAResult() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Saving goes to external storage, so it is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedBitmaps.thirdBitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        SharedBitmaps.thirdBitmap.eraseColor(CropperTest.PHOTO_COLOR);
        activity = Robolectric.buildActivity(FinalSaveActivity.class).setup().get();
    }

    private void clickAndIdle(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesOneJpegIntoTheAppFolderOnly() throws Exception {
        // a file where the folder goes: the save fails, says so and may be tried again
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        new FileOutputStream(folder).close();
        clickAndIdle(R.id.saveDrive);
        assertEquals("Pic is not saved", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file lets the next save create the folder.
        assertTrue(folder.delete());

        clickAndIdle(R.id.saveDrive);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // A timestamp-like name: four digits, then five underscore-separated pairs of digits, then
        // .jpeg.
        assertTrue(saved[0].getName().matches("\\d{4}(_\\d\\d){5}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(90, jpeg.getWidth());
        assertEquals(120, jpeg.getHeight());

        // Saving the same result again only shows a message and writes no second file.
        clickAndIdle(R.id.saveDrive);
        assertEquals("Pic is already saved in Gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void shareWritesAPngIntoANewMediaStoreImageAndOpensTheChooser() throws Exception {
        clickAndIdle(R.id.saveLocal);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared image is read back through the content resolver from the stream URI in the
        // share intent.
        InputStream in = activity.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap png = BitmapFactory.decodeStream(in);
        in.close();
        assertEquals(90, png.getWidth());
        // PNG keeps the exact colour, unlike the saved JPEG.
        assertEquals(CropperTest.PHOTO_COLOR, png.getPixel(45, 60));
    }

    @Test
    public void homeAsksThenOpensTheHomeScreenAndBackAsksThenFinishes() {
        activity.gotoHome(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to go to home page?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateButtonAsksForTheStorePage() {
        clickAndIdle(R.id.btn_rate_Us);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name comes from getPackageName, which is the application id here.
        assertEquals("market://details?id=com.instaeditor.womendressup", store.getDataString());
    }
}
