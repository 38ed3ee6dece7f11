/*
 * Holds every profile field the app sends, receives and stores for a user, as plain getters and
 * setters. Object-typed Booleans such as isBanned and isVerified may be absent, and their getters
 * then return false; checkuser is a primitive that defaults to false. Being Serializable lets a
 * whole user travel as the "userBeen" intent extra to ProfileViewActivity. Location and the
 * interested categories are also Serializable, so they travel with it.
 */
package com.bravalia.hindicalender.account.rest.user;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile, as the server sends and takes it, and as the app keeps the logged-in user
 * (JSON in the "profileobj" preference, see Utils.getUserBeen).
 */
public class UserBeeen implements Serializable {

    /**
     * Server id of the user. It is compared with the stored user's id to decide whether a profile
     * is one's own, and it is sent as the follower id in follow requests.
     */
    private String userId;
    private String userName;
    private String firstName;
    private String lastName;
    private String userEmail;
    private String userMob;
    /**
     * May be null. ProfileFragment then leaves the picture unchanged, while ProfileViewActivity
     * still passes the null to Glide.
     */
    private String imageURL;
    private String language;
    private String city;
    private String country;
    private String facebookId;
    private String deviceId;
    private String androidVersion;
    private String joinDate;
    private String iOSVersion;
    private String appVersion;
    private String pushNotificationId;
    private String dob;
    /** 1 Google, 2 phone. */
    private Integer loginType;
    /**
     * A primitive, so it is false until set.
     */
    private boolean checkuser;
    /**
     * Stays null when absent; getIsBanned reads null as false.
     */
    private Boolean isBanned;
    private Boolean isVerified;
    private Boolean isPrivateProfile;
    private Boolean vipUser;
    /**
     * Null until set; the coordinates inside it are in longitude, latitude order.
     */
    private Location location;
    /**
     * Null until set. SocialCategoryListActivity treats null as no categories chosen and always
     * replaces the list whole.
     */
    private List<InterestedCategory> interestedCategory;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMob() {
        return userMob;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getIOSVersion() {
        return iOSVersion;
    }

    public void setIOSVersion(String iOSVersion) {
        this.iOSVersion = iOSVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPushNotificationId() {
        return pushNotificationId;
    }

    public void setPushNotificationId(String pushNotificationId) {
        this.pushNotificationId = pushNotificationId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * Returns null when no login type was set, since the field is an Integer object.
     */
    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public boolean getCheckuser() {
        return checkuser;
    }

    public void setCheckuser(boolean checkuser) {
        this.checkuser = checkuser;
    }

    /**
     * Null and false both read as false, so only an explicit true counts as banned.
     */
    public boolean getIsBanned() {
        return isBanned != null && isBanned;
    }

    public void setIsBanned(Boolean isBanned) {
        this.isBanned = isBanned;
    }

    /**
     * Same rule: an absent flag means not verified.
     */
    public boolean getIsVerified() {
        return isVerified != null && isVerified;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * An absent flag makes the profile read as public.
     */
    public boolean getIsPrivateProfile() {
        return isPrivateProfile != null && isPrivateProfile;
    }

    public void setIsPrivateProfile(Boolean isPrivateProfile) {
        this.isPrivateProfile = isPrivateProfile;
    }

    /**
     * An absent flag reads as not VIP.
     */
    public boolean getVipUser() {
        return vipUser != null && vipUser;
    }

    public void setVipUser(Boolean vipUser) {
        this.vipUser = vipUser;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Returns the list itself rather than a copy, so changes to it change this user.
     */
    public List<InterestedCategory> getInterestedCategory() {
        return interestedCategory;
    }

    public void setInterestedCategory(List<InterestedCategory> interestedCategory) {
        this.interestedCategory = interestedCategory;
    }

    @Override
    public String toString() {
        // Only the id, user name, city and dob appear in the text; the other fields are left out.
        return "UserBeeen{userId=" + userId + ", userName=" + userName + ", city=" + city + ", dob=" + dob + "}";
    }
}
