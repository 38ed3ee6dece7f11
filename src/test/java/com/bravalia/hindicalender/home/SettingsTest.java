/*
 * Follows settings opened from the home drawer. The drawer's setting item starts SettingsActivity,
 * the festival switch flips the notification preference, and the change-language link starts
 * LanguageSelectionActivity with status false. Picking the second language there persists "hi" and
 * starts HomeActivity again. Each started intent is replayed into a newly built activity, because
 * Robolectric only records starts.
 */
package com.bravalia.hindicalender.home;

import static com.bravalia.hindicalender.home.HomeActivityTest.home;
import static com.bravalia.hindicalender.home.HomeActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.bravalia.hindicalender.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Host.workManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsFromTheDrawerChangeNotificationsAndLanguage() {
        HomeActivity activity = home(new Intent());
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(activity, SettingsActivity.class)).setup().get();

        // The current value is read first, so the test holds whatever default the switch starts
        // from; one click must invert it.
        boolean notifications = PreferenceUtills.getInstance(settings).IsNatification();
        settings.findViewById(R.id.switch_festival).performClick();
        assertEquals(!notifications, PreferenceUtills.getInstance(settings).IsNatification());

        settings.findViewById(R.id.tv_changelamguage).performClick();
        Intent asked = started(settings, LanguageSelectionActivity.class);
        // With a default of true, a missing extra would fail this check, so status must be present
        // and false.
        assertFalse(asked.getBooleanExtra("status", true));
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class, asked).setup().get();
        ListView list = language.findViewById(R.id.lv_languages);
        // performItemClick with position 1 and id 1 selects the second row, which must persist
        // "hi" as the app's language.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", LocaleHelper.getPersistedData(language));
        assertNotNull(started(language, HomeActivity.class));
    }
}
