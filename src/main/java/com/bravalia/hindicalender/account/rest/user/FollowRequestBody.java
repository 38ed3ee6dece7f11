/*
 * Carries two user ids for a follow request: followerId is the acting user, and followingId is the
 * user acted on. It has setters only; ProfileViewActivity fills both before sending it.
 */
package com.bravalia.hindicalender.account.rest.user;

/** Follow (or, when already following, unfollow) a user: the follower and the one followed. */
public class FollowRequestBody {

    private String followerId;
    private String followingId;

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public void setFollowingId(String followingId) {
        this.followingId = followingId;
    }
}
