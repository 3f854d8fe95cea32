/*
 * Robolectric tests of CropperActivity as a user meets it: the photo loaded as a movable sticker,
 * a mask chosen from the shape strip, the photo cut on Next, an unreadable file refused, the
 * one-time shape help, and dragging and pinching the sticker. Tests write a solid-colour PNG to
 * the cache directory and pass its path in the "Image_path" extra. AsyncTasks run inline and the
 * main looper is idled, so loading and layout are done before the asserts. PHOTO_COLOR and
 * sameImage are also used by DressUpTest and FinalSaveTest.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.DressResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropperTest {

    /**
     * Fully opaque, so the colour can be compared exactly after PNG encoding.
     */
    static final int PHOTO_COLOR = 0xFFCC3322;

    /** A solid photo file, as the home screen hands over its path. */
    static String photo(int width, int height) throws Exception {
        // Every call overwrites the same file name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so PHOTO_COLOR survives exactly; JPEG would change it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    static CropperActivity cropper(String path) {
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropperActivity.class).putExtra("Image_path", path))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cropper;
    }

    static MotionEvent touch(int action, float... xy) {
        // xy holds one x,y pair per pointer; pointer ids equal their indexes.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        long now = SystemClock.uptimeMillis();
        // Besides the pointers, all remaining fields are zero, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static boolean sameImage(ImageView view, int drawableId) {
        // sameAs needs equal size, config and pixels, so the view must hold the resource's own
        // bitmap unscaled; any drawable that is not a BitmapDrawable makes the cast throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawableId));
    }

    @Before
    public void freshStart() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The flags are static and would carry over from earlier tests.
        DressResources.hairMode = DressResources.goggleMode = DressResources.beardMode = false;
        DressResources.headwearMode = DressResources.saveMode = false;
    }

    @Test
    public void photoBecomesStickerAShapeTapSetsMaskAndNextCutsThePhotoToIt() throws Exception {
        CropperActivity cropper = cropper(photo(300, 400));
        CollageViewMaker sticker = cropper.findViewById(R.id.SteakerimageView);
        // The loaded photo is the only sticker.
        assertEquals(1, sticker.getSize());

        // the fourth shape of the strip: the round mask and its outline
        HorizontalListView strip = cropper.findViewById(R.id.hlv);
        // The midpoint of the fourth child, tapped with a DOWN and UP at the same spot.
        int x = (strip.getChildAt(3).getLeft() + strip.getChildAt(3).getRight()) / 2;
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 40));
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, 40));
        assertTrue(sameImage(cropper.finalImageView, R.drawable.mask));
        assertTrue(sameImage(cropper.originalImageView, R.drawable.dummy));

        cropper.gotoNext(null);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cut = SharedBitmaps.firstBitmap;
        // The cut is the size of the container, keeps the photo colour in the middle and is fully
        // transparent at (2, 2), outside the mask.
        assertEquals(cropper.container.getWidth(), cut.getWidth());
        assertEquals(cropper.container.getHeight(), cut.getHeight());
        assertEquals(PHOTO_COLOR, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        // >>> 24 takes the alpha byte without sign extension.
        assertEquals(0, cut.getPixel(2, 2) >>> 24);
        assertEquals(ChangeAllActivity.class.getName(),
                shadowOf(cropper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedWithAToast() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        FileOutputStream out = new FileOutputStream(notes);
        // Text saved under a .jpg name, so decoding fails.
        out.write("not a picture".getBytes("UTF-8"));
        out.close();
        CropperActivity cropper = cropper(notes.getPath());
        assertEquals("Error Fetching Image", ShadowToast.getTextOfLatestToast());
        // No sticker is added for the failed load.
        assertEquals(0, ((CollageViewMaker) cropper.findViewById(R.id.SteakerimageView)).getSize());
    }

    @Test
    public void shapeHelpShowsOnFirstLaunchOnlyAndFromTheHelpIcon() throws Exception {
        String path = photo(60, 60);
        cropper(path);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first launch records that the help was shown.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("FirstTimeShape", true));

        // Clears the latest dialog, so a null after the second launch proves no dialog opened by
        // itself.
        ShadowDialog.reset();
        CropperActivity again = cropper(path);
        assertNull(ShadowDialog.getLatestDialog());
        again.helpImageView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        again.gotoHome(null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void stickerFollowsADragAndATwoFingerSpread() throws Exception {
        CollageViewMaker view = cropper(photo(300, 400)).findViewById(R.id.SteakerimageView);
        CollageViewMaker.Sticker sticker = view.stickers.get(0);
        float x = sticker.getCenterX();
        float y = sticker.getCenterY();
        float scale = sticker.getScaleX();

        // DOWN must be accepted, or the later events of the gesture would not count.
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100)));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 130, 150));
        assertEquals(x + 30, sticker.getCenterX(), 0.01);
        assertEquals(y + 50, sticker.getCenterY(), 0.01);

        // the second finger goes from 40 px to 80 px away: twice the distance, twice the size
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action's index bits; both
        // pointers are listed.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 180, 100));
        assertEquals(2 * scale, sticker.getScaleX(), 0.001);
        assertEquals(2 * scale, sticker.getScaleY(), 0.001);
        // The midpoint of the two fingers moves from x 120 to 140, which adds 20 to the centre on
        // top of the earlier 30.
        assertEquals(x + 30 + 20, sticker.getCenterX(), 0.01);
    }
}
