/*
 * A single public field, so callers read userStatus directly and must allow for null.
 */
package com.dana.socialevent.beens;

/** A user's attending status for an event; null when they have given none. */
public class ResponseUserAttendingStatusBeen {
    public String userStatus;
}
