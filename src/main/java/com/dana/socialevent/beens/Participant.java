/*
 * Pairs the answering user, as a ResponseFollow, with the status string they gave.
 */
package com.dana.socialevent.beens;

import com.bravalia.hindicalender.account.rest.user.ResponseFollow;

/** A user who answered an event's attending question, and their answer. */
public class Participant {
    public ResponseFollow usersId;
    public String status;
}
