/*
 * Holds a user's public fields as follow lists and event organizers provide them, with getters
 * only. _id is the field compared with the viewer's own userId to tell whether the viewer already
 * follows someone. Being Serializable lets whole lists be passed to FollowersActivity in an
 * intent.
 */
package com.bravalia.hindicalender.account.rest.user;

import java.io.Serializable;

/** A user as other lists show them: in followers and following, and as an event's organizer. */
public class ResponseFollow implements Serializable {

    private String _id;
    private String userName;
    private String firstName;
    private String lastName;
    private String imageURL;
    private String userMob;
    private String userEmail;
    private Boolean isVerified;

    public String get_id() {
        return _id;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getUserMob() {
        return userMob;
    }

    public String getUserEmail() {
        return userEmail;
    }

    /**
     * A missing flag reads as false, so only an explicit true counts as verified.
     */
    public boolean getIsVerified() {
        return isVerified != null && isVerified;
    }
}
