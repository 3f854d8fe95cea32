/*
 * Tests for PermissionActivity, which asks for storage-read and camera access before the app
 * opens. With both granted it forwards to MainActivity and finishes. Otherwise it requests both
 * with code 123. Results are fed straight into onRequestPermissionsResult, since Robolectric shows
 * no system prompt. A denial with a rationale due opens a dialog whose buttons either ask again or
 * finish.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {

    /**
     * Order matters: assertArrayEquals compares it with the order of the request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void grantedOpensHomeScreen() {
        // Granted before the activity is built, so the check made during setup already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
        // Launches MainActivity from the forwarded intent to confirm it starts up with its splash
        // shown.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(home.splashScreen.isShown());
    }

    @Test
    public void asksBothWithCode123AndAGrantOpensHomeScreen() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(gate.isFinishing());

        // 0 is PackageManager.PERMISSION_GRANTED for both entries.
        gate.onRequestPermissionsResult(123, PERMISSIONS, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void refusedOnceShowsRationaleWhoseButtonsAskAgainOrFinish() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity gate = controller.get();
        // A rationale is due only for the first permission; the -1 results below are
        // PERMISSION_DENIED.
        shadowOf(gate.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        gate.onRequestPermissionsResult(123, PERMISSIONS, new int[]{-1, -1});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog message is the permission_message string with a question mark added.
        assertEquals(gate.getString(com.instaeditor.womendressup.R.string.permission_message) + "?",
                shadowOf(dialog).getMessage().toString());
        // The first request is kept, so assertNotSame can prove that the positive button made a
        // new one.
        ShadowActivity.PermissionsRequest first = shadowOf(gate).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are dispatched through a handler message, so the looper must run
        // before the effect shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(gate).getLastRequestedPermission());
        assertEquals(123, shadowOf(gate).getLastRequestedPermission().requestCode);
        assertFalse(gate.isFinishing());

        // A second denial opens a new dialog, since the rationale flag is still set; its negative
        // button finishes the gate.
        gate.onRequestPermissionsResult(123, PERMISSIONS, new int[]{-1, -1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gate.isFinishing());
    }
}
