/*
 * Checks two things on the application, cast to Controller. getTracker returns one cached tracker
 * per TrackerId. ChangeAllActivity and SaveActivity flip the "FirsTime_Hair" and "Firstone"
 * preferences from one launch to the next. Both activities read from SharedBitmaps, so bitmaps are
 * placed there before they are built.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.pridelix.womendress.helper.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingAndAdsTest {

    @Test
    public void oneTrackerPerIdAndTheAdUnitsAlternateAcrossLaunches() {
        Controller controller = (Controller) RuntimeEnvironment.getApplication();
        // Repeated calls with one ID give the same object; different IDs give different ones.
        assertSame(controller.getTracker(Controller.TrackerId.APP_TRACKER),
                controller.getTracker(Controller.TrackerId.APP_TRACKER));
        assertNotSame(controller.getTracker(Controller.TrackerId.APP_TRACKER),
                controller.getTracker(Controller.TrackerId.GLOBAL_TRACKER));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller);
        // Both activities read these shared bitmaps, so one 320x300 bitmap fills both slots.
        SharedBitmaps.firstBitmap = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        SharedBitmaps.secondBitmap = SharedBitmaps.firstBitmap;
        // After one launch with a pause and resume, both flags read false.
        Robolectric.buildActivity(ChangeAllActivity.class).setup().pause().resume();
        Robolectric.buildActivity(SaveActivity.class).setup().pause().resume();
        assertFalse(prefs.getBoolean("FirsTime_Hair", true));
        assertFalse(prefs.getBoolean("Firstone", true));
        // A second launch turns both flags back to true, so they alternate from launch to launch.
        Robolectric.buildActivity(ChangeAllActivity.class).setup();
        Robolectric.buildActivity(SaveActivity.class).setup();
        assertTrue(prefs.getBoolean("FirsTime_Hair", false));
        assertTrue(prefs.getBoolean("Firstone", false));
    }
}
