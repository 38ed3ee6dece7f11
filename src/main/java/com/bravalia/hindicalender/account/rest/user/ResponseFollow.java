package com.bravalia.hindicalender.account.rest.user;

import java.io.Serializable;

/** A user in a followers or following list. */
public class ResponseFollow implements Serializable {

    private String _id;
    private String userName;
    private String firstName;
    private String lastName;
    private String imageURL;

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
}
