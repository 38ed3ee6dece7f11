/*
 * Shows an exit-time promotion for another app. Constructing the dialog shows it at once unless
 * the Activity is finishing, and onCreate inflates the layout and requests EXIT promotions.
 * onSuccess or onFailure then decides the outcome. A usable promotion is posted to the main thread
 * and filled in; its image and install button open the promoted app's link, while the exit button
 * reports OnExitClick. The no-match and failure paths in onSuccess and onFailure dismiss the
 * dialog and report OnExitPramotionFail. clean drops the Activity and callback references.
 */
package com.bravalia.hindicalender.pramotions;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;
import com.promotion_lib.model.AppPromotionData;
import com.promotion_lib.model.PromotionResponseData;

import java.util.List;
import java.util.Objects;

import listeners.PromotionListener;

import executors.AppExecutors;
import promotion.PromotionManager;

public class ExitPramotionDialog extends Dialog implements PromotionListener {

    private final String TAG = "ExitPromotionDialog";
    private Activity activity;
    private failBack callBack;


    public ExitPramotionDialog(Activity activity, failBack callBack) {
        super(activity);
        this.activity = activity;
        this.callBack = callBack;
        // On first show, Dialog runs onCreate, so the fetch starts from this constructor. A
        // finishing Activity gets neither a dialog nor a fetch.
        if (!activity.isFinishing())
            show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_pramotion_dialog_layout);
        // This dialog is the listener, so the answer arrives in onSuccess or onFailure. The
        // package name string identifies this app to the promotion service.
        PromotionManager.getInstance().fetchPromotion(activity, "EXIT", "", "com.panchang.gujaraticalender", this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Set in onStart so the dialog spans the full width while its height follows the content.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void close() {
        if (isShowing())
            dismiss();
    }

    private void showPramotionDialog(AppPromotionData appPromotionData) {
        if (appPromotionData == null) {
            close();
            if (callBack != null)
                callBack.OnExitPramotionFail();
        }
        // Swaps the progress area for the content area; each is null-checked in case the layout
        // lacks it.
        LinearLayout progressLayout = findViewById(R.id.ly_progress);
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
        LinearLayout contentLayout = findViewById(R.id.ly_content);
        if (contentLayout != null)
            contentLayout.setVisibility(View.VISIBLE);

        ImageView imageView = findViewById(R.id.iv_image);
        TextView title = findViewById(R.id.tv_title);
        TextView description = findViewById(R.id.tv_des);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logClick(view.getId(), "pramotion_image");
                dismiss();
                // The link is the app URL with the bundle id appended, both as normalised in
                // onSuccess. Only the image tap logs an analytics click.
                String targetUrl = appPromotionData.getAppURL() + appPromotionData.getBundleId();
                if (targetUrl.length() > 0) {
                    Utils.gotoLink(Utils.getProperUrl(targetUrl), activity);
                }


            }
        });
        findViewById(R.id.tv_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                String targetUrl = appPromotionData.getAppURL() + appPromotionData.getBundleId();
                if (targetUrl.length() > 0) {
                    Utils.gotoLink(Utils.getProperUrl(targetUrl), activity);

                }


            }
        });


        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then lets the caller carry on with exiting.
                dismiss();
                if (callBack != null) {
                    callBack.OnExitClick();
                }
            }
        });
        Objects.requireNonNull(appPromotionData);
        if (appPromotionData.getTitle() != null) {
            title.setText(appPromotionData.getTitle());
        }
        if (appPromotionData.getDescription() != null) {
            description.setText(appPromotionData.getDescription());
        }
        // The icon is loaded only for a non-empty URL and a present, non-finishing Activity, so
        // Glide is never started for a cleared or closing one.
        if (appPromotionData.getIconURL() != null && appPromotionData.getIconURL().length() > 0 && activity != null && !activity.isFinishing())
            Glide.with(activity).load(appPromotionData.getIconURL()).into(imageView);
    }

    public void clean() {
        // Once cleared, the null checks on callBack keep every outcome from reaching the caller.
        activity = null;
        callBack = null;
    }

    @Override
    public void onDetachedFromWindow() {
        if (isShowing())
            dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSuccess(List<PromotionResponseData> data) {
        // Each entry examined has its bundle id normalised in place. Inactive entries are skipped,
        // and the first exit-flagged entry whose app is not installed ends the loop with
        // flagIsShow true.
        int dataSize = data.size();
        AppPromotionData appPromotionData = null;
        Log.d(TAG,"data :" + data.toString());
        boolean flagIsShow = false;
        // Pick the first active exit promotion whose app is not installed yet
        for (int i = 0; i < dataSize; i++) {
            appPromotionData = data.get(i).getAppToPromoteObject();
            appPromotionData.setBundleId(Utils.formattingPromotionAppBundleId(appPromotionData.getBundleId()));
            if(!appPromotionData.isStatus()) continue;
            if (data.get(i).isExit() && !Utils.appInstalledOrNo(appPromotionData.getBundleId(), activity)) {
                flagIsShow = true;
                break;
            }
        }
        // If nothing matched, appPromotionData still holds the last entry examined, so a non-empty
        // URL leads to the main-thread fail branch. An empty list leaves it null, giving "" and
        // the direct fail branch below.
        String targetUrl = appPromotionData == null ? "" : Utils.formattingPromotionAppUrl(appPromotionData.getAppURL());
        if (targetUrl.length() > 0) {
            appPromotionData.setAppURL(targetUrl);
            AppPromotionData finalAppPromotionData = appPromotionData;
            boolean finalFlagIsShow = flagIsShow;
            // Showing or closing touches views, so both are posted to the main thread; the final
            // copies let the anonymous Runnable capture them.
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    if (finalFlagIsShow) {


                        showPramotionDialog(finalAppPromotionData);
                    } else {

                        close();
                        if (callBack != null)
                            callBack.OnExitPramotionFail();
                    }

                }
            });


        } else {
            close();
            if (callBack != null)
                callBack.OnExitPramotionFail();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Any fetch failure ends the same way as finding no promotion: dismiss, then report
        // failure.
        close();
        if (callBack != null)
            callBack.OnExitPramotionFail();
    }

    public interface failBack {
        void onClickInstall(String url);

        /**
         * Called after the exit button has dismissed the dialog.
         */
        void OnExitClick();

        /**
         * Called when no promotion is shown, after the dialog is closed.
         */
        void OnExitPramotionFail();

    }
}
