/*
 * Exercises the home package's small dialogs and prompts on a plain AppCompatActivity: the
 * calendar permission dialog, the help dialog, the rating prompt and its start/day counter, and a
 * tutorial tooltip. setUp builds a fresh activity for each test. Each test opens a dialog, clicks
 * its views by id and reads the newest dialog through ShadowDialog. Listener callbacks append to
 * the shared heard list in call order, so the assertions compare its toString form.
 */
package com.bravalia.hindicalender.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listeners.TabSelectListener;
import rating.RateTracker;
import tutorial.TutorialHelper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;
    /**
     * JUnit makes a new instance of the class for each test method, so this list starts empty in
     * every test and only holds that test's callbacks.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper, so dismissals and callbacks posted by a click
     * have happened before the assertions read them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCalendarPermissionDialogTellsNoAndAllow() {
        CalendarPermissionDialog.PermissionListener listener = new CalendarPermissionDialog.PermissionListener() {
            @Override
            public void onNoClicked() {
                heard.add("no");
            }

            @Override
            public void onAccessClicked() {
                heard.add("access");
            }
        };
        // Constructing the dialog shows it, as the next assertion checks; setCancelable is only
        // called on that new instance.
        new CalendarPermissionDialog(activity, listener).setCancelable(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second dialog is built here and its positive button is clicked, so the listener hears
        // "no" from the first dialog and then "access" from the second, in that order.
        new CalendarPermissionDialog(activity, listener).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[no, access]", heard.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHelpDialogWritesToSupport() {
        new HelpDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_email).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so the null check
        // after the close button only sees activities started after this point.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());
        assertFalse(dialog.isShowing());

        new HelpDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRatePromptHandsOnGoodRatingsAndThanksForOthers() {
        Utils.rateLauncher(activity, activity.getSupportFragmentManager(), () -> heard.add("rate"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertTrue("no stars yet: it stays", dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2);
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", heard.toString());

        // A second prompt rated five stars passes the rating on to the callback, which records
        // "rate", and the prompt closes.
        Utils.rateLauncher(activity, activity.getSupportFragmentManager(), () -> heard.add("rate"));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar)).setRating(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("[rate]", heard.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRatePromptWaitsForDaysAndStarts() {
        for (int i = 0; i < 5; i++) {
            RateTracker.onStart(activity);
        }
        assertFalse("first started today", RateTracker.shouldShowRateRequest(activity, 2, 5));
        // Moves the recorded first start three days back (3 × 24 × 3,600,000 ms). With five starts
        // recorded above, a request with arguments 2 and 5 now passes, while 2 and 6 still fails
        // because only five starts were counted.
        PreferenceUtills.getInstance(activity).setRateFirstStart(System.currentTimeMillis() - 3 * 24 * 3600_000L);
        assertTrue(RateTracker.shouldShowRateRequest(activity, 2, 5));
        assertFalse("six starts asked for", RateTracker.shouldShowRateRequest(activity, 2, 6));
    }

    @Test
    public void aTutorialTooltipLeadsToItsNextStep() {
        // The method reference adds whatever key the tooltip's next step hands to the listener, so
        // heard shows which tab the tutorial selected.
        TabSelectListener listener = heard::add;
        TutorialHelper helper = new TutorialHelper(activity, new WeakReference<>(listener));
        assertFalse(helper.isTutorialShown("horoscope"));
        helper.showTooltip(activity, activity.getWindow().getDecorView(), R.string.screens_help_message, R.string.screens_horoscope, "horoscope", 70);
        // Clicking next both forwards the "horoscope" key to the listener and marks that tutorial
        // as shown, so isTutorialShown goes from false to true.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tooltip_next).performClick();
        idle();
        assertEquals("[horoscope]", heard.toString());
        assertTrue(helper.isTutorialShown("horoscope"));
    }
}
