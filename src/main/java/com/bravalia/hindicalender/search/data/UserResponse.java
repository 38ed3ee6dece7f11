/*
 * Read-only record of one user search result: identity, contact, login, profile, flag and device
 * fields, each returned unchanged by its getter. Nothing here computes or checks a value, and
 * there are no setters.
 */
package com.bravalia.hindicalender.search.data;

/** A user found by a search. */
public class UserResponse {

    private String _id;
    private String userEmail;
    private String userMob;
    private String language;
    /**
     * A boxed Integer, so a missing login type reads as null rather than 0, and unboxing it to int
     * would throw.
     */
    private Integer loginType;
    private String userName;
    private String firstName;
    private String lastName;
    private String city;
    private String country;
    private String facebookId;
    private String imageURL;
    /**
     * The three flags are boxed Booleans and can be null, so using one directly as an if condition
     * unboxes it and throws on null.
     */
    private Boolean isBanned;
    private Boolean isVerified;
    private Boolean isPrivateProfile;
    private String deviceId;
    private String androidVersion;
    private String joinDate;
    private String iOSVersion;
    private String appVersion;
    private String pushNotificationId;

    public String get_id() {
        return _id;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMob() {
        return userMob;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLoginType() {
        return loginType;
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

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Boolean isBanned() {
        return isBanned;
    }

    public Boolean isVerified() {
        return isVerified;
    }

    public Boolean isPrivateProfile() {
        return isPrivateProfile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getIOSVersion() {
        return iOSVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPushNotificationId() {
        return pushNotificationId;
    }
}
