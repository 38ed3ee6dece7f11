/*
 * Holds a guest registration answer. Only status has a getter, and it reads false when the answer
 * has none, since a primitive defaults to false.
 */
package com.bravalia.hindicalender.account.rest.user.userresponse;

/** The server's answer to a guest registration. */
public class GuestUserResponse {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }
}
