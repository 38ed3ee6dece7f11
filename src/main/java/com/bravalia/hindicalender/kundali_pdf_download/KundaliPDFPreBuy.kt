/*
 * Runs the pre-purchase screen for a kundali PDF and drives a one-time in-app purchase, choosing a
 * discounted or regular SKU from a remote-config flag. onCreate wires listeners, creates the
 * BillingManager and fetches remote config. Tapping confirm runs startPurchase, which queries the
 * SKU; onSkuDetailsReceived launches the purchase flow; onPurchaseSuccess reports to the backend
 * through the view model, stores a local purchased flag and acknowledges; the acknowledgement
 * result opens the download screen. Tapping form fields before buying only shows a snackbar. Back
 * navigation shows a promotional bottom sheet once, then leaves.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.CalendarApplication
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.home.HelpDialog
import com.bravalia.hindicalender.pramotions.ExitAppFeatuteBeen
import com.panchang.gujaraticalender.R
import app.billing.BillingViewModel
import app.ui.res.ClickHandler
import billing.BillingManager
import billing.BillingMessageListener
import billing.PurchaseListener
import billing.SkuDetailsListener
import databinding.ActivityKundaliPdfpreBuyBinding
import databinding.ExitBottomFeaturesPramoteMatrimonyBinding
import java.util.ArrayList
import java.util.Date

class KundaliPDFPreBuy : AppCompatActivity(), ClickHandler {
    /**
     * Value of the "from" extra, or empty when absent; only the value "shop" changes behaviour,
     * adding analytics events.
     */
    private var source = ""
    private lateinit var viewModel: BillingViewModel
    private lateinit var binding: ActivityKundaliPdfpreBuyBinding

    /**
     * Created in onCreate after setupListeners and released in onDestroy; read with !! elsewhere,
     * so it must exist before startPurchase or acknowledgePurchase run.
     */
    private var billingManager: BillingManager? = null

    private var billingListener: SkuDetailsListener? = null
    private var paymentListener: BillingMessageListener? = null
    private var acknowledgeListener: PurchaseListener? = null
    private var remoteConfig: RemoteConfigUtil? = null
    /**
     * Shared by onBackPressed and the back icons: at 0 the exit sheet is shown, at 1 or more the
     * screen closes. It only grows, so the sheet appears at most once per activity instance.
     */
    private var backPressCount = 0
    /**
     * Holds the most recent body sent to the backend in onPurchaseSuccess; stays null if the
     * device was offline then.
     */
    private var requestBody: BillingRequestBody? = null


    /**
     * When online, the result arrives later through acknowledgeListener; when offline, the confirm
     * button is restored here because no listener callback will follow.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        if (Utils.isOnline(applicationContext)) {
            billingManager!!.acknowledgePurchase(purchase, acknowledgeListener)
        } else {
            Toast.makeText(applicationContext, "Acknowledge Failed", Toast.LENGTH_SHORT).show()
            binding.progressBar.visibility = View.GONE
            binding.btnConfirm.visibility = View.VISIBLE
        }
    }

    fun getSource(): String {
        return source
    }


    /**
     * Both checks are needed so a missing extra leaves source as the empty string rather than
     * null.
     */
    private fun readSourceExtra() {
        if (intent != null && intent.getStringExtra("from") != null) {
            source = intent.getStringExtra("from")!!
        }
    }

    /**
     * Needs both the stored purchase flag and a connection, so an offline buyer stays on this
     * screen. finish() does not stop onCreate, so the remaining setup still runs after a redirect.
     */
    private fun redirectIfPurchased() {
        if (PreferenceUtills.getInstance(this).isPDFPreBuy() && Utils.isOnline(this)) {
            startActivity(Intent(this, KundaliPDFDownloadFragment::class.java))
            finish()
        }
    }

    private fun openDownloadedPdfs() {
        startActivity(Intent(this, DownloadedPDFActivity::class.java))
    }

    private fun initRemoteConfig() {
        remoteConfig = RemoteConfigUtil()
        remoteConfig!!.fechAndactivate(this)
        // Routes layout clicks to onClick.
        binding.setClickHandler(this)
        initHooks()
    }

    private fun openSample() {
        Analytics.getInstance().logClick(0,"fa_kundali_pdf_sample_click")
        if (Utils.isOnline(this)) {
            startActivity(Intent(this, KundaliPDFSample::class.java))
        } else Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
    }

    private fun playFadeAnimation() {
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        binding.btnConfirm.startAnimation(fadeIn)
        binding.btnConfirm.startAnimation(fadeOut)
        fadeIn.duration = 100
        fadeOut.duration = 200
        fadeOut.startOffset = fadeIn.startOffset + 100 + 100.toLong()
        fadeIn.restrictDuration(1000)
        fadeOut.restrictDuration(1000)
    }

    /**
     * Must run before BillingManager is constructed, because paymentListener is passed to its
     * constructor and would otherwise be null.
     */
    private fun setupListeners() {
        paymentListener = object : BillingMessageListener {
            override fun onError(code: String, message: String) {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onMessage(message: String) {
                // Only a cancellation restores the confirm button; other messages and errors just
                // toast, leaving the progress bar showing.
                if (message == "UserCancelled") {
                    binding.progressBar.visibility = View.GONE
                    binding.btnConfirm.visibility = View.VISIBLE
                }
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
        billingListener = object : SkuDetailsListener {
            override fun onPurchaseSuccess(
                result: BillingResult,
                skuDetailsList: List<Purchase>
            ) {

                // The backend report is skipped when offline, but the local flag and the
                // acknowledgement below still run.
                if (Utils.isOnline(this@KundaliPDFPreBuy)) {
                    val userId: String
                    if (PreferenceUtills.getInstance(this@KundaliPDFPreBuy).isLogin()) {
                        var userBeen = UserBeeen()
                        userBeen = Utils.getUserBeen()
                        userId = userBeen.userId
                    } else {
                        // Guests are identified by the device's ANDROID_ID instead of an account
                        // id.
                        userId = Settings.Secure.getString(
                            CalendarApplication.getInstance().contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    }
                    val skuId:String
                    val skuPrice:Int
                    // Repeats the SKU choice from startPurchase so the reported SKU matches the
                    // one bought, provided the remote flag did not change in between. The
                    // discounted SKU is reported with 79 and the regular one with 99.
                    if(remoteConfig!=null)
                    {
                        // check the discount price before send the info to backend
                        if(remoteConfig?.getKundaliPDFDiscountStatus()!!)
                        {
                            skuId=getString(R.string.key_kundali_pdf_disount)
                            skuPrice=79
                        }
                        else
                        {
                            skuId=getString(R.string.key_kundali_pdf)
                            skuPrice=99
                        }

                    }else{
                         skuId=getString(R.string.key_kundali_pdf)
                         skuPrice=99
                    }

                    // purchaseTime is epoch milliseconds, which Date takes directly. Only the
                    // first purchase is used, so the list must not be empty.
                    val purchaseDate=Date(skuDetailsList[0].purchaseTime)

                    requestBody = BillingRequestBody(
                        userId,
                        skuDetailsList[0].purchaseToken,
                        skuId,
                        "bharat",
                        Utils.getLanguageForServer(0),
                        "android",
                        skuPrice,purchaseDate,"in_app"
                    )
                    viewModel.submitBilling(BillingRequestCallback(), requestBody!!)
                }

                // Set before acknowledgement, so redirectIfPurchased will skip this screen on a
                // later launch even if acknowledgement fails.
                PreferenceUtills.getInstance(this@KundaliPDFPreBuy).setPDFPreBuy(true)
                if (getSource() == "shop") {
                    Analytics.getInstance().logClick(0, "fa_shop_kund_pr_buy_success")
                }
                binding.progressBar.visibility = View.GONE
                binding.btnConfirm.visibility = View.VISIBLE
                acknowledgePurchase(skuDetailsList[0])
            }

            override fun onPurchaseFailure(result: BillingResult) {
                Log.d("purchase failure", "failure")
                if (getSource() == "shop") {
                    Analytics.getInstance().logClick(0, "fa_shop_kund_pr_buy_failure")
                }
                // 7: item already owned
                if (result.responseCode == 7) {
                    binding.progressBar.visibility = View.GONE
                    binding.btnConfirm.visibility = View.VISIBLE
                    Toast.makeText(
                        applicationContext, getString(R.string.somting_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.btnConfirm.visibility = View.VISIBLE
                }
            }

            override fun onSkuDetailsReceived(
                result: BillingResult,
                details: List<SkuDetails>
            ) {
                val billingManager = getBillingManager()
                // Only one SKU is queried, so the first entry is the product. Passing this
                // listener routes the purchase result back to onPurchaseSuccess or
                // onPurchaseFailure.
                billingManager?.launchPurchaseFlow(this@KundaliPDFPreBuy, details[0], this)
            }
        }
        // Success and failure both open the download screen when online, since the purchase is
        // already recorded locally; offline, the user only sees a toast and stays here.
        acknowledgeListener = object : PurchaseListener {
            override fun onAcknowledged(
                purchase: Purchase,
                result: BillingResult
            ) {
                if (Utils.isOnline(this@KundaliPDFPreBuy)) {
                    val i =
                        Intent(this@KundaliPDFPreBuy, KundaliPDFDownloadFragment::class.java)
                    // Marks the download screen as reached from a purchase.
                    i.putExtra("from", "shop")
                    startActivity(i)
                    finish()
                } else {
                    Toast.makeText(
                        this@KundaliPDFPreBuy,
                        getString(R.string.no_net_des),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onAcknowledgeFailed() {
                if (Utils.isOnline(this@KundaliPDFPreBuy)) {
                    val i =
                        Intent(this@KundaliPDFPreBuy, KundaliPDFDownloadFragment::class.java)
                    i.putExtra("from", "shop")
                    startActivity(i)
                    finish()
                } else {
                    Toast.makeText(
                        this@KundaliPDFPreBuy,
                        getString(R.string.no_net_des),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Shown in addition to the navigation or offline toast above.
                Toast.makeText(applicationContext, "Acknowledge Failed", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Makes the discount label blink; the animation repeats without end until onDestroy clears it.
     */
    private fun startBlinkAnimation() {
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
        binding.tvDiscount.startAnimation(fadeIn)
        binding.tvDiscount.startAnimation(fadeOut)
        fadeIn.duration = 500
        fadeOut.duration = 1500
        fadeOut.startOffset = fadeIn.startOffset + 500 + 500.toLong()
        fadeIn.repeatCount = Animation.INFINITE
        fadeOut.repeatCount = Animation.INFINITE
    }

    private fun initHooks() {
    }

    /**
     * Builds the exit bottom sheet from the bean; the local binding shadows the activity's binding
     * field.
     */
    private fun showExitDialog(been: ExitAppFeatuteBeen) {
        val dialog = BottomSheetDialog(this)
        val binding: ExitBottomFeaturesPramoteMatrimonyBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.exit_bottom_features_pramote_matrimony,
                null,
                false
            )
        binding.ivIcon.setImageDrawable(been.getIcon())
        binding.tvDescription.setText(been.description)
        binding.btnAccept.text = been.accept_button

        binding.btnAccept.setOnClickListener { view ->
            openMatrimonyLink(
                dialog,
                view
            )
        }
        binding.btnExit.setOnClickListener { view ->
            closeDialogAndFinish(
                dialog,
                view
            )
        }
        // Tapping the icon behaves the same as the accept button.
        binding.ivIcon.setOnClickListener {
                view -> openMatrimonyImage(
            dialog,
            view
        )
        }
        binding.btnClose.setOnClickListener {
                view -> dismissDialog(dialog, view)
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun openMatrimonyLink(dialog: BottomSheetDialog, view: View?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.matrimony_web_link))))
        dialog.dismiss()
        Analytics.getInstance().logClick(1, "fa_matrimony_visit_click")
    }

    /**
     * Closes both the sheet and the activity, the only sheet action that leaves the screen.
     */
    private fun closeDialogAndFinish(dialog: BottomSheetDialog, view: View?) {
        if (source.equals("shop")) {
            Analytics.getInstance().logClick(1, "fa_shop_kun_pre_back")
        }
        dialog.dismiss()
        finish()
    }

    private fun openMatrimonyImage(dialog: BottomSheetDialog, view: View?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.matrimony_web_link))))
        dialog.dismiss()
        Analytics.getInstance().logClick(1, "fa_matrimony_visit_click")
    }

    private fun dismissDialog(dialog: BottomSheetDialog, view: View?) {
        dialog.dismiss()
    }

    fun getBillingManager(): BillingManager? {
        return billingManager
    }

    /**
     * Supplies the matrimony promotion shown on the first back press.
     */
    private fun showExitFeatures() {
        val been = ExitAppFeatuteBeen()
        been.description = getString(R.string.matrimory_ad)
        been.icon = getDrawable(R.drawable.matrimony_popup)
        been.accept_button = getString(R.string.now_visit)
        showExitDialog(been)
    }

    private fun showSnackbar(txt: String) {
        // The int argument is a custom duration in milliseconds, so the snackbar shows for half a
        // second.
        Snackbar.make(binding.root, txt, 500)
            .show()
    }

    /**
     * Swaps the confirm button for the progress bar first, so every branch that does not reach the
     * billing query restores the button.
     */
    private fun startPurchase() {
        if (source.equals("shop")) {
            Analytics.getInstance().logClick(0, "fa_shop_kund_pre_buy_click")

        }
        binding.progressBar.visibility = View.VISIBLE
        binding.btnConfirm.visibility = View.GONE
        // Without permission, a request is started and this call ends; onRequestPermissionsResult
        // calls startPurchase again once it is granted.
        if (checkStoragePermission()) {
            if (Utils.isOnline(applicationContext)) {

                Analytics.getInstance().logClick(0,"fa_kundali_pdf_home_profile_created")

                val developerShoppingList: MutableList<String> = ArrayList()
                var shoppingSkuId:String

                // A null remoteConfig falls back to the regular SKU.
                if(remoteConfig!=null){
                    if(remoteConfig?.getKundaliPDFDiscountStatus()!!){
                        shoppingSkuId=getString(R.string.key_kundali_pdf_disount)
                    }else{
                        shoppingSkuId=getString(R.string.key_kundali_pdf)
                    }
                }
                else{
                    shoppingSkuId=getString(R.string.key_kundali_pdf)
                }
                developerShoppingList.add(shoppingSkuId)
                // Stores a flag marking that billing was started from this screen.
                PreferenceUtills.getInstance(this).setBillingFromKundaliPDF(true)
                // Queries one in-app product; the result goes to billingListener and messages to
                // paymentListener.
                billingManager!!.querySkuDetails(
                    "inapp",
                    billingListener,
                    paymentListener,
                    developerShoppingList
                )
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.no_net_des),
                    Toast.LENGTH_SHORT
                ).show()
                binding.progressBar.visibility = View.GONE
                binding.btnConfirm.visibility = View.VISIBLE
            }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.btnConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Below Android M runtime permissions don't exist, so the method returns true there. Otherwise
     * it returns false and starts a request with code 1 when write storage access is not granted.
     */
    fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.v("PERMISSIONS", "Permission is revoked")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return false
        } else {
            Log.v("PERMISSIONS", "Permission is granted")
            return true
        }
    }

    /**
     * The first press shows the exit sheet instead of leaving; later presses log the shop event
     * when relevant and close the screen.
     */
    override fun onBackPressed() {
        if (backPressCount == 0) {
            showExitFeatures()
        } else {
            if (source.equals("shop")) {
                Analytics.getInstance().logClick(1, "fa_shop_kun_pre_back")
            }
            super.onBackPressed()
        }
        backPressCount++
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Form fields are inert before purchase: tapping any of them shows a snackbar and
            // animates the confirm button.
            R.id.dm_gender_group, R.id.tv_chartStyle, R.id.tv_txt_name, R.id.edit_date, R.id.time_picker, R.id.edit_birth_place, R.id.edit_language -> {
                showSnackbar(getString(R.string.error_complet_purchase))
                playFadeAnimation()
            }
            R.id.iv_back, R.id.ivBack -> {
                // Follows the same counter as onBackPressed but logs no analytics event.
                if (backPressCount != 0) super.onBackPressed() else showExitFeatures()
                backPressCount++
            }
            R.id.btn_confirm -> startPurchase()

            R.id.btn_sample -> {
                openSample()
            }
            R.id.ly_help -> {
                openHelp()
            }
            R.id.btn_down -> {
                openDownloadedPdfs()
            }
        }
    }

    /**
     * Order matters: the source is read before any redirect or analytics, listeners exist before
     * BillingManager needs them, and remote config is set before its discount flag is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kundali_pdfpre_buy)
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        readSourceExtra()
        redirectIfPurchased()
        setupListeners()
        billingManager = BillingManager(this, paymentListener)
        initRemoteConfig()
        // When the discount flag is on, the discount banner shows and blinks; otherwise it is
        // hidden.
        if (remoteConfig?.getKundaliPDFDiscountStatus()!!) {
            binding.lyDiscount.visibility = View.VISIBLE
            startBlinkAnimation()
        } else {
            binding.lyDiscount.visibility = View.GONE
        }
    }

    fun openHelp() {
        HelpDialog(this)
    }

    /**
     * Releases the billing connection and drops the listeners so no callbacks reach the destroyed
     * activity.
     */
    override fun onDestroy() {
        billingManager!!.release()
        billingListener = null
        acknowledgeListener = null
        paymentListener = null
        binding.tvDiscount.clearAnimation()
        super.onDestroy()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked and the request code is ignored; a grant retries the
        // purchase directly.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PERMISSIONS", "Permission: " + permissions[0] + "was " + grantResults[0])
            startPurchase()
        }
    }
}
