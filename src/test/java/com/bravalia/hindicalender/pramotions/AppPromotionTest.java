/*
 * Robolectric tests of the daily PromotionDialog, the ExitPramotionDialog and CalendarManager's
 * menu promotion. Each test starts from a plain AppCompatActivity whose shadow package manager
 * reports "com.bharat.hindicalendar" as installed, then installs further packages to show that
 * promotions skip apps already on the device. Content arrives from the ServerRule server, so every
 * check first waits for the dialog content to turn visible or for the callback to be heard.
 */
package com.bravalia.hindicalender.pramotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.panchang.gujaraticalender.R;
import com.promotion_lib.model.PromotionResponseData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.res.CalendarManager;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppPromotionTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private AppCompatActivity activity;

    @Before
    public void installedHindiCalendar() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        install("com.bharat.hindicalendar");
    }

    /**
     * Adds a package to the shadow package manager with only its name set.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theDailyPopupShowsAnAppNotYetInstalledAndOpensItsStorePage() {
        PromotionDialog dialog = new PromotionDialog(activity);
        Await.until("the promotion", () -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        assertEquals("Marathi Calendar", text(dialog, R.id.tv_title));
        // Once the popup has shown its content, IsValidPramotionDate must report true.
        assertTrue(PreferenceUtills.getInstance(activity).IsValidPramotionDate());

        // The action button must start an ACTION_VIEW intent for the store page of
        // "com.bharat.marathicalendar" and dismiss the dialog.
        dialog.findViewById(R.id.bt_action).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bharat.marathicalendar", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theExitPromotionShowsAnAppNotYetInstalledOrLetsTheUserGo() {
        // Each failBack callback appends a word to heard, so the order of calls can be checked as
        // one list.
        List<String> heard = new ArrayList<>();
        ExitPramotionDialog.failBack back = new ExitPramotionDialog.failBack() {
            @Override
            public void onClickInstall(String url) {
                heard.add("install " + url);
            }

            @Override
            public void OnExitClick() {
                heard.add("exit");
            }

            @Override
            public void OnExitPramotionFail() {
                heard.add("fail");
            }
        };
        ExitPramotionDialog dialog = new ExitPramotionDialog(activity, back);
        Await.until("the promotion", () -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        assertEquals("Bhakti Songs", text(dialog, R.id.tv_title));
        dialog.findViewById(R.id.tv_exit).performClick();
        assertEquals(List.of("exit"), heard);

        // With "com.bharat.bhaktisongs" installed, a second dialog must report OnExitPramotionFail
        // instead of showing it, heard as the second entry.
        install("com.bharat.bhaktisongs");
        new ExitPramotionDialog(activity, back);
        Await.until("the failure", () -> heard.size() == 2);
        assertEquals("fail", heard.get(1));
    }

    @Test
    public void theMenuPromotionIsTheFirstAppNotYetInstalledElseNone() {
        List<PromotionResponseData> heard = new ArrayList<>();
        CalendarManager.getInstance().fetchMenuPromotion(heard::add);
        Await.until("the menu promotion", () -> !heard.isEmpty());
        assertEquals("com.bharat.marathicalendar", heard.get(0).getAppToPromoteObject().getBundleId());

        // After the first candidate is installed, the same call must hand the callback null.
        install("com.bharat.marathicalendar");
        CalendarManager.getInstance().fetchMenuPromotion(heard::add);
        Await.until("the second answer", () -> heard.size() == 2);
        assertNull(heard.get(1));
    }
}
