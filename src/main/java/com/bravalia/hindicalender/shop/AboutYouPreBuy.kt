/*
 * Decides on start whether the requested report is already paid; if it is, it jumps straight to
 * AddProfileKnowAbout without inflating a layout. Otherwise the Buy button queries the product's
 * details, and their arrival launches the purchase flow. A successful purchase sets the paid flag
 * and then consumes the purchase, and either consume outcome opens the form. Failed purchases,
 * billing messages and errors bring the Buy button back.
 */
package com.bravalia.hindicalender.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import billing.BillingManager
import billing.BillingMessageListener
import billing.PurchaseListener
import billing.SkuDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.panchang.gujaraticalender.R
import databinding.ActivityAboutYouPreBuyBinding

/**
 * Sells one report, "target" 0 (know about you) or 1 (know your rashi). Once bought (and until
 * a profile uses it) the profile form opens for it; the purchase is consumed, so that the next
 * report can be bought again.
 */
class AboutYouPreBuy : KundaliBaseActivity(), SkuDetailsListener, PurchaseListener, BillingMessageListener {
    private lateinit var binding: ActivityAboutYouPreBuyBinding
    private var billingManager: BillingManager? = null
    /**
     * 0 or 1 from the "target" extra. Any value other than 0 is handled as the rashi report.
     */
    private var target = 0

    private val prefs get() = PreferenceUtills.getInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        target = intent.getIntExtra("target", 0)
        // Checked before setContentView, so a paid user never sees this screen; binding is still
        // uninitialized on this path, which is why it returns at once.
        if (if (target == 0) prefs.isAboutProfilePayment else prefs.isAboutRashiPayment) {
            openForm()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_you_pre_buy)
        binding.toolbar.tvTitle.text = getString(if (target == 0) R.string.lbl_about_profile else R.string.know_your_rashi)
        binding.tvInfo.text = getString(if (target == 0) R.string.lbl_know_you_info else R.string.lbl_know_rashi_info)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        billingManager = BillingManager(this, this)
        binding.btnBuy.setOnClickListener {
            // Hides the button while the query runs, so a second tap cannot start a parallel
            // purchase.
            busy(true)
            val sku = getString(if (target == 0) R.string.key_about_you else R.string.key_about_rashi)
            billingManager!!.querySkuDetails("inapp", this, this, mutableListOf(sku))
        }
    }

    private fun busy(on: Boolean) {
        binding.progressBar.visibility = if (on) View.VISIBLE else View.GONE
        binding.btnBuy.visibility = if (on) View.GONE else View.VISIBLE
    }

    private fun openForm() {
        startActivity(Intent(this, AddProfileKnowAbout::class.java).putExtra("target", target))
        finish()
    }

    override fun onSkuDetailsReceived(result: BillingResult, details: List<SkuDetails>) {
        billingManager?.launchPurchaseFlow(this, details[0], this)
    }

    override fun onPurchaseSuccess(result: BillingResult, purchases: List<Purchase>) {
        // The flag is stored before consuming, so the next launch goes straight to the form even
        // if consuming does not complete.
        if (target == 0) prefs.setAboutProfilePayment(true) else prefs.setAboutRashiPayment(true)
        billingManager?.consumePurchase(purchases[0], this)
    }

    override fun onPurchaseFailure(result: BillingResult) = busy(false)

    override fun onAcknowledged(purchase: Purchase, result: BillingResult) = openForm()

    /**
     * Opens the form on failure too, since the paid flag is already stored.
     */
    override fun onAcknowledgeFailed() = openForm()

    override fun onMessage(message: String) = busy(false)

    override fun onError(code: String, message: String) {
        busy(false)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // billingManager is null when onCreate took the already-paid path, hence the safe call.
        billingManager?.release()
        super.onDestroy()
    }
}
