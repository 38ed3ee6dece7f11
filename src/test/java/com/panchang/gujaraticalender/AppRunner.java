/*
 * Runs as a tool rather than a check: the method asserts nothing and only prints. The loop keeps
 * the Intent of the next screen and builds and sets up that activity. It then advances the main
 * looper six seconds, prints the visible texts and any showing dialog, and takes the activity's
 * next started intent. It stops after five screens, when nothing more is started, or when the next
 * intent names no component, which it prints instead.
 */
package com.panchang.gujaraticalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testsupport.Host;
import testsupport.ServerRule;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows (not a test:
 * its name keeps it out of the test run). README: {@code mvn test -Dtest=AppRunner [-Dactivity=<class>]}.
 * With the replacement server running, it launches SplashActivity, or the activity named, lets the
 * main looper run, follows the screens that each one starts, and prints their texts and any dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void run() throws Exception {
        // Runs before any activity is built, so whatever it prepares for the application is in
        // place for the first screen.
        Host.workManager(RuntimeEnvironment.getApplication());
        // The activity system property picks the first screen; without it, the splash activity
        // starts.
        String name = System.getProperty("activity", "com.bravalia.hindicalender.account.login.SplashActivity");
        Intent intent = new Intent().setClassName("com.panchang.gujaraticalender", name);
        // The cap of five screens ends the walk even when screens keep starting one another.
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            // The class is loaded from the intent's component name and must be an Activity;
            // Class.forName throws for an unknown name and asSubclass throws ClassCastException
            // otherwise.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Six seconds of main-looper time lets delayed posts run, including any that start the
            // next screen, before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            // ShadowDialog keeps the latest dialog of the whole run, so one that is no longer
            // showing is skipped.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  [dialog]");
                print(dialog.getWindow().getDecorView(), "    ");
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component to build, so it is printed and the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> " + intent);
                intent = null;
            }
        }
    }

    /**
     * Walks the tree depth first; a hidden view returns before its children, so its whole subtree
     * is left out.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels and fields add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // An AdapterView's children are only the rows in view, so its items are printed from the
        // adapter by their toString; a RecyclerView is not an AdapterView and is walked like any
        // other ViewGroup.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "- " + list.getItemAtPosition(i));
            }
        }
    }
}
