package com.promotion_lib.model;

/** Stand-in for the promotion library's model (module com.promotion_lib): an app promoted, as the server sends it. */
public class AppPromotionData {

    private String title;
    private String description;
    private String bannerURL;
    private String iconURL;
    private String appURL;
    private String bundleId;
    private boolean status;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public boolean isStatus() {
        return status;
    }
}
