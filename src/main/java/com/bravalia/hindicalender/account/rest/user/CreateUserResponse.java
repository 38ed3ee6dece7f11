/*
 * Holds a server answer. Callers reach the user, the token and the new-user flag through getData,
 * which is null when the answer carries none; ProfileViewModel2 checks for that.
 */
package com.bravalia.hindicalender.account.rest.user;

/** The server's answer to a login or a profile update: the user, their token, and whether they are new. */
public class CreateUserResponse {

    private boolean status;
    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserBeeen user;
        private String token;
        /**
         * isNewUser is a Boolean object, so a missing flag reads as null rather than false.
         */
        private Boolean isNewUser;

        public UserBeeen getUser() {
            return user;
        }

        public String getToken() {
            return token;
        }

        public Boolean getIsNewUser() {
            return isNewUser;
        }
    }
}
