/*
 * Opens another user's profile with a second user logged in, follows them, and checks that the
 * follow appears in the counts and in the followers list. The user to show is passed by ID in the
 * "userID" extra. The viewer is whoever logged in last through SocialFixtures. Profile data comes
 * from the local server, so the screen is polled until it is filled in.
 */
package com.bravalia.hindicalender.account.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.account.profile.connection.FollowersActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileIsFollowedAndTheirFollowersListed() {
        // loginAs returns the new user's ID, which becomes the profile shown below. The second
        // loginAs then makes the other user the viewer.
        String ravi = SocialFixtures.loginAs("Ravi");
        SocialFixtures.loginAs("Asha");
        ProfileViewActivity activity = Robolectric.buildActivity(ProfileViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileViewActivity.class).putExtra("userID", ravi)).setup().get();
        // Waits for both the name and a zero follower count, so the follow below starts from a
        // known count.
        Await.until("the profile", () -> text(activity, R.id.tvName).equals("Ravi") && text(activity, R.id.tvFollowers).startsWith("0"));
        assertEquals("Ahmedabad", text(activity, R.id.tvCity));
        // The edit button is hidden because the profile does not belong to the viewer.
        assertEquals(View.GONE, activity.findViewById(R.id.btnEdit).getVisibility());

        activity.findViewById(R.id.btnFollow).performClick();
        Await.until("the follow", () -> text(activity, R.id.tvFollowers).equals("1 Followers"));
        // After the follow, the button offers unfollow.
        assertEquals(activity.getString(R.string.unfollow), text(activity, R.id.btnFollow));

        activity.findViewById(R.id.tvFollowers).performClick();
        // Tapping the follower count opens FollowersActivity. Host.next brings it up from the
        // intent that the profile screen started.
        FollowersActivity followers = Host.next(activity, FollowersActivity.class);
        assertEquals("Followers", text(followers, R.id.tvTitle));
        RecyclerView rows = followers.findViewById(R.id.rvFollowers);
        // A RecyclerView creates no child views until it is measured and laid out. This gives it
        // 500×1000 pixels so row 0 exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 1000);
        assertEquals("Asha", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
