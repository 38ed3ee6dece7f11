/*
 * Shows the shop menu, where each entry starts another screen with its own extras and logs a named
 * click event, and shows a banner ad to users who are not pro. setupAds adds an AdView to the
 * banner container and, when ads apply, waits for layout before loading. loadBannerAd checks the
 * adLoaded flag, so the load happens once even though the layout listener can fire many times. The
 * locale is applied in attachBaseContext, before the layout is inflated.
 */
package com.bravalia.hindicalender.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.android.gms.ads.AdView
import com.bravalia.hindicalender.BharathCalendarShop
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.home.HelpDialog
import com.bravalia.hindicalender.kundali_pdf_download.KundaliPDFPreBuy
import com.panchang.gujaraticalender.R
import ads.AdManager
import premium.ProStatusManager
import databinding.ActivityShopBinding

class ShopActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShopBinding

    private var adHelper: AdManager? = null
    private var adView: AdView? = null
    private var adContainer: FrameLayout? = null
    /**
     * Set before the load call, so later layout passes skip the load.
     */
    private var adLoaded: Boolean = false


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate layout
        binding = DataBindingUtil.setContentView(
            this@ShopActivity,
            R.layout.activity_shop
        )

        // set up click listeners
        setupClickListeners()
        setupAds()
    }

    fun setupAds() {
        adContainer = binding.adLayout.bannerContainer
        adView = AdView(this)
        // The AdView is added in both branches; for pro users its parent layout is hidden instead.
        adContainer!!.addView(adView)

        if (!ProStatusManager.getInstance(this).isPro()) {
            adHelper = AdManager(this)
            // The listener is never removed and fires on every layout pass of the container, which
            // is why loadBannerAd checks adLoaded first.
            adContainer!!.viewTreeObserver
                .addOnGlobalLayoutListener { loadBannerAd() }
        } else {
            binding.adLayout.bannerLayout.visibility = View.GONE
        }
    }


    /**
     * Sets the click listeners of the toolbar and the shop items.
     */
    fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.layoutKnowYou.setOnClickListener { onKnowYouClick(it) }
        binding.layoutKnowRashi.setOnClickListener { onKnowRashiClick(it) }
        binding.layoutKundaliPdf.setOnClickListener { onKundaliPdfClick(it) }
        binding.layoutBhaktiShop.setOnClickListener { onBhaktiShopClick(it) }
        binding.ivHelp.setOnClickListener { onHelpClick(it) }
    }

    /**
     * On back click.
     * @param view
     */
    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onKnowYouClick(view: View?) {
        val intent = Intent(this, AboutYouPreBuy::class.java)
        // Target 0 is the value AddProfileKnowAbout maps to its know-about page; the rashi entry
        // below passes 1.
        intent.putExtra("target", 0)
        startActivity(intent)
        Analytics.getInstance().logClick(
            0,
            "fa_shop_know_you_click"
        )
    }

    private fun onKnowRashiClick(view: View?) {
        val intent = Intent(this, AboutYouPreBuy::class.java)
        intent.putExtra("target", 1)
        startActivity(intent)
        Analytics.getInstance().logClick(
            0,
            "fa_shop_know_rashi_click"
        )
    }

    private fun onKundaliPdfClick(view: View?) {
        val intent = Intent(this, KundaliPDFPreBuy::class.java)
        // Tells the PDF screen that it was opened from the shop.
        intent.putExtra("from", "shop")
        startActivity(intent)
        Analytics.getInstance().logClick(
            0,
            "fa_shop_kundali_pdf_click"
        )
    }

    private fun onBhaktiShopClick(view: View?) {
        Analytics.getInstance().logClick(
            0,
            "fa_bhakti_shop_click"
        )
        val intent = Intent(
            this,
            BharathCalendarShop::class.java
        )
        intent.putExtra("url", "https://store.example/")
        startActivity(intent)
    }

    /**
     * Shows the help dialog.
     * @param view
     */
    private fun onHelpClick(view: View?) {
        HelpDialog(this@ShopActivity)
    }

    // loads the banner ad once
    private fun loadBannerAd() {
        if (!adLoaded) {
            adLoaded = true
            // adHelper is created only for non-pro users, the only case in which this listener is
            // registered, so the !! holds here.
            adHelper!!.loadBanner(
                this,
                adView!!,
                getString(R.string.banner_test_adId),
                adContainer!!
            )
        }
    }
}
