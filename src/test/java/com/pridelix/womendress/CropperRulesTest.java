/*
 * Robolectric tests of the crop screen: how BitmapLoadTask scales and rotates decoded photos, and
 * how the shape strip scrolls and reports taps. Each test opens CropperActivity on a small JPEG
 * written to a temporary folder. AsyncTask work runs inline, so loading has finished before the
 * test continues.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.MotionEvent;

import com.instaeditor.womendressup.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CropperRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    CropperActivity activity;

    @Before
    public void openCropper() throws IOException {
        // Runnable::run executes AsyncTask bodies synchronously on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent().putExtra("Image_path", jpeg("photo.jpg", 40, 30).getPath());
        activity = Robolectric.buildActivity(CropperActivity.class, intent).setup().get();
        // Runs posted main-looper work, such as task results and layout, before the tests look at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    File jpeg(String name, int width, int height) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap is enough here, since only the size matters.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    void assertDecodedSize(int width, int height, File file) {
        Bitmap bitmap = activity.new BitmapLoadTask(true).decodeScaledBitmap(file.getPath());
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void decodeFitsInto630x812KeepingAspectAndFollowsExifRotation() throws IOException {
        // 2000x1000 is limited by width: 630 / 2000 * 1000 = 315. 1000x2000 is limited by height:
        // 812 / 2000 * 1000 = 406. A 300x200 photo already fits and is not enlarged.
        assertDecodedSize(630, 315, jpeg("wide.jpg", 2000, 1000));
        assertDecodedSize(406, 812, jpeg("tall.jpg", 1000, 2000));
        assertDecodedSize(300, 200, jpeg("small.jpg", 300, 200));

        File rotated = jpeg("rotated.jpg", 300, 200);
        ExifInterface exif = new ExifInterface(rotated.getPath());
        // EXIF orientation 6 means a quarter turn, so the decoded 300x200 image is expected as
        // 200x300.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        assertDecodedSize(200, 300, rotated);
    }

    /** Goes down at xs[0], moves through the rest, then holds still before lifting, so it is no fling. */
    void drag(HorizontalListView hlv, long down, int... xs) {
        int last = xs[xs.length - 1];
        // Sends DOWN at xs[0], one MOVE for each later x, one more MOVE at the last x 2000 ms
        // after the down, then UP at the same time. With one x this is a still press that counts
        // as a tap, because long press is turned off.
        for (int i = 0; i <= xs.length + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= xs.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            long time = down + (i < xs.length ? 100 * i : 2000);
            hlv.dispatchTouchEvent(MotionEvent.obtain(down, time, action, i < xs.length ? xs[i] : last, 40, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shapeStripScrollStopsAtBothEndsAndTapsReportScrolledPosition() {
        HorizontalListView hlv = (HorizontalListView) activity.findViewById(R.id.hlv);
        List<Integer> taps = new ArrayList<Integer>();
        hlv.setOnItemClickListener((parent, view, position, id) -> taps.add(position));

        // A leftward drag past the end; the last child ending at the right edge shows offset was
        // clamped at its maximum.
        drag(hlv, 0, 300, 150, 0);
        assertEquals(hlv.getWidth(), hlv.getChildAt(hlv.getChildCount() - 1).getRight());
        // Once scrolled to the end, x 10 and x 300 are expected to hit positions 1 and 5.
        drag(hlv, 3000, 10);
        drag(hlv, 6000, 300);
        assertEquals(List.of(1, 5), taps);

        // A rightward drag past the start clamps offset to 0, so the first child starts at x 0 and
        // a tap at x 10 gives position 0.
        drag(hlv, 9000, 0, 150, 300);
        assertEquals(0, hlv.getChildAt(0).getLeft());
        drag(hlv, 12000, 10);
        assertEquals(List.of(1, 5, 0), taps);
    }
}
