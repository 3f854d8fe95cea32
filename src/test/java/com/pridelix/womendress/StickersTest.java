/*
 * Drives SaveActivity with all dress modes off and a solid 200x260 photo in
 * SharedBitmaps.secondBitmap. It opens in save mode with one sticker. A grid pick swaps that
 * sticker for the chosen drawable rather than adding one. gotoNext captures the outfit frame into
 * SharedBitmaps.thirdBitmap, starts FinalSaveActivity and clears save mode. The DressResources
 * flags and SharedBitmaps are static, so the test sets them before building the activity.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.DressResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    @Test
    public void gridPickReplacesTheStickerAndNextCapturesTheFrame() {
        // Static flags outlive earlier tests in the same JVM, so they are cleared first.
        DressResources.hairMode = DressResources.goggleMode = DressResources.beardMode = false;
        DressResources.headwearMode = false;
        SharedBitmaps.secondBitmap = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        SharedBitmaps.secondBitmap.eraseColor(CropperTest.PHOTO_COLOR);
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        assertTrue(DressResources.saveMode);
        assertEquals(1, activity.stickerView.getSize());

        GridView grid = activity.findViewById(R.id.hlv);
        // Item 5 must replace the sticker; the count stays 1.
        grid.performItemClick(null, 5, 5);
        assertEquals(1, activity.stickerView.getSize());
        CollageViewMaker.Sticker sticker = activity.stickerView.stickers.get(0);
        Bitmap drawn = Bitmap.createBitmap(activity.stickerView.getWidth(), activity.stickerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        activity.stickerView.draw(new android.graphics.Canvas(drawn));
        // The drawn pixel at the sticker's center must match pixel (32, 32) of sticker5t, which
        // ties grid position 5 to that drawable.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker5t).getPixel(32, 32),
                drawn.getPixel((int) sticker.getCenterX(), (int) sticker.getCenterY()));

        activity.gotoNext(null);
        Bitmap frame = SharedBitmaps.thirdBitmap;
        // The frame has the outfit_frame view's size. Its top-center pixel, outside the sticker,
        // must still be the photo color.
        assertEquals(activity.findViewById(R.id.outfit_frame).getWidth(), frame.getWidth());
        assertEquals(activity.findViewById(R.id.outfit_frame).getHeight(), frame.getHeight());
        assertEquals(CropperTest.PHOTO_COLOR, frame.getPixel(frame.getWidth() / 2, 5));
        assertEquals(FinalSaveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, DressResources.saveMode);
    }
}
