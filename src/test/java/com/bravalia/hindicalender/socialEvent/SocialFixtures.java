package com.bravalia.hindicalender.socialEvent;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.login.LoginViewModel;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.Location;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.panchang.gujaraticalender.R;

import java.time.LocalDate;
import java.util.List;

import social.SocialEventManager;
import testsupport.Await;

/** Users and events made on the replacement server through the app's own clients. */
public final class SocialFixtures {

    private SocialFixtures() {
    }

    /** Logs in (Google) as a user with a completed profile in Ahmedabad; they stay the app's user. */
    public static String loginAs(String firstName) {
        UserBeeen google = new UserBeeen();
        google.setUserEmail(firstName.toLowerCase() + "@mail.example");
        google.setLoginType(1);
        LoginViewModel login = new LoginViewModel();
        login.createUser(google);
        Await.until("the login", () -> login.getUserResponse().getValue() != null);
        UserBeeen user = Utils.getUserBeen();
        user.setFirstName(firstName);
        user.setUserName(firstName.toLowerCase());
        user.setCity("Ahmedabad");
        Location location = new Location();
        location.setCoordinates(List.of(72.5714, 23.0225));
        user.setLocation(location);
        ProfileViewModel2 profile = new ProfileViewModel2();
        profile.updateProfile(user);
        Await.until("the profile", () -> profile.getSaveResult().getValue() != null);
        return user.getUserId();
    }

    /** An event of the app's user, at Sanand (near Ahmedabad), starting in ten days. */
    public static SocialEventResponeBeen event(String title) {
        SocialEventResponeBeen event = new SocialEventResponeBeen();
        event.setTitle(title);
        event.setDescription("All welcome");
        event.address = "Temple road";
        event.setAddress2("Sanand");
        event.startDate = LocalDate.now().plusDays(10) + "T00:00:00.000Z";
        event.endDate = LocalDate.now().plusDays(11) + "T00:00:00.000Z";
        event.startTime = "9:00";
        event.endTime = "18:30";
        event.location = new SocialEventResponeBeen.EventLocation();
        event.location.coordinates = List.of(72.3810, 22.9920);
        SocialEventResponeBeen[] saved = new SocialEventResponeBeen[1];
        SocialEventManager.getInstance().saveEvent(event, e -> {
            saved[0] = e;
            return kotlin.Unit.INSTANCE;
        });
        Await.until("the event", () -> saved[0] != null);
        return saved[0];
    }

    /** Picks the town in the city picker that the screen shows. */
    public static void pickCity(FragmentActivity activity, String district, String town) {
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("citySelectionFragment").requireView();
        select(sheet.findViewById(R.id.districtSpinner), district);
        select(sheet.findViewById(R.id.citySpinner), town);
        sheet.findViewById(R.id.locationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
