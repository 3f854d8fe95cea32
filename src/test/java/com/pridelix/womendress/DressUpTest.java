/*
 * Robolectric tests of ChangeAllActivity, the dress-up screen, driven by tapping tab pages and
 * grid items. Before each test the static DressResources flags are cleared,
 * SharedBitmaps.firstBitmap is set to a solid face bitmap that the screen reads on creation, and
 * AsyncTasks run inline. The main test walks the pages in order and checks which layer each pick
 * lands on, the neck brightness seek bar, the warning and help messages, and that Next snapshots
 * the look into SharedBitmaps.secondBitmap and opens SaveActivity.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.DressResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DressUpTest {

    private ChangeAllActivity activity;

    @Before
    public void openWithACutFace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DressResources.hairMode = DressResources.goggleMode = DressResources.beardMode = false;
        DressResources.headwearMode = DressResources.saveMode = false;
        // Must be set before the activity is built.
        SharedBitmaps.firstBitmap = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        SharedBitmaps.firstBitmap.eraseColor(CropperTest.PHOTO_COLOR);
        activity = Robolectric.buildActivity(ChangeAllActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab page, then item of the grid it shows. */
    private void pick(int page, int item) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 shows the hair grid and every other page grid_eyebrow; the item's position is
        // also passed as its id, with no view.
        GridView grid = activity.findViewById(page == 1 ? R.id.gridView_hair : R.id.grid_eyebrow);
        grid.performItemClick(null, item, item);
    }

    private static int centerPixel(CollageViewMaker view) {
        // Draws the view off screen and reads the pixel under the first sticker's centre.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        CollageViewMaker.Sticker sticker = view.stickers.get(0);
        return drawn.getPixel((int) sticker.getCenterX(), (int) sticker.getCenterY());
    }

    @Test
    public void picksLandOnTheirLayersAndNextSnapshotsTheLook() {
        // a dress sets dress and neck; item 0 shows the seek bar, which sets the neck's brightness
        pick(0, 5);
        // Item 5 maps to dress_6 because row 5 of categoryResources begins with dress_2 twice.
        assertTrue(CropperTest.sameImage(activity.findViewById(R.id.shirtView), R.drawable.dress_6));
        assertTrue(CropperTest.sameImage(activity.neckView, R.drawable.neck_6));
        pick(0, 0);
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
        int neck = BitmapFactory.decodeResource(activity.getResources(), R.drawable.neck_6).getPixel(20, 15);
        // Progress 147 is expected to raise red and blue by 20, capped at 255.
        activity.seekBar.setProgress(147);
        int brighter = ((BitmapDrawable) activity.neckView.getDrawable()).getBitmap().getPixel(20, 15);
        assertEquals(Math.min(255, Color.red(neck) + 20), Color.red(brighter));
        assertEquals(Math.min(255, Color.blue(neck) + 20), Color.blue(brighter));

        // a colour with no hair chosen only warns; the first switch to pages 1-4 shows the help once
        pick(2, 3);
        assertEquals("select an hair", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();

        pick(1, 1);
        ViewGroup look = activity.findViewById(R.id.imoji_frame);
        // The picked layer becomes the frame's last child, so it is drawn on top.
        assertSame(activity.hairView, look.getChildAt(look.getChildCount() - 1));
        assertEquals(1, activity.hairView.getSize());
        pick(2, 3);
        assertEquals(0xFFDC143C, centerPixel(activity.hairView));

        pick(3, 2);
        assertEquals(1, activity.glassesView.getSize());
        assertSame(activity.glassesView, look.getChildAt(look.getChildCount() - 1));
        pick(4, 1);
        // A second headwear pick replaces the first rather than adding to it, and does not touch
        // the hair or wear layers.
        pick(4, 2);
        assertEquals(1, activity.capView.getSize());
        assertEquals(1, activity.hairView.getSize());
        assertEquals(0, activity.wearView.getSize());
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.headwear2).getPixel(60, 35),
                centerPixel(activity.capView));
        // The help dialog was reset after its one showing and did not appear again on later page
        // switches.
        assertNull(ShadowDialog.getLatestDialog());
        // the seek bar, hidden on the other pages, shows again back on the dress page
        assertEquals(View.GONE, activity.seekBar.getVisibility());
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());

        activity.gotoNext(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The snapshot has the same size as the whole look frame.
        assertEquals(look.getWidth(), SharedBitmaps.secondBitmap.getWidth());
        assertEquals(look.getHeight(), SharedBitmaps.secondBitmap.getHeight());
        assertEquals(SaveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpButtonShowsTheHelpAndBackLeaves() {
        // button2 is the screen's help button.
        activity.findViewById(R.id.button2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.gotoBack(null);
        assertTrue(activity.isFinishing());
    }
}
