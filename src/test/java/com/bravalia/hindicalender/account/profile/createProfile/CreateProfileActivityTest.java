/*
 * Drives CreateProfileActivity through the local server. The flows covered are: the order of its
 * field checks for a new profile, editing with a newly picked photo, the offline refusal, and
 * where it goes after a save. The extras decide the mode and the next screen: "isLogin" for a
 * first profile, "isEdit" for changing an existing one, "class" and "eventId" for the target, and
 * "isFromEvent" to return to the event in EventHolder. Interests are stored on the cached user by
 * interests(), because saving requires at least one category.
 */
package com.bravalia.hindicalender.account.profile.createProfile;

import static com.bravalia.hindicalender.account.login.LoginActivityTest.FRESH_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.profile.categories.SocialCategoryListActivity;
import com.bravalia.hindicalender.account.rest.user.InterestedCategory;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.google.gson.Gson;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;
import tutorial.EventHolder;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Clears old toasts before the click, so the text returned belongs to this save attempt. It is
     * null if the attempt showed none.
     */
    private static String saveRefusal(CreateProfileActivity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Stores one category on the cached user, as the category screen would. The JSON gives it the
     * ID "c1" and the name "Festival".
     */
    private static void interests() {
        UserBeeen user = Utils.getUserBeen();
        user.setInterestedCategory(List.of(new Gson().fromJson("{\"_id\":\"c1\",\"categoryName\":\"Festival\"}", InterestedCategory.class)));
        Utils.setUserBeen(user);
    }

    @Test
    public void aNewProfileNeedsEachFieldThenGoesOnAsTheClassSays() {
        // login, not loginAs, so the user is new and has no profile yet.
        SocialFixtures.login("asha@mail.example");
        ActivityController<CreateProfileActivity> controller = Robolectric.buildActivity(CreateProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class).putExtra("isLogin", true)).setup();
        CreateProfileActivity activity = controller.get();
        // During profile creation the session is not yet counted as logged in. The check at the
        // end shows the save is what turns it on.
        assertEquals(false, PreferenceUtills.getInstance(activity).isLogin());

        // Each refusal names the first missing field in a fixed order: first name, user name,
        // email or mobile, category, then city. Filling one moves the message on to the next.
        assertEquals("Please fill your First Name", saveRefusal(activity));
        type(activity, R.id.etFirstName, "Asha");
        assertEquals("Please fill your UserName", saveRefusal(activity));
        type(activity, R.id.etUserName, "asha");
        // Clearing the email, with no mobile number given, triggers the either-one check.
        type(activity, R.id.etEmail, "");
        assertEquals("Please, Mobile number or email any one required", saveRefusal(activity));
        type(activity, R.id.etEmail, "asha@mail.example");
        assertEquals("Please Select Category", saveRefusal(activity));

        activity.findViewById(R.id.tv_selectCategory).performClick();
        assertEquals(SocialCategoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        interests();
        // After the category screen is started, the interests are stored and the activity is
        // paused and resumed. After that the refusal moves on from the category to the city.
        controller.pause().resume();
        assertEquals("Please Select City", saveRefusal(activity));
        activity.findViewById(R.id.tv_selectCity).performClick();
        // Picks the state and then the city. The city is what the screen shows and what gets
        // saved.
        SocialFixtures.pickCity(activity, "Surat", "Bardoli");
        assertEquals("Bardoli", ((TextView) activity.findViewById(R.id.tv_selectCity)).getText().toString());

        activity.findViewById(R.id.save).performClick();
        Await.until("the save", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FRESH_TASK, next.getFlags() & FRESH_TASK);
        assertTrue(PreferenceUtills.getInstance(activity).isLogin());
        UserBeeen saved = Utils.getUserBeen();
        assertEquals("asha", saved.getUserName());
        assertEquals("Bardoli", saved.getCity());
        // The chosen city's coordinates are saved in the order asserted here.
        assertEquals(List.of(73.112, 21.122), saved.getLocation().getCoordinates());
    }

    @Test
    public void anEditedProfileWithANewPhotoIsSaved() throws Exception {
        SocialFixtures.loginAs("Asha");
        interests();
        // The storage permissions are granted first, so the photo tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateProfileActivity activity = Robolectric.buildActivity(CreateProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class).putExtra("isEdit", true)).setup().get();
        // In edit mode the cancel button is shown, the title says edit_profile, and the fields are
        // filled from the cached user.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel).getVisibility());
        assertEquals(activity.getString(R.string.edit_profile), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Asha", ((EditText) activity.findViewById(R.id.etFirstName)).getText().toString());

        activity.findViewById(R.id.picture).performClick();
        // Tapping the photo opens ACTION_PICK on the external images URI.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File photo = new File(activity.getCacheDir(), "me.png");
        // Writes a three-byte file in the cache directory so the returned URI points to a real
        // file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Picks the same file a second time. The assertion message below expects one upload
        // result, named f1, to end up in the image URL.
        activity.findViewById(R.id.picture).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(activity, R.id.etLastName, "Patel");
        activity.findViewById(R.id.save).performClick();
        Await.until("the save", activity::isFinishing);

        UserBeeen saved = Utils.getUserBeen();
        assertEquals("Patel", saved.getLastName());
        // The saved image URL is built from the server's URL plus the file path it returned.
        assertEquals("one upload", server.server.url() + "/api.app.example:3004/api/files/f1", saved.getImageURL());
    }

    @Test
    public void offlineTheSaveSaysSoAndLeavesTheFormOpen() {
        SocialFixtures.loginAs("Asha");
        interests();
        CreateProfileActivity activity = Robolectric.buildActivity(CreateProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class).putExtra("isEdit", true)).setup().get();
        // Removing the active network makes the save fail the connectivity check before any
        // request is sent.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.no_net_des), saveRefusal(activity));
        // Afterwards no dialog is left showing, and the form stays open for another attempt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds the activity from the given extras, presses save and waits until it is finishing. It
     * relies on a logged-in user with interests already stored.
     */
    private static CreateProfileActivity saved(Intent intent) {
        CreateProfileActivity activity = Robolectric.buildActivity(CreateProfileActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), CreateProfileActivity.class)).setup().get();
        activity.findViewById(R.id.save).performClick();
        Await.until("the save", activity::isFinishing);
        return activity;
    }

    @Test
    public void aProfileMadeOnTheWayToAnEventOpensTheEvent() {
        SocialFixtures.loginAs("Asha");
        interests();
        SocialEventResponeBeen event = SocialFixtures.event("Satsang");
        // With "class" 7, the save opens EventDetailActivity and passes the same "eventId" on.
        Intent next = shadowOf(saved(new Intent().putExtra("class", 7).putExtra("eventId", event._id))).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(event._id, next.getStringExtra("eventId"));

        // The "isFromEvent" path reads the event from EventHolder, so it is set before the save.
        // The detail screen then shows that event's title.
        EventHolder.getInstance().setEvent(event);
        EventDetailActivity detail = Host.next(saved(new Intent().putExtra("isFromEvent", true)), EventDetailActivity.class);
        assertEquals("Satsang", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
    }
}
