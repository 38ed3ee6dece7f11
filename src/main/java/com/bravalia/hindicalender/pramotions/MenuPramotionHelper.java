/*
 * Fetches MENU promotions using the application context. It reports one result to a
 * CalendarManager.MenuPromotionCallback: the first active, menu-flagged entry whose app is not
 * installed, or null. getMenuPramotionData starts the fetch, and the answer arrives in onSuccess
 * or onFailure. setCallBack can replace the receiver before the answer lands, and a null receiver
 * drops the result.
 */
package com.bravalia.hindicalender.pramotions;

import android.content.Context;
import android.util.Log;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.promotion_lib.model.AppPromotionData;
import com.promotion_lib.model.PromotionResponseData;

import java.util.List;

import listeners.PromotionListener;

import promotion.PromotionManager;

import app.ui.res.CalendarManager;

public class MenuPramotionHelper implements PromotionListener {

    private final String TAG = "MenuPromotion";
    private CalendarManager.MenuPromotionCallback callBack;
    private final Context context;

    public MenuPramotionHelper(CalendarManager.MenuPromotionCallback callBack) {
        this.callBack = callBack;
        // Takes the application context, so the helper holds no Activity.
        context = CalendarApplication.getInstance().getApplicationContext();
    }
    public void setCallBack(CalendarManager.MenuPromotionCallback callBack) {
        this.callBack = callBack;
    }
    /**
     * A null argument tells the receiver there is no menu promotion to show.
     */
    private void sentDataBack(PromotionResponseData data) {
        if (callBack != null) {
            callBack.onPromotionLoaded(data);
        }
    }


    public void getMenuPramotionData() {
        PromotionManager.getInstance().fetchPromotion(context, "MENU", "", "com.panchang.gujaraticalender", this);
    }

    @Override
    public void onSuccess(List<PromotionResponseData> data) {
        // Bundle ids are normalised in place, and inactive entries are skipped. The loop stops at
        // the first menu-flagged entry whose app is not installed. If nothing matches,
        // responseData is the last entry examined; its URL is still normalised, but null is sent.
        // An empty list leaves responseData null and also sends null.
        int dataSize = data.size();
        PromotionResponseData responseData = null;
        AppPromotionData appPromotionData = null;
        Log.e(TAG, "data :" + data.toString());
        Log.e(TAG, "size :" + data.size());
        boolean flagIsShow = false;
        for (int i = 0; i < dataSize; i++) {
            responseData = data.get(i);
            appPromotionData = responseData.getAppToPromoteObject();
            appPromotionData.setBundleId(Utils.formattingPromotionAppBundleId(appPromotionData.getBundleId()));
            Log.e(TAG, "i :" + i);
            if(!appPromotionData.isStatus()) continue;

            if (data.get(i).isMenu() && !Utils.appInstalledOrNo(appPromotionData.getBundleId(), context)) {
                Log.e(TAG, "flag: : in");
                flagIsShow = true;
                break;
            }
        }
        Log.e(TAG, "flag:" + flagIsShow);
        // A chosen entry with no promotion object or an empty URL is reported as null even if it
        // matched.
        if (responseData != null && responseData.getAppToPromoteObject() !=null &&  responseData.getAppToPromoteObject().getAppURL().length() > 0) {
            String targetUrl = Utils.formattingPromotionAppUrl(responseData.getAppToPromoteObject().getAppURL());
            responseData.getAppToPromoteObject().setAppURL(targetUrl);
            if (flagIsShow) {
                sentDataBack(responseData);
            } else {
                sentDataBack(null);
            }
        } else {
            sentDataBack(null);

        }

    }


    @Override
    public void onFailure(int code, String message) {
        // Failures are only logged and then reported as null, the same outcome as no match.
        LogUtil.debug(TAG, message);
        sentDataBack(null);
    }

}
