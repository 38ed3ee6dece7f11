/*
 * Creates the users, events, uploads and attending statuses that the social event tests need,
 * going through the app's own view models, managers and network client rather than its screens.
 * Every call is asynchronous, so each helper collects the answer from its callback into a
 * one-element array or a list and blocks in Await.until until it arrives. Logging in leaves that
 * user as the app's current one, so the order in which a test calls loginAs decides who owns the
 * events it then creates.
 */
package com.bravalia.hindicalender.socialEvent;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.login.LoginViewModel;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse;
import com.bravalia.hindicalender.account.rest.user.Location;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.dailyshare.network.NetworkModule;
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;
import com.bravalia.hindicalender.network.response.events.UploadFileResponse;
import com.dana.socialevent.beens.ResponseEventAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.panchang.gujaraticalender.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import social.SocialEventManager;
import socialapi.EventCallbacks;
import testsupport.Await;
import testsupport.Host;

/** Users and events made on the replacement server through the app's own clients. */
public final class SocialFixtures {

    private SocialFixtures() {
    }

    /** Logs in (Google) as a user with a completed profile in Ahmedabad; they stay the app's user. */
    public static String loginAs(String firstName) {
        // The email is built from the lowercased first name, so calling twice with the same name
        // logs in with the same email.
        login(firstName.toLowerCase() + "@mail.example");
        // The user who just logged in is read back and given a name, user name, city and location
        // before being saved.
        UserBeeen user = Utils.getUserBeen();
        user.setFirstName(firstName);
        user.setUserName(firstName.toLowerCase());
        user.setCity("Ahmedabad");
        Location location = new Location();
        location.setCoordinates(List.of(72.5714, 23.0225));
        user.setLocation(location);
        ProfileViewModel2 profile = new ProfileViewModel2();
        profile.updateProfile(user);
        // Waits until the profile save has posted a result, whatever that result is.
        Await.until("the profile", () -> profile.getSaveResult().getValue() != null);
        // Returns the id of the user who is now logged in.
        return user.getUserId();
    }

    /** Logs in (Google) with this email through the login screen's view model; they stay the app's user. */
    public static CreateUserResponse login(String email) {
        UserBeeen google = new UserBeeen();
        google.setUserEmail(email);
        google.setLoginType(1);
        LoginViewModel login = new LoginViewModel();
        login.createUser(google);
        // createUser answers through LiveData, and the wait ends once a response has been posted.
        Await.until("the login", () -> login.getUserResponse().getValue() != null);
        return login.getUserResponse().getValue();
    }

    /** An event of the app's user, at Sanand (near Ahmedabad), starting in ten days. */
    public static SocialEventResponeBeen event(String title) {
        return event(title, null);
    }

    /** The same, with this picture. */
    public static SocialEventResponeBeen event(String title, String imageURL) {
        SocialEventResponeBeen event = new SocialEventResponeBeen();
        event.setTitle(title);
        event.imageURL = imageURL;
        event.setDescription("All welcome");
        event.address = "Temple road";
        event.setAddress2("Sanand");
        // LocalDate.toString gives the ISO year-month-day form, so the event runs from midnight
        // UTC ten days from today to midnight UTC eleven days from today.
        event.startDate = LocalDate.now().plusDays(10) + "T00:00:00.000Z";
        event.endDate = LocalDate.now().plusDays(11) + "T00:00:00.000Z";
        event.startTime = "9:00";
        event.endTime = "18:30";
        event.location = new SocialEventResponeBeen.EventLocation();
        // Longitude comes first; the detail screen's navigation query turns these into
        // 22.992,72.381.
        event.location.coordinates = List.of(72.3810, 22.9920);
        SocialEventResponeBeen[] saved = new SocialEventResponeBeen[1];
        // saveEvent takes a Kotlin function, so the Java lambda must return Unit.INSTANCE; the
        // callback keeps the saved event, whose _id callers then use.
        SocialEventManager.getInstance().saveEvent(event, e -> {
            saved[0] = e;
            return kotlin.Unit.INSTANCE;
        });
        Await.until("the event", () -> saved[0] != null);
        return saved[0];
    }

    /** A small picture uploaded through the app's client: the address that the server gives it. */
    public static String picture() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 RGB image encoded as PNG in memory is all the upload needs.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The single part is named files and carries the PNG bytes with the image/png type,
        // wrapped in an ArrayList for uploadFile.
        ArrayList<MultipartBody.Part> parts = new ArrayList<>(List.of(MultipartBody.Part.createFormData("files", "picture.png",
                RequestBody.create(png.toByteArray(), MediaType.get("image/png")))));
        String[] url = new String[1];
        new NetworkManager(NetworkModule.providesNetworkService()).uploadFile(new ResponseListner<UploadFileResponse>() {
            @Override
            public void onSuccess(UploadFileResponse response) {
                // Only the first uploaded file's address is kept.
                url[0] = response.getFiles().get(0).getUrl();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }, parts);
        Await.until("the upload", () -> url[0] != null);
        return url[0];
    }

    /** Picks the town in the city picker that the screen shows. */
    public static void pickCity(FragmentActivity activity, String district, String town) {
        // Idling first lets the city picker fragment be added, so that findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("citySelectionFragment").requireView();
        // The district is chosen before the town, and then the location button applies the choice;
        // idling again lets the screen receive it.
        Host.select(sheet.findViewById(R.id.districtSpinner), district);
        Host.select(sheet.findViewById(R.id.citySpinner), town);
        sheet.findViewById(R.id.locationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the user's attending status of the event: the answers heard, the kept status or "refused". */
    public static String attend(String eventId, String userId, String status) {
        RequstBodyAttendingStatus body = new RequstBodyAttendingStatus();
        body.setStatus(status);
        body.setUsersId(userId);
        body.setEventId(eventId);
        // Both callbacks add to heard, so the result is the server's status on success or refused
        // on failure, and the wait ends at the first answer.
        List<String> heard = new ArrayList<>();
        SocialEventManager.getInstance().setAttendingStatus(body, new EventCallbacks.AttendingStatusCallback() {
            @Override
            public void onFailure() {
                heard.add("refused");
            }

            @Override
            public void onSuccess(ResponseEventAttendingStatus answer) {
                heard.add(answer.getStatus());
            }
        });
        Await.until("the answer", () -> !heard.isEmpty());
        return String.join(", ", heard);
    }
}
