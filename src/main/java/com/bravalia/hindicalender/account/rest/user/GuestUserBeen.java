/*
 * Holds the language, device id and push-notification id of a device used without login. All three
 * are fixed in the constructor, and the class has no getters or setters.
 */
package com.bravalia.hindicalender.account.rest.user;

/** A device without login, registered for push messages. */
public class GuestUserBeen {

    private final String language;
    private final String deviceId;
    private final String pushNotificationId;

    public GuestUserBeen(String language, String deviceId, String pushNotificationId) {
        this.language = language;
        this.deviceId = deviceId;
        this.pushNotificationId = pushNotificationId;
    }
}
