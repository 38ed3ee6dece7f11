/*
 * Robolectric walk-through of the first start. The first test clicks through each screen and uses
 * Host.next to get the activity the previous one started, checking that the questionnaire refuses
 * to continue empty, that the answers and the done flag reach PreferenceUtills, and that the typed
 * name ends up in the home drawer. The second test marks the questionnaire done beforehand and
 * checks that the language screen then starts HomeActivity directly with its own launch extras.
 */
package com.bravalia.hindicalender.questionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.horoscope.RashiListActivity;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

/** The first start: a language, the onboarding questions, then the home screen that greets the user. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Clicks the view, then runs the main looper's pending work so whatever the click posted has
     * happened before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnswersAreKeptAndTheHomeScreenGreetsTheUser() {
        Host.workManager(RuntimeEnvironment.getApplication());
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        ListView list = language.findViewById(R.id.lv_languages);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Questionaire questions = Host.next(language, Questionaire.class);

        // Continuing with no option picked must only show a toast and start no activity.
        click(questions, R.id.continue_button);
        assertEquals("Select options to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(questions).getNextStartedActivity());
        click(questions, R.id.horoscope_option);
        click(questions, R.id.muhurat_option);
        click(questions, R.id.continue_button);
        // The answers are stored as text holding the pair "horoscope":true for the option clicked
        // above.
        assertTrue(PreferenceUtills.getInstance(questions).getQuestionaireData().contains("\"horoscope\":true"));
        PersonalData about = Host.next(questions, PersonalData.class);

        ((EditText) about.findViewById(R.id.txt_name)).setText("Asha");
        click(about, R.id.btn_rashi);
        RashiListActivity rashis = Host.next(about, RashiListActivity.class);
        click(rashis, R.id.kark_layout);
        // receiveResult matches the request by the intent that started the rashi list and passes
        // null data, so the label checked below comes from something other than the result's
        // extras.
        Intent result = shadowOf(about).getNextStartedActivityForResult().intent;
        shadowOf(about).receiveResult(result, Activity.RESULT_OK, null);
        assertEquals(about.getString(R.string.kadagam), ((TextView) about.findViewById(R.id.txt_rashi)).getText().toString());
        click(about, R.id.btn_save);
        assertTrue(PreferenceUtills.getInstance(about).IsQuestionaireDone());

        HomeActivity home = Host.next(about, HomeActivity.class);
        TextView greeting = home.findViewById(R.id.tv_guest_name);
        Await.until("the name in the drawer", () -> "Asha".contentEquals(greeting.getText()));
    }

    @Test
    public void onceAnsweredTheLanguageScreenHandsItsExtrasToTheHomeScreen() {
        // With the questionnaire done, picking a language skips onboarding; screenNumber goes in
        // as the string "3" and must reach the home intent as the int 3, while articleId passes
        // through unchanged.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setIsQuestionaireDone(true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class)
                .putExtra("screenNumber", "3").putExtra("articleId", "article-1");
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class, start).setup().get();
        ListView list = language.findViewById(R.id.lv_languages);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("screenNumber", 0));
        assertEquals("article-1", home.getStringExtra("articleId"));
    }
}
