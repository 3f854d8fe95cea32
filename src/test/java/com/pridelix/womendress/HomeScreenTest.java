/*
 * Robolectric tests of MainActivity's home screen: the splash timing, the menu drawer and back
 * handling, the double-back exit, gallery and camera picks that lead into CropperActivity, and the
 * store link. Each test builds a fresh activity through home(). Time is moved forward by idling
 * the main looper, so delayed steps are checked without real waiting. Gallery results go through
 * pickFromGallery, which answers the chooser the way the system would.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.instaeditor.womendressup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and any
     * delayed work it posts is already queued.
     */
    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due in that time.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashHidesAfterSevenSeconds() {
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.splashScreen.getVisibility());
        assertEquals(View.VISIBLE, home.loadingLayout.getVisibility());
        // Still visible after 6 s and gone after one more second, so the hide delay must lie above
        // 6 and at most 7 seconds.
        idleFor(6);
        assertEquals(View.VISIBLE, home.splashScreen.getVisibility());
        idleFor(1);
        assertEquals(View.GONE, home.splashScreen.getVisibility());
        assertEquals(View.GONE, home.loadingLayout.getVisibility());
    }

    @Test
    public void menuOpensDrawerBackClosesItAndItsEntriesAct() {
        MainActivity home = home();
        View drawer = home.findViewById(R.id.nav_view);
        assertFalse(drawer.isShown());
        // Null is passed as the clicked view.
        home.menuBarClick(null);
        assertTrue(drawer.isShown());
        // With the drawer open, back only closes it: the activity keeps running and shows no
        // toast, unlike the exit warning in the next test.
        home.onBackPressed();
        assertFalse(drawer.isShown());
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // the drawer's second entry is Gallery
        home.menuBarClick(null);
        ((ViewGroup) drawer).getChildAt(1).performClick();
        // The Gallery entry must start a chooser for result with request code 101 and close the
        // drawer.
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertFalse(drawer.isShown());
    }

    @Test
    public void backTwiceLeavesAndTheWarningComesBackAfterTwoSeconds() {
        MainActivity home = home();
        home.onBackPressed();
        // The first back press only warns with the pressback string.
        assertEquals(home.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Two seconds later the warning comes back instead of an exit, so the exit window lasts at
        // most two seconds. The reset lets the next assert see a new toast.
        idleFor(2);
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(home.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press right after the warning finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** A gallery app whose content URIs have no _data column to give a file path. */
    public static class NoPathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Always returns one row with only a display-name column, whatever the URI or arguments.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {"a.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the gallery button and hands result back as the chooser's answer. */
    private static void pickFromGallery(MainActivity home, Intent result) {
        home.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        // Empties the started-activity queue, so a later getNextStartedActivity returns only what
        // the result handler starts.
        shadowOf(home).clearNextStartedActivities();
        // Delivers the result under the request code recorded for the chooser intent, 101.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void galleryPickOpensCropperWithItsPathAndAMissingFileIsRefused() throws Exception {
        MainActivity home = home();
        // A real 40x30 JPEG is written into the cache dir, so the picked file exists and can be
        // decoded.
        File photo = new File(home.getCacheDir(), "pick.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        pickFromGallery(home, new Intent().setData(Uri.fromFile(photo)));
        Intent cropper = shadowOf(home).getNextStartedActivity();
        assertEquals(CropperActivity.class.getName(), cropper.getComponent().getClassName());
        // The cropper gets the picked file's path in the "Image_path" extra.
        assertEquals(photo.getPath(), cropper.getStringExtra("Image_path"));

        // A file URI whose file was never written must give the same toast as a result with no
        // URI.
        pickFromGallery(home, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.jpg"))));
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());

        // a result with no URI, then a URI whose provider gives no file path
        ShadowToast.reset();
        pickFromGallery(home, new Intent());
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());
        // Registers NoPathProvider under authority "no.path", so the content URI below resolves to
        // it.
        Robolectric.setupContentProvider(NoPathProvider.class, "no.path");
        pickFromGallery(home, new Intent().setData(Uri.parse("content://no.path/images/1")));
        assertEquals("Error Fetching Image", ShadowToast.getTextOfLatestToast());
        // Each pick clears the queue first, so this checks only that the last, path-less pick
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraCapturesIntoANewFileAndTheResultOpensCropper() {
        // Storage is mounted before the activity is built, because the capture file is made on
        // external storage, and StorageRulesTest shows that creation fails otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = home();
        home.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The output file already exists when the camera is launched, inside Framee/tmp on
        // external storage.
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.exists());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Framee/tmp"), photo.getParentFile());

        // The camera result carries no data; the cropper's path must come from the file made
        // before launch.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent cropper = shadowOf(home).getNextStartedActivity();
        assertEquals(CropperActivity.class.getName(), cropper.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), cropper.getStringExtra("Image_path"));
    }

    @Test
    public void rateUsAsksForTheStorePage() {
        MainActivity home = home();
        // Null is passed as the clicked view; the result must be a VIEW intent for the market
        // details page of com.instaeditor.womendressup.
        home.rateus(null);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.instaeditor.womendressup", store.getDataString());
    }
}
