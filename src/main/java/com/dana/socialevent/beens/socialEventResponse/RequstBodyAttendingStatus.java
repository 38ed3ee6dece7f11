/*
 * A request body filled only through setters; all three values are strings.
 */
package com.dana.socialevent.beens.socialEventResponse;

/** Sets a user's attending status ("attending", "may be attending", "not attending") for an event. */
public class RequstBodyAttendingStatus {

    private String status;
    private String usersId;
    private String eventId;

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * usersId and eventId are plain id strings, unlike the ResponseFollow object that replies use
     * for users.
     */
    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
