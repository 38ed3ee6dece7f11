/*
 * Checks the user account rules that the server enforces, through the app's own client classes and
 * not through screens. These rules are: a user stays new until their profile is saved, a profile
 * save is accepted only with the owner's token, following the same user again undoes the follow,
 * and self-follow is refused. Logins go through SocialFixtures.login, which leaves the cached user
 * and token of the last login in place. That order matters: the user who logs in last is the one
 * whose token the later calls use.
 */
package com.bravalia.hindicalender.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bravalia.hindicalender.socialEvent.SocialFixtures.login;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse;
import com.bravalia.hindicalender.account.rest.user.FollowRequestBody;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Await;
import testsupport.ServerRule;
import userapi.ApiServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class UserAccountRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Starts the save through ProfileViewModel2 and waits until its save result LiveData has a
     * value. The result is unboxed into a boolean, so the wait must finish before it is read.
     */
    private static boolean save(UserBeeen user) {
        ProfileViewModel2 viewModel = new ProfileViewModel2();
        viewModel.updateProfile(user);
        Await.until("the save", () -> viewModel.getSaveResult().getValue() != null);
        return viewModel.getSaveResult().getValue();
    }

    @Test
    public void aUserIsNewUntilTheirProfileIsSaved() {
        CreateUserResponse first = login("asha@mail.example");
        // The first login with an email creates the user, and the session counts as logged in
        // straight away.
        assertTrue(first.getData().getIsNewUser());
        assertTrue(PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).isLogin());
        UserBeeen user = Utils.getUserBeen();
        user.setUserName("asha");
        // The cached user from the login is changed and saved. This save is what stops the user
        // being new.
        assertTrue(save(user));

        CreateUserResponse again = login("asha@mail.example");
        assertFalse(again.getData().getIsNewUser());
        // A second login with the same email finds the same user ID and brings back the saved user
        // name.
        assertEquals(first.getData().getUser().getUserId(), again.getData().getUser().getUserId());
        assertEquals("asha", Utils.getUserBeen().getUserName());
    }

    @Test
    public void aProfileIsSavedOnlyWithItsOwnersToken() {
        String other = login("ravi@mail.example").getData().getUser().getUserId();
        // The second login replaces the token, so the save below is sent with this user's token
        // but carries the other user's ID.
        login("asha@mail.example");
        UserBeeen forged = new UserBeeen();
        forged.setUserId(other);
        forged.setUserName("taken");
        assertFalse(save(forged));
    }

    @Test
    public void followingAgainUnfollowsAndNobodyFollowsThemselves() {
        String ravi = login("ravi@mail.example").getData().getUser().getUserId();
        String asha = login("asha@mail.example").getData().getUser().getUserId();
        // Each call returns the follower's following list. Its size goes 1 → 0 because a repeat
        // follow of the same pair unfollows.
        assertEquals(List.of("1 following"), follow(asha, ravi));
        assertEquals(List.of("0 following"), follow(asha, ravi));
        // Following yourself reaches onFailure. The recorded "refused" stands in for any failure.
        assertEquals(List.of("refused"), follow(asha, asha));
    }

    /**
     * Records each callback as one string and waits until at least one has arrived. Comparing
     * against a one-element list then also checks that only one callback had come in at that
     * point.
     */
    private static List<String> follow(String follower, String followed) {
        List<String> heard = new ArrayList<>();
        FollowRequestBody body = new FollowRequestBody();
        body.setFollowerId(follower);
        body.setFollowingId(followed);
        ApiServiceHolder.getInstance().followUser(new ResponseListner<List<UserBeeen>>() {
            @Override
            public void onSuccess(List<UserBeeen> following) {
                heard.add(following.size() + " following");
            }

            @Override
            public void onFailure(Throwable e) {
                heard.add("refused");
            }
        }, body);
        Await.until("the follow", () -> !heard.isEmpty());
        return heard;
    }
}
