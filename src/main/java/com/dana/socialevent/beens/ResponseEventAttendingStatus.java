/*
 * Read-only here: status has a getter and no setter.
 */
package com.dana.socialevent.beens;

/** The attending status the server recorded. */
public class ResponseEventAttendingStatus {

    private String status;

    public String getStatus() {
        return status;
    }
}
