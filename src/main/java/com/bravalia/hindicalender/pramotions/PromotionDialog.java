/*
 * Shows a one-off popup that promotes another app, filled with data fetched from a promotion
 * service. Constructing the dialog calls show(), which runs onCreate; that sets the layout and
 * starts the fetch with this dialog as the listener. onSuccess picks the first active popup
 * promotion whose app is not installed and fills the view on the main thread. Every other outcome
 * (failure, empty list, no match, blank URL) closes the dialog. Every outcome that is handled,
 * including a shown promotion, stores today's date through updatePramotionStatus.
 */
package com.bravalia.hindicalender.pramotions;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;
import com.promotion_lib.model.AppPromotionData;
import com.promotion_lib.model.PromotionResponseData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import listeners.PromotionListener;

import executors.AppExecutors;
import promotion.PromotionManager;

public class PromotionDialog extends Dialog implements PromotionListener {
    private static final String TAG = "popup_promotion";

    /**
     * Used for preferences, app links and Glide loads, so it must outlive the dialog's visible
     * time.
     */
    private final Activity activity;

    public PromotionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Calling show() here makes Dialog run onCreate at once, so creating the object is enough
        // to start the fetch.
        show();
    }

    /**
     * Guards dismiss() so the many exit paths can call it more than once without acting on a
     * dialog that is already gone.
     */
    private void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void showPramotionDialog(AppPromotionData appPromotionData) {
        if (appPromotionData == null) {
            updatePramotionStatus();
            close();
        }

        // Swaps the progress panel for the content panel; both lookups are null-checked, so a
        // layout without one of them still works.
        final LinearLayout llProgress = findViewById(R.id.ly_progress);
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }

        final LinearLayout llContent = findViewById(R.id.ly_content);
        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }

        ImageView ivImage = findViewById(R.id.iv_image);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logClick(R.id.iv_image, "pramotion_image");
                dismiss();
                // The store link is the cleaned base URL from onSuccess joined with the bundle id,
                // e.g. a base of "…?id=" and bundle "a.b" gives "…?id=a.b".
                String link = appPromotionData.getAppURL() + appPromotionData.getBundleId();
                if (link.length() > 0) {
                    Utils.gotoLink(Utils.getProperUrl(link), activity);
                }
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDesc = findViewById(R.id.tv_desc);
        Button btCancel = findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logClick(R.id.bt_cancel, "fa_popup_promotion_cancel_ click");
                dismiss();
            }
        });

        Button btAction = findViewById(R.id.bt_action);
        btAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logClick(R.id.bt_action, "fa_popup_promotion_install_click");
                String link = appPromotionData.getAppURL() + appPromotionData.getBundleId();
                if (link.length() > 0) {
                    Utils.gotoLink(Utils.getProperUrl(link), activity);
                }
                // The action button opens the link before dismissing; the image click does it the
                // other way round, with the same result.
                dismiss();
            }
        });

        if (appPromotionData.getTitle() != null) {
            tvTitle.setText(appPromotionData.getTitle());
        }

        if (appPromotionData.getDescription() != null) {
            tvDesc.setText(appPromotionData.getDescription());
        }

        if (appPromotionData.getBannerURL().length() > 0) {
            // Glide is only started while the activity is alive, since loading into a finishing
            // activity's context is rejected.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(appPromotionData.getBannerURL()).into(ivImage);
            }

        }

        // Records the date even when the promotion is shown, so the stored value marks that a
        // popup was handled today.
        updatePramotionStatus();
    }


    /**
     * Writes today's date as yyyy-MM-dd, for example 2-digit month and day with a 4-digit year,
     * through the shared preference helper.
     */
    private void updatePramotionStatus() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();

        PreferenceUtills.getInstance(activity).setValidPramotionDate(df.format(today));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pramotion_dialog);
        // Not cancelable: only the cancel button, the action button or the banner close the popup
        // once it is shown.
        setCancelable(false);
        // The "POPUP" type and the package string select what the service returns; results arrive
        // in onSuccess or onFailure.
        PromotionManager.getInstance().fetchPromotion(activity, "POPUP", "", "com.panchang.gujaraticalender", this);
    }

    @Override
    public void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        updatePramotionStatus();
        close();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full screen width; the height follows the content.
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSuccess(List<PromotionResponseData> result) {

        final int length = result.size();
        AppPromotionData appPromotionData = null;
        boolean flagIsShow = false;

        Log.d(TAG, "data :" + result.toString());
        // Stops at the first entry that is active, marked as a popup and not installed. For [A
        // inactive, B popup not installed, C …], B is chosen. If nothing matches, the variable
        // keeps the last entry and flagIsShow stays false.
        for (int i = 0; i < length; i++) {

            appPromotionData = result.get(i).getAppToPromoteObject();
            // The bundle id is normalised before the installed-app check and before it is used to
            // build the link.
            appPromotionData.setBundleId(Utils.formattingPromotionAppBundleId(appPromotionData.getBundleId()));
            if (appPromotionData.isStatus()) {
                if (result.get(i).isPopup() && !Utils.appInstalledOrNo(appPromotionData.getBundleId(), activity)) {
                    flagIsShow = true;
                    break;
                }
            }
        }

        // nothing to promote
        if (appPromotionData == null) {
            updatePramotionStatus();
            close();
            return;
        }

        String baseUrl = Utils.formattingPromotionAppUrl(appPromotionData.getAppURL());
        if (baseUrl.length() > 0) {
            appPromotionData.setAppURL(baseUrl);
            final boolean finalFlagIsShow = flagIsShow;
            final AppPromotionData finalAppPromotionData = appPromotionData;
            // View work is posted to the main thread because the listener callback is not assumed
            // to run on it.
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    if (finalFlagIsShow) {
                        showPramotionDialog(finalAppPromotionData);
                    } else {
                        updatePramotionStatus();
                        close();
                    }
                }
            });

        } else {
            updatePramotionStatus();
            close();
        }
    }
}
