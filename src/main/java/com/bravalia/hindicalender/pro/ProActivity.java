/*
 * Runs the screen that sells and restores a one-time in-app "pro" purchase. A purchase goes
 * through a chain of billing callbacks: tv_purchase queries the SKU named by R.string.key_pro, the
 * received details start the purchase flow, and the first returned purchase is acknowledged. Only
 * after acknowledgement does onProPurchased mark the account as pro. Restore queries owned in-app
 * purchases and takes the same path when the pro SKU is among them. The listeners are built in
 * initListeners before the BillingManager that uses them is created, and they are dropped in
 * onDestroy.
 */
package com.bravalia.hindicalender.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CalendarApplication;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.home.HomeActivity;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.res.ClickHandler;

import premium.ProStatusManager;

import profileupdate.ProfileUpdateRequest;

import billing.BillingManager;
import billing.BillingMessageListener;
import billing.PurchaseHistoryListener;
import billing.PurchaseListener;
import billing.SkuDetailsListener;

import databinding.ActivityProBinding;

public class ProActivity extends AppCompatActivity implements ClickHandler {

    /**
     * Created in onCreate and released in onDestroy; every click path calls it.
     */
    BillingManager billingManager;
    BillingMessageListener messageListener;
    SkuDetailsListener skuDetailsListener;
    PurchaseListener purchaseListener;
    PurchaseHistoryListener purchaseHistoryListener;
    ActivityProBinding binding;
    ProfileViewModel2 profileViewModel;


    /**
     * Acknowledging is the step that confirms the purchase; pro status is granted only in the
     * purchaseListener's onAcknowledged callback.
     */
    private void handlePurchase(Purchase purchases) {

        billingManager.acknowledgePurchase(purchases, purchaseListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Grants pro everywhere it is tracked: on the server for a logged-in user, in ProStatusManager
     * and in preferences. Then it returns to a fresh HomeActivity and finishes this screen, so the
     * rest of the app reads the new status.
     */
    private void onProPurchased() {
        if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).isLogin()) {
            new UserBeeen();
            UserBeeen userBeen = Utils.getUserBeen();
            ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
            profileUpdateRequest.setUserId(userBeen.getUserId());
            profileUpdateRequest.setPro(true);
            profileViewModel.updateProfile(profileUpdateRequest);
        }
        ProStatusManager.getInstance(this).setProStatus(Boolean.TRUE);
        PreferenceUtills.getInstance(ProActivity.this).setIsProAccount(Boolean.TRUE);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == (R.id.iv_back)) {
            finish();
        } else if (view.getId() == (R.id.tv_purchase)) {
            Analytics.getInstance().logClick(0, "fa_menu_get_pro_purchase");
            if (Utils.isOnline(getApplicationContext())) {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(getString(R.string.key_pro));
                // Asks for details of a single "inapp" SKU; onSkuDetailsReceived takes element 0,
                // which is that SKU.
                billingManager.querySkuDetails("inapp", skuDetailsListener, messageListener, skuList);

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == (R.id.tv_restore)) {
            Analytics.getInstance().logClick(0, "fa_menu_get_pro_restore_click");
            if (Utils.isOnline(getApplicationContext())) {
                // Restore needs no purchase flow; the purchases the store reports for "inapp" are
                // checked in onPurchasesQueried.
                billingManager.queryPurchases("inapp",
                        purchaseHistoryListener, messageListener);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void initListeners() {
        messageListener = new BillingMessageListener() {
            @Override
            public void onMessage(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String title, String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        };

        // The same listener object receives both the SKU details and, through launchPurchaseFlow's
        // third argument, the purchase result.
        skuDetailsListener = new SkuDetailsListener() {
            @Override
            public void onPurchaseSuccess(BillingResult result, List<Purchase> purchases) {
                // Only the first purchase is handled, matching the single-SKU query above.
                handlePurchase(purchases.get(0));
            }

            @Override
            public void onPurchaseFailure(BillingResult result) {

            }

            @Override
            public void onSkuDetailsReceived(BillingResult result, List<SkuDetails> skuDetailsList) {
                // The purchase flow is launched from this activity, so the store UI opens on top
                // of it.
                billingManager.launchPurchaseFlow(ProActivity.this, skuDetailsList.get(0), this);
            }
        };

        purchaseListener = new PurchaseListener() {
            @Override
            public void onAcknowledged(Purchase purchases, BillingResult result) {
                onProPurchased();
            }

            @Override
            public void onAcknowledgeFailed() {
                Analytics.getInstance().logClick(0, "fa_get_pro_failure");
                Toast.makeText(getApplicationContext(), "Purchase Failed", Toast.LENGTH_SHORT).show();
            }
        };

        purchaseHistoryListener = new PurchaseHistoryListener() {
            @Override
            public void onPurchasesQueried(String skuType, List<Purchase> purchasesList) {
                // Only "inapp" results are acted on; a restore with no pro SKU in the list shows
                // the no_pro message instead of granting anything.
                if (skuType.equals("inapp")) {
                    if (Utils.isInPurchaseList(purchasesList, getString(R.string.key_pro))) {
                        onProPurchased();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_pro), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel2.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro);
        binding.setClickHandler(this);
        // Must run before the BillingManager constructor, which receives messageListener and would
        // get null otherwise.
        initListeners();
        billingManager = new BillingManager(this, messageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The billing connection is released first; the listeners are then cleared so later
        // callbacks find no references to this activity.
        billingManager.release();
        skuDetailsListener = null;
        messageListener = null;
        purchaseListener = null;
        purchaseHistoryListener = null;
    }
}
