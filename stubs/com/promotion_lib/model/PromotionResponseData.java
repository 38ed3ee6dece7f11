package com.promotion_lib.model;

/** Stand-in for the promotion library's model (module com.promotion_lib): a promotion and the places it may show. */
public class PromotionResponseData {

    private AppPromotionData appToPromoteObject;
    private boolean popup;
    private boolean exit;
    private boolean menu;

    public AppPromotionData getAppToPromoteObject() {
        return appToPromoteObject;
    }

    public boolean isPopup() {
        return popup;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isMenu() {
        return menu;
    }

    @Override
    public String toString() {
        return "PromotionResponseData{" + (appToPromoteObject == null ? null : appToPromoteObject.getBundleId())
                + ", popup=" + popup + ", exit=" + exit + ", menu=" + menu + "}";
    }
}
