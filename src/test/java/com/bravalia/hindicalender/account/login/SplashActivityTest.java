/*
 * Checks that SplashActivity shows only the expiry dialog when the app's data years have passed.
 * The test confirms three things: exactly one dialog is shown, idling the main looper for ten
 * seconds starts no screen, and the positive button opens a store view. Everything runs on
 * Robolectric's main looper, so time moves forward only when the test idles it.
 */
package com.bravalia.hindicalender.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void pastTheDataYearsTheSplashOnlyOffersTheUpdate() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One dialog and no more. This also rules out a second prompt on top of the expiry one.
        assertEquals("one dialog", 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This version of the calendar has expired. Please update the app to continue.",
                shadowOf(dialog).getTitle().toString());

        // Ten seconds is enough for any delayed navigation posted on the main looper to run.
        // Finding no started activity afterwards shows that none was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull("no navigation is scheduled", shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the click's work is run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent is an ACTION_VIEW on exactly this market link.
        assertEquals("market://details?id=com.panchang.gujaraticalender", store.getDataString());
    }
}
