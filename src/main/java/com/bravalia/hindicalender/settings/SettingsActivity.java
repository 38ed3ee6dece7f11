/*
 * Builds the settings screen, where each row click is sent through one onClick switch that either
 * starts another screen or acts in place: toggling stored notification flags, rating, logging out
 * or asking for calendar access. Stored values come from PreferenceUtills and are shown in the row
 * labels and switches; onCreate fills them once and onResume refreshes the rashi label and
 * horoscope switch. Rating goes either to the in-app review flow or to the Play Store. Logout
 * needs a network connection and ends by restarting HomeActivity in a fresh task.
 */
package com.bravalia.hindicalender.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.Constants;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.home.CalendarPermissionDialog;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.horoscope.RashiListActivity;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.panchang.gujaraticalender.R;

import app.ui.res.AdHostActivity;

import databinding.ActivitySettingsBinding;

import rating.RateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class SettingsActivity extends AdHostActivity implements View.OnClickListener, RemoteConfigUtil.IRemoteConfigCallBack, RateListener {
    String[] rashiNames;
    ActivitySettingsBinding binding;
    private RemoteConfigUtil remoteConfigUtil;
    CalendarPermissionDialog.PermissionListener permissionListener;
    /**
     * Index 0 is read and index 1 is write access; requestCalendarPermission checks both by index
     * and the whole array is requested together.
     */
    String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * Tries the market: scheme first and falls back to the web listing when no installed app
     * handles that scheme.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
        }
    }

    private void updateNotificationSwitch() {
        boolean value = PreferenceUtills.getInstance(this).IsNatification();
        binding.switchFestival.setChecked(value);
    }

    private void updateHoroNotificationSwitch(){
        boolean value = PreferenceUtills.getInstance(this).IsHoroNatification();
        binding.switchHoro.setChecked(value);
    }

    /**
     * Label shows the persisted language value in brackets after the localized row title.
     */
    private void updateLanguageText() {
        binding.tvChangelamguage.setText(getString(R.string.set_langauge) + " ( " + LocaleHelper.getPersistedData(this) + " )");
    }

    /**
     * Built only in init when the stored "no" flag is set; the calendar row is hidden otherwise,
     * so its click never reaches requestCalendarPermission with a null listener.
     */
    private void initPermissionListener() {
        permissionListener = new CalendarPermissionDialog.PermissionListener() {
            @Override
            public void onNoClicked() {
                PreferenceUtills.getInstance(SettingsActivity.this).setCalendarPermissionNoClick(true);
                Analytics.getInstance().logClick(0, "fa_calendar_permission_no");
            }

            @Override
            public void onAccessClicked() {
                PreferenceUtills.getInstance(SettingsActivity.this).setCalendarPermissionNoClick(false);
                Analytics.getInstance().logClick(0, "fa_calendar_permission_access");
                // Request code 1012 is the value onRequestPermissionsResult checks for.
                requestPermissions(calendarPermissions, 1012);
            }
        };
    }


    private void updateRashiText() {
        // A stored sign below 12 indexes the rashi array, so 3 shows rashiNames[3] while 12 or
        // more, such as 20, shows the "none" string. rashiNames must already be loaded by init.
        String name = PreferenceUtills.getInstance(this).getUserZodaicSign() < 12 ? rashiNames[PreferenceUtills.getInstance(this).getUserZodaicSign()] : getString(R.string.none);
        binding.tvChangeRashi.setText(getString(R.string.set_rashi) + " ( " + name + " )");
    }

    private void setVersionText() {

        // The version label is a fixed literal and does not read the installed package version.
        binding.tvVersion.setText("96.510");

    }

    private void init() {
        rashiNames = getResources().getStringArray(R.array.rashi);
        // The calendar permission row stays visible only after the user has chosen "no" in the
        // permission dialog.
        if (!PreferenceUtills.getInstance(this).getCalendarPermissionNoClick()){
            binding.tvCalendarPermission.setVisibility(View.GONE);
        }else{
            initPermissionListener();
        }
        binding.tvChangeRashi.setOnClickListener(this);
        binding.tvChangelamguage.setOnClickListener(this);
        binding.tvLeagal.setOnClickListener(this);
        binding.switchFestival.setOnClickListener(this);
        binding.switchHoro.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvCalendarPermission.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        binding.tvRate.setOnClickListener(this);
        binding.tvMoreApps.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvFb.setOnClickListener(this);
        // The logout row is made visible only for a logged-in user; otherwise it keeps the
        // layout's visibility.
        if (PreferenceUtills.getInstance(this).isLogin())
            binding.tvLogout.setVisibility(View.VISIBLE);
    }

    private void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(getResources().getString(R.string.logout));
        dialog.setMessage(getResources().getString(R.string.logout_confirm));
        dialog.setPositiveButton(getResources().getString(R.string.yes), (dialogInterface, which) -> {
            Analytics.getInstance().logClick(0,"fa_logout_successful");
            dialogInterface.dismiss();
            logout();
        });

        dialog.setNegativeButton(getResources().getString(R.string.no), (dialogInterface, which) -> {
            Analytics.getInstance().logClick(0,"fa_logout_no_clicked");
            dialogInterface.dismiss();
        });

        AlertDialog alert = dialog.create();
        // Skipping show() while finishing avoids showing a dialog for a closing activity.
        if (!isFinishing()) {
            alert.show();
        }

        // Button colors are set after show(), because AlertDialog creates its buttons when it is
        // shown.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    /**
     * The instance is assigned even offline, so the more-apps click can still read its link; only
     * the fetch itself needs a connection. Both callbacks are empty, so a fetch changes nothing on
     * this screen directly.
     */
    private void fetchRemoteConfig() {
        remoteConfigUtil = RemoteConfigUtil.getInstance();
        if (Utils.isOnline(this)) {
            remoteConfigUtil.fechAndactivate(this, this);
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops every activity in the current task and makes
     * HomeActivity the new root; finish() then ends this screen.
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void showReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        requestReview(manager);
    }

    // The result of the launched review flow is ignored
    private static void ignoreReviewResult(@NonNull Task<Void> task) {
    }

    // Handle the result of requesting a ReviewInfo object conditionally
    private void handleReviewResult(ReviewManager manager, @NonNull Task<ReviewInfo> task) {
        // The review flow is launched only when the request succeeded. Otherwise the rate click does nothing
        // further.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(SettingsActivity::ignoreReviewResult);
        }
    }

    /**
     * Passed as the callback to checkPermissionResult; the null check lets it run when no dialog
     * instance exists.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    // Launch the flow. No action required even if an error occurs
    private void requestReview(ReviewManager reviewManager) {

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleReviewResult(reviewManager, task));
    }

    @Override
    public void onRateClicked() {

        // Only the very first rating uses the in-app review flow, and the flag is cleared right
        // after; later ratings open the Play Store. The rate click is recorded in both cases.
        if (PreferenceUtills.getInstance(this).isFirstReview()) {
            showReviewFlow();
            PreferenceUtills.getInstance(this).setIsFirstReview(false);
        } else {
            openPlayStore();
        }
        PreferenceUtills.getInstance(this).playstoreRateClick(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with LocaleHelper makes this screen's resources resolve in the
        // persisted language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public void requestCalendarPermission() {
        // Below Android M, or when both read and write are already granted, there is nothing to
        // ask, so the row is hidden.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(this, calendarPermissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, calendarPermissions[1]) == PackageManager.PERMISSION_GRANTED))
            binding.tvCalendarPermission.setVisibility(View.GONE);
        else {
            // Builds a non-cancelable CalendarPermissionDialog whose buttons report back through
            // permissionListener.
            new CalendarPermissionDialog(this, permissionListener).setCancelable(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Branches that set intent fall through to startActivity at the end. Branches that act
        // directly return early.
        Intent intent = null;
        if (view.getId() == R.id.tv_changeRashi) {
            Analytics.getInstance().logClick(0, "fa_settings_save_rashi_click");
            intent = new Intent(this, RashiListActivity.class);
        } else if (view.getId() == R.id.tv_changelamguage) {
            Analytics.getInstance().logClick(0, "fa_settings_language_Selection_clicked");
            intent = new Intent(this, LanguageSelectionActivity.class).putExtra("status", false);
        } else if (view.getId() == R.id.tv_leagal) {
            Uri uri = Uri.parse(getString(R.string.privacy_url));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        } else if (view.getId() == R.id.switch_festival) {
            // The analytics event is chosen from the state before the toggle; the stored flag is
            // then set to its negation, so each click flips it once.
            if (!PreferenceUtills.getInstance(getApplicationContext()).IsNatification()) {
                Analytics.getInstance().logClick(0, "fa_festival_notification_on_clicked");
            } else {
                Analytics.getInstance().logClick(0, "fa_festival_notification_off_clicked");
            }
            PreferenceUtills.getInstance(getApplicationContext()).setNotofication(!PreferenceUtills.getInstance(getApplicationContext()).IsNatification());
            return;
        } else if (view.getId() == R.id.switch_horo) {
            // If horoscope notifications are on, or the stored sign is anything but 20, the flag
            // is simply flipped. Only when they are off and the sign is 20 does the click open the
            // rashi list with type "change".
            if (PreferenceUtills.getInstance(getApplicationContext()).IsHoroNatification() || PreferenceUtills.getInstance(getApplicationContext()).getUserZodaicSign() != 20) {
                PreferenceUtills.getInstance(getApplicationContext()).setHoroNotofication(!PreferenceUtills.getInstance(getApplicationContext()).IsHoroNatification());
                return;
            } else {
                intent = new Intent(this, RashiListActivity.class).putExtra("type", "change");
            }
        } else if (view.getId() == R.id.tvFb) {
            Analytics.getInstance().logClick(view.getId(), "fa_menu_like_facebook_page");
            // The Facebook link is always looked up under the "gu" key, whatever language is
            // selected.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.I_FB_LINKS.get("gu")));
        } else if (view.getId() == R.id.tvMoreApps) {
            // Reads the link from the RemoteConfigUtil instance set in fetchRemoteConfig, which
            // runs in onCreate before any click can arrive.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfigUtil.getMoreAppLink())));
            Analytics.getInstance().logClick(view.getId(), "fa_menu_moreapps");
            return;
        } else if (view.getId() == R.id.tvRate) {
            Analytics.getInstance().logClick(R.id.rate, "fa_rate_menu_click");
            Analytics.getInstance().logClick(R.id.rate, "fa_total_rate_click");
            // This activity is passed as the RateListener, so the rate flow can end in
            // onRateClicked.
            Utils.rateLauncher(this,getSupportFragmentManager(),this);
            return;
        } else if (view.getId() == R.id.tvFeedback) {
            Analytics.getInstance().logClick(view.getId(), "fa_menu_feedback");
            Utils.ContactsUs(this);
            return;
        } else if (view.getId() == R.id.tvLogout) {
            showLogoutDialog();
            return;
        } else if (view.getId() == R.id.iv_back) {
            finish();
            return;
        } else if (view.getId() == R.id.tv_calendar_permission){
            requestCalendarPermission();
            return;
        } else {
            return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before updateRashiText because it loads rashiNames, which that method
        // indexes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        init();
        fetchRemoteConfig();
        updateRashiText();
        updateLanguageText();
        updateHoroNotificationSwitch();
        updateNotificationSwitch();
        setVersionText();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result for request 1012 sets the stored flag to true. A denial or any other
        // request code sets it to false and closes this screen.
        boolean permissionDenied = checkPermissionResult(permissions, grantResults, SettingsActivity::dismissDialog);
        if (requestCode == 1012 && !permissionDenied) {
            PreferenceUtills.getInstance(this).setCalendarPermissionNoClick(true);
        } else {
            PreferenceUtills.getInstance(this).setCalendarPermissionNoClick(false);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here so a rashi or horoscope setting changed while another screen was on top
        // is shown on return.
        updateRashiText();
        updateHoroNotificationSwitch();
    }

    @Override
    public void remote_config_updated() {
    }

    @Override
    public void remote_config_failed() {

    }

    public void logout() {
        // Offline, nothing is cleared and only a toast is shown. Online, the stored data, token,
        // user object and session are cleared before the app returns home.
        if (Utils.isOnline(this)) {
            DataCleaner.clear();
            PreferenceUtills.getInstance(this).setToken("");
            Utils.setUserBeen(new UserBeeen());
            CalendarApplication.getInstance().clearSession(this);
            binding.tvLogout.setVisibility(View.GONE);
            goToHome();
        } else {
            Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

}
