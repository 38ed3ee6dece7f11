package com.bravalia.hindicalender.account.rest.user;

/** The signed-in user as the app's server knows it. */
public class UserBeeen {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
