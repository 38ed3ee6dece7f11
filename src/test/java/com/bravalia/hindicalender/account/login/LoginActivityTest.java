/*
 * Drives the login screens through Robolectric against the local server that ServerRule provides.
 * LoginActivity is opened with a "class" extra, which names the screen to go to after login.
 * google() acts as the Google sign-in screen by feeding its result back to the activity. The tests
 * follow a login through to its next screen: SearchActivity for a returning user,
 * CreateProfileActivity for a new user, EventDetailActivity when the login started from an event,
 * and LanguageSelectionActivity for skip. PhoneLoginActivity's ten-digit check is tested in the
 * same file.
 */
package com.bravalia.hindicalender.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.account.profile.createProfile.CreateProfileActivity;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.bravalia.hindicalender.search.SearchActivity;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each test gets a fresh server, so users created by one test are not seen by the next.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The flags that start a screen as the only one of a new task. */
    public static final int FRESH_TASK = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;

    /**
     * Clears the token first, so the activity starts logged out whatever an earlier fixture
     * stored. It then passes the target as the "class" extra.
     */
    private static LoginActivity open(int target) {
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setToken("");
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("class", target)).setup().get();
    }

    /** Clicks Google and answers the sign-in screen as the stand-in does. */
    private static Intent google(LoginActivity activity, GoogleSignInAccount account) {
        // Sets which account the sign-in screen returns before the click starts it. A null account
        // leads to the cancelled path below.
        GoogleSignIn.signInAs(account);
        activity.findViewById(R.id.tvGoogle).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the started sign-in intent out of the queue. After this, getNextStartedActivity()
        // only shows screens the login itself starts.
        Intent signIn = shadow.getNextStartedActivity();
        // A null account is answered with RESULT_CANCELED and any other account with RESULT_OK.
        // Both use an empty result intent.
        shadow.receiveResult(signIn, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent());
        return signIn;
    }

    /**
     * Only the email changes between tests. The email is what makes the server treat the user as
     * new or returning.
     */
    private static GoogleSignInAccount account(String email) {
        return new GoogleSignInAccount(email, "Asha", "Patel", Uri.parse("https://photos.example/asha.png"));
    }

    @Test
    public void aReturningUserLogsInWithGoogleAndLandsOnTheScreenTheClassNames() {
        // Creates the user on the server beforehand, so the later Google login with the same email
        // counts as a returning user.
        SocialFixtures.loginAs("Asha");
        LoginActivity activity = open(5);

        activity.findViewById(R.id.tvGoogle).performClick();
        // With the terms box unchecked, the click only shows a toast and starts nothing. The
        // sign-in screen is never opened.
        assertEquals(activity.getString(R.string.please_check_terms), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
        // A cancelled sign-in leaves the activity where it is, with no further screen started.
        google(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        google(activity, account("asha@mail.example"));
        // The login is asynchronous, so the test waits until the activity is finishing before it
        // reads the screen started next.
        Await.until("the login", activity::isFinishing);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(FRESH_TASK, search.getFlags() & FRESH_TASK);
        assertEquals(activity.getString(R.string.sign_in_success), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtills.getInstance(activity).isLogin());
    }

    @Test
    public void aNewUserIsSentToCreateTheirProfileWithTheTarget() {
        // No fixture login first, so this email is unknown to the server and the user is new.
        LoginActivity activity = open(5);
        ((CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
        google(activity, account("new@mail.example"));
        Await.until("the login", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());
        // The target 5 given to LoginActivity is passed on unchanged to profile creation.
        assertEquals(5, next.getIntExtra("class", 0));
        assertEquals(FRESH_TASK, next.getFlags() & FRESH_TASK);
    }

    @Test
    public void aLoginFromAnEventGoesBackToTheEventAlone() {
        // The token is cleared directly here because open() cannot add the "isFromEvent" extra.
        SocialFixtures.loginAs("Asha");
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setToken("");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isFromEvent", true)).setup().get();
        ((CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
        google(activity, account("asha@mail.example"));
        Await.until("the login", activity::isFinishing);
        assertEquals(EventDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that only the event screen was started, with nothing
        // stacked after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipGoesOnWithoutLogin() {
        LoginActivity activity = open(20);
        // Skip needs neither the terms box nor a login.
        activity.findViewById(R.id.tvSkip).performClick();
        assertEquals(LanguageSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneLoginNeedsTenDigitsAndGoesOnToTheProfile() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class).putExtra("class", 2)).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.etMobile)).setText("98765");
        // Five digits is refused with the phone_invalid toast, and the activity stays open.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) activity.findViewById(R.id.etMobile)).setText("9876543210");
        // Ten digits goes through the login and on to profile creation, carrying the "class" value
        // 2.
        activity.findViewById(R.id.btnLogin).performClick();
        Await.until("the login", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("class", 0));
    }
}
