/*
 * Shows the premium subscription screen: it builds three plan cards from a local price list, asks
 * the billing client for one subscription product, and fills the card prices from that product's
 * offers. onCreate must call readIntentExtras, setupListeners, setupSubscriptionViews and
 * loadProductsIfOnline in that order, because BillingManager is built from messageListener and the
 * query needs the SKU chosen by the views step. A purchase goes from the ly_purchase click through
 * purchaseUpdateListener. That listener acknowledges the purchase and reports it to the backend
 * through BillingViewModel, and the acknowledgement marks the user pro and returns to
 * HomeActivity. Restore checks subscriptions first and then one-time purchases. The date and home
 * tab read from the launching intent go back to HomeActivity under the same extra key.
 */
package com.bravalia.hindicalender.subsription

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingViewModel
import app.ui.res.ClickHandler
import com.CalendarApplication
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.facebook.FacebookSdk
import com.google.common.collect.ImmutableList
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.home.HelpDialog
import com.bravalia.hindicalender.home.HomeActivity
import com.panchang.gujaraticalender.R
import premium.ProStatusManager
import profileupdate.ProfileUpdateRequest
import billing.BillingManager
import billing.BillingMessageListener
import billing.ProductDetailsListener
import billing.PurchaseHistoryListener
import billing.PurchaseListener
import billing.PurchaseUpdateListener
import plans.ReviewAdapter
import plans.SubscriptionPlan
import databinding.ActivitySubsriptionBinding
import com.bravalia.hindicalender.kundali_pdf_download.BillingRequestCallback
import java.util.Calendar
import java.util.Date

class SubsriptionActivity : AppCompatActivity(), ClickHandler {
    /**
     * Built fresh for each updated purchase in onPurchasesUpdated and only read right after that
     * assignment.
     */
    private lateinit var requestBody: BillingRequestBody
    /**
     * Sends the purchase record to the backend; obtained from ViewModelProvider in onCreate,
     * before any purchase callback can arrive.
     */
    private lateinit var viewModel2: BillingViewModel
    private var remoteConfig: RemoteConfigUtil? = null
    private lateinit var mAdapter: ReviewAdapter
    /**
     * Positions in the product's subscriptionOfferDetails list whose prices fill the one, three
     * and six month cards. updatePriceLabels resets them to 0,1,2 or 0,2,4, and a card tap copies
     * one of them into selectedPlanIndex.
     */
    private var oneMonthIndex = 0
    private var threeMonthIndex = 2
    private var sixMonthIndex = 4

    lateinit var billingManager: BillingManager
    lateinit var subscriptionData: SubscriptionPlan
    lateinit var binding: ActivitySubsriptionBinding
    lateinit var progressDialog: ProgressDialog
    var messageListener: BillingMessageListener? = null
        private set
    private var purchaseUpdateListener: PurchaseUpdateListener? = null
    private var purchaseListener: PurchaseListener? = null
    private var subscriptionQueryListener: PurchaseHistoryListener? = null
    lateinit var productDataListener: ProductDetailsListener
    private var profileViewModel: ProfileViewModel2? = null
    /**
     * Offer position handed to launchBillingFlow. It starts at 4, matching the six month plan that
     * subscriptionData defaults to, and changes only when a plan card is tapped.
     */
    var selectedPlanIndex = 4
        private set
    /**
     * Always three plans in one, three, six month order; the card taps index it 0, 1, 2 directly.
     */
    lateinit var listSubs: MutableList<SubscriptionPlan>
    lateinit var inAppProductDataListener: PurchaseHistoryListener
    /**
     * Product id sent to queryProductDetailsAsync; setupSubscriptionViews overwrites it with the
     * id of the chosen price list before the query runs.
     */
    private var selectedSku = "premium.monthly"
    private var discountActive = false
    /**
     * Starts as the current time, so the selectedDate != null checks in the return methods pass
     * even when the intent carried no date.
     */
    private var selectedDate: Calendar? = Calendar.getInstance()
    /**
     * Tab codes 0 to 5 are compared with openTab to pick the key under which the date goes back
     * home.
     */
    private var calendarTab = 0
    private val panchangTab = 1
    private val shubTab = 2
    private val holidayTab = 3
    private val festivalTab = 4
    private val chogadiyaTab = 5
    /**
     * Each key names both the incoming extra read by readIntentExtras and the outgoing extra put
     * on the HomeActivity intent.
     */
    private val calendarExtraKey = "CalendarFragment"
    private val panchangExtraKey = "PanchangFragment"
    private val shubExtraKey = "ShubFragment"
    private val holidayExtraKey = "HolidayFragment"
    private val festivalExtraKey = "FestivalFragment"
    private val chogadiyaExtraKey = "ChogadiyaFragment"
    private val subscriptionExtraKey = "Subscription"
    /**
     * 20 matches none of the tab codes, so without a recognised extra no tab key is sent home;
     * returnToHome then adds the Subscription extra instead.
     */
    private var openTab = 20

    /**
     * The acknowledgement result reaches purchaseListener, whose onAcknowledged calls
     * returnToHome.
     */
    private fun processPurchase(purchase: Purchase) {
        billingManager.acknowledgePurchase(purchase, purchaseListener)
    }

    private fun dismissProgress() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    private fun queryProductDetails(binding: ActivitySubsriptionBinding, listener: ProductDetailsListener) {
        val runnable = Runnable { queryProductDetailsWith(binding, listener) }
        // Query right away when the billing client is connected, otherwise once it connects
        if (billingManager.billingClient != null && billingManager.billingClient.isReady) {
            android.util.Log.e("billing client", "in service")
            runnable.run()
        } else {
            android.util.Log.e("billing client", "else service out")
            billingManager.startConnection(runnable)
        }
        // Runs as soon as the query is started or deferred, not when the asynchronous product
        // details arrive.
        dismissProgress()
    }

    private fun queryProductDetailsWith(
        binding: ActivitySubsriptionBinding,
        listener: ProductDetailsListener
    ) {
        // Queries a single subscription product, selectedSku; the three plans share that id and
        // differ only by offer position.
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(selectedSku).setProductType("subs").build()
            )
        )
            .build()

        billingManager.billingClient
            .queryProductDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<ProductDetails> ->
                if (billingResult.responseCode == 0) {
                    if (skuDetailsList.size > 0) {
                        listener.onProductDetails(billingResult, skuDetailsList)
                    }
                }
            }
    }

    // Remembers the date and home tab to return to after a purchase
    private fun readIntentExtras() {
        // The chogadiya extra is checked on its own, before the chain below. If the intent also
        // holds one of the other five keys, that later match overwrites both the date and the tab.
        if (intent != null && intent.getSerializableExtra(chogadiyaExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(chogadiyaExtraKey) as Calendar
            openTab = chogadiyaTab
        }
        // Only the first present key in calendar, panchang, shub, holiday, festival order is
        // taken. With none, selectedDate stays the current time and openTab stays 20.
        if (intent != null && intent.getSerializableExtra(calendarExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(calendarExtraKey) as Calendar
            openTab = calendarTab
        } else if (intent != null && intent.getSerializableExtra(panchangExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(panchangExtraKey) as Calendar
            openTab = panchangTab
        } else if (intent != null && intent.getSerializableExtra(shubExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(shubExtraKey) as Calendar
            openTab = shubTab
        } else if (intent != null && intent.getSerializableExtra(holidayExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(holidayExtraKey) as Calendar
            openTab = holidayTab
        } else if (intent != null && intent.getSerializableExtra(festivalExtraKey) != null) {
            selectedDate = intent.getSerializableExtra(festivalExtraKey) as Calendar
            openTab = festivalTab
        }
    }

    /**
     * Offline, no query runs and only a toast is shown, so the price labels keep their initial
     * text for this visit.
     */
    private fun loadProductsIfOnline() {
        if (Utils.isOnline(this)) {
            queryProductDetails(binding, productDataListener)
        } else {
            Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupSubscriptionViews() {
        // Reviews come from a string array resource and scroll in a horizontal list.
        val reviews = ArrayList<String>()
        val review = resources.getStringArray(R.array.Reviews)
        reviews.addAll(listOf(*review))
        val lm = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvReviews.setLayoutManager(lm)
        mAdapter = ReviewAdapter()
        binding.rvReviews.adapter = mAdapter
        mAdapter.setReviews(reviews)
        binding.setHandler(this)
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.setCancelable(false)
        // BillingManager is built only if setupListeners has already assigned messageListener.
        // billingManager is lateinit, so reversing that order would leave it unset and the later
        // product query would throw.
        if (messageListener != null) billingManager = BillingManager(this, messageListener!!)
        // The discount flag picks between two price lists. Within each list all three plans use
        // the same product id, which also becomes selectedSku.
        if (remoteConfig != null && remoteConfig!!.getDiscountStatus()) {
            discountActive = true
            listSubs = ArrayList()
            // In this class these local prices are read only for the backend report, parsed to an
            // int in onPurchasesUpdated; the visible card prices come from the billing query.
            listSubs.add(SubscriptionPlan("premium.offer", "1 month", "39"))
            listSubs.add(SubscriptionPlan("premium.offer", "3 month", "99"))
            listSubs.add(SubscriptionPlan("premium.offer", "6 month", "149"))
            selectedSku = "premium.offer"
        } else {
            listSubs = ArrayList()

            listSubs.add(SubscriptionPlan("premium.monthly", "1 month", "49"))
            listSubs.add(SubscriptionPlan("premium.monthly", "3 month", "129"))
            listSubs.add(SubscriptionPlan("premium.monthly", "6 month", "179"))
            selectedSku = "premium.monthly"
        }
        // Index 2 is the six month plan, matching the initial selectedPlanIndex of 4.
        subscriptionData = listSubs[2]
    }

    /**
     * Reached from restore when a one-time pro purchase is found. Besides the flags returnToHome
     * sets, it also sets the in-app pro flag, and it adds no Subscription extra when no tab
     * matched.
     */
    private fun returnToHomeAsPro() {
        if (PreferenceUtills.getInstance(this).isLogin) {
            UserBeeen()
            val userBeen = Utils.getUserBeen()
            val request = ProfileUpdateRequest().apply {
                // For a logged-in user the pro status is also sent to the server through
                // ProfileViewModel2; otherwise only the local flags below change.
                setUserId(userBeen.getUserId())

                setPro(true)
            }
            profileViewModel?.updateProfile(request)

        }
        ProStatusManager.getInstance(this)
            .setProStatus(true)
        PreferenceUtills.getInstance(this)
            .setIsProAccount(true)
        PreferenceUtills.getInstance(this)
            .setIsInAppPro(true)

        // The chain picks the extra key from openTab, so home receives the date under the same key
        // it was opened with.
        val homeIntent = Intent(this, HomeActivity::class.java)
        if (selectedDate != null && openTab == chogadiyaTab) {
            homeIntent.putExtra(chogadiyaExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == calendarTab) {
            homeIntent.putExtra(calendarExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == panchangTab) {
            homeIntent.putExtra(panchangExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == shubTab) {
            homeIntent.putExtra(shubExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == holidayTab) {
            homeIntent.putExtra(holidayExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == festivalTab) {
            homeIntent.putExtra(festivalExtraKey, selectedDate)
        }

        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
        // Finishing after startActivity removes this screen, so back from home does not return
        // here.
        finish()
    }

    /**
     * Called after a subscription is acknowledged or found by restore. It sets the pro status and
     * account flags locally and, for a logged-in user, on the server, then goes home.
     */
    private fun returnToHome() {
        if (PreferenceUtills.getInstance(this).isLogin) {
            UserBeeen()
            val userbeen = Utils.getUserBeen()
            val request = ProfileUpdateRequest().apply {
                setUserId(userbeen.getUserId())
                setPro(true)
            }
            profileViewModel?.updateProfile(request)

        }
        ProStatusManager.getInstance(this)
            .setProStatus(true)
        PreferenceUtills.getInstance(this)
            .setIsProAccount(true)
        val homeIntent = Intent(this, HomeActivity::class.java)
        if (selectedDate != null && openTab == chogadiyaTab) {
            homeIntent.putExtra(chogadiyaExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == calendarTab) {
            homeIntent.putExtra(calendarExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == panchangTab) {
            homeIntent.putExtra(panchangExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == shubTab) {
            homeIntent.putExtra(shubExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == holidayTab) {
            homeIntent.putExtra(holidayExtraKey, selectedDate)
        } else if (selectedDate != null && openTab == festivalTab) {
            homeIntent.putExtra(festivalExtraKey, selectedDate)
        } else {
            // With openTab still 20 because no recognised extra came in, home receives the
            // Subscription key with its own name as the value.
            homeIntent.putExtra(subscriptionExtraKey, subscriptionExtraKey)
        }

        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
        finish()
    }

    /**
     * Fills the three price labels from the first product's offers; billingResult is not read.
     * Callers must pass a non-empty list, which queryProductDetailsWith ensures by calling the
     * listener only when entries exist.
     */
    private fun updatePriceLabels(
        billingResult: BillingResult,
        list: List<ProductDetails>?
    ) {
        if (list == null) return

        // Up to four offers fill the labels from entries 0, 1, 2; longer lists from entries 0, 2, 4
        if (list[0].subscriptionOfferDetails!!.size <= 4) {
            oneMonthIndex = 0
            threeMonthIndex = 1
            sixMonthIndex = 2
            binding.offerViewFirst.setVisibility(View.GONE)
            binding.offerViewSecond.setVisibility(View.GONE)
        } else {
            oneMonthIndex = 0
            threeMonthIndex = 2
            sixMonthIndex = 4
            binding.offerViewFirst.setVisibility(View.VISIBLE)
            binding.offerViewSecond.setVisibility(View.VISIBLE)
        }

        // Walks every offer with a counter i, and an offer whose position equals one of the three
        // indexes sets that card's label. With 6 offers, positions 0, 2 and 4 are shown and 1, 3
        // and 5 are skipped.
        var i = 0
        for (purchasePrice in list[0].subscriptionOfferDetails!!) {
            if (i == oneMonthIndex) {
                // When an offer has more than one pricing phase, the second phase's formatted
                // price is shown instead of the first, so a card displays the price that follows
                // any opening phase.
                if (purchasePrice.pricingPhases.pricingPhaseList.size > 1) binding.tvPriceOne.setText(
                    purchasePrice.pricingPhases.pricingPhaseList[1]?.formattedPrice.toString()
                )
                else binding.tvPriceOne.setText(purchasePrice.pricingPhases.pricingPhaseList[0]?.formattedPrice.toString())
            }
            if (i == threeMonthIndex) {
                if (purchasePrice.pricingPhases.pricingPhaseList.size > 1) binding.tvPriceThree.setText(
                    purchasePrice.pricingPhases.pricingPhaseList[1]?.formattedPrice.toString()
                )
                else binding.tvPriceThree.setText(purchasePrice.pricingPhases.pricingPhaseList[0]?.formattedPrice.toString())
            }
            if (i == sixMonthIndex) {
                if (purchasePrice.pricingPhases.pricingPhaseList.size > 1) binding.tvPriceSix.setText(
                    purchasePrice.pricingPhases.pricingPhaseList[1]?.formattedPrice.toString()
                )
                else binding.tvPriceSix.setText(purchasePrice.pricingPhases.pricingPhaseList[0]?.formattedPrice.toString())
            }
            i += 1
        }
    }

    private fun setupListeners() {
        // Second step of restore, reached only when no subscription was found; only results for
        // the inapp type are handled.
        inAppProductDataListener = object : PurchaseHistoryListener {
            override fun onPurchasesQueried(itemType: String?, list: List<Purchase>?) {
                if (itemType == "inapp") {
                    // Either of the two pro keys from resources counts as a pro purchase.
                    if (Utils.isInPurchaseList(list, getString(R.string.key_pro)) || Utils.isInPurchaseList(
                            list,
                            getString(R.string.festival_key_pro)
                        )
                    ) returnToHomeAsPro() else runOnUiThread {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.no_pro),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        productDataListener = object : ProductDetailsListener {
            override fun onProductDetails(
                billingResult: BillingResult?,
                list: List<ProductDetails>?
            ) {
                if (billingResult != null && list != null) {
                    // Both arguments must be non-null. The label update is posted to the UI thread
                    // because it touches views.
                    runOnUiThread { updatePriceLabels(billingResult, list) }
                }
            }
        }
        messageListener = object : BillingMessageListener {
            override fun onMessage(message: String?) {
                // Empty messages or errors show nothing. Once onDestroy has nulled
                // messageListener, both callbacks stay silent.
                if (messageListener != null && !message.isNullOrEmpty()) {
                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(message: String?, error: String?) {
                if (messageListener != null && !error.isNullOrEmpty()) {
                    Toast.makeText(applicationContext, error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        purchaseUpdateListener = object : PurchaseUpdateListener {
            override fun onPurchasesUpdated(
                billingResult: BillingResult,
                purchases: List<Purchase>
            ) {
                // Only the first purchase in the list is acknowledged and reported.
                processPurchase(purchases[0])
                // The backend report is sent only when online, while the acknowledgement above is
                // requested either way.
                if (Utils.isOnline(this@SubsriptionActivity)) {
                    // A logged-in user is reported by account id, otherwise by the device's
                    // ANDROID_ID.
                    var userId = ""
                    if (PreferenceUtills.getInstance(this@SubsriptionActivity).isLogin) {
                        UserBeeen()
                        userId = Utils.getUserBeen().getUserId()
                    } else {
                        userId = Settings.Secure.getString(
                            CalendarApplication.getAppContext()
                                .contentResolver, Settings.Secure.ANDROID_ID
                        )
                    }
                    var priditotl = 0
                    // The local plan price string becomes the reported amount, so "179" gives 179,
                    // and a non-numeric price reports 0.
                    try {
                        priditotl = subscriptionData.price.toInt()
                    } catch (e: NumberFormatException) {
                        priditotl = 0
                    }
                    // purchaseTime is in epoch milliseconds and becomes a Date for the request.
                    val purchaseTime = purchases.get(0).purchaseTime
                    val date = Date(purchaseTime)
                    requestBody = BillingRequestBody(
                        userId, purchases[0].purchaseToken,
                        subscriptionData.productId,
                        "bharat",
                        Utils.getLanguageForServer(0),
                        "android",
                        priditotl,
                        date,
                        "subscription"
                    )

                    // subscriptionData is the last tapped plan, so the reported product id and
                    // price follow the card selected when the purchase completes.
                    viewModel2.submitBilling(BillingRequestCallback(), requestBody)
                }
            }

            override fun onProductDetailsReady(
                responseCode: BillingResult,
                productDetails: List<ProductDetails>
            ) {
                // Called after purchaseProduct has fetched the product. The first product and
                // selectedPlanIndex go to launchBillingFlow, and this same listener object is
                // passed along with them.
                billingManager.launchBillingFlow(
                    this@SubsriptionActivity,
                    productDetails[0],
                    this,
                    selectedPlanIndex
                )
            }

            override fun onBillingError(responseCode: BillingResult) {}
        }
        purchaseListener = object : PurchaseListener {
            // The successful acknowledgement, reached after processPurchase, is what sends the
            // user home as pro.
            override fun onAcknowledged(purchase: Purchase, result: BillingResult) {
                returnToHome()
            }

            override fun onAcknowledgeFailed() {
                // Logs an analytics click and shows a fixed English toast; the user stays on this
                // screen.
                Analytics.getInstance().logClick(0, "fa_get_pro_failure")
                Toast.makeText(
                    applicationContext,
                    "Purchase Failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        subscriptionQueryListener = object : PurchaseHistoryListener {
            override fun onPurchasesQueried(skuType: String, list: List<Purchase>) {
                if (skuType == "subs") {
                    // An active subscription ends the restore. Otherwise restore goes on to
                    // one-time purchases, whose result arrives at inAppProductDataListener.
                    if (Utils.isInSubscriptionPurchaseList(list)) returnToHome() else billingManager.queryPurchases(
                        "inapp",
                        inAppProductDataListener,
                        messageListener
                    )
                }
            }
        }
    }

    fun showHelp() {
        HelpDialog(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LocaleHelper.onAttach before anything else uses it, so
        // resources are loaded through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_back -> finish()
                // Restore starts with the subs query; offline, only the no-network toast appears.
                R.id.tv_sub_restore -> if (Utils.isOnline(this)) {
                    billingManager.queryPurchases("subs", subscriptionQueryListener, messageListener)
                } else Toast.makeText(
                    FacebookSdk.getApplicationContext(),
                    getString(R.string.no_net_des),
                    Toast.LENGTH_SHORT
                )
                    .show()

                R.id.ly_purchase -> if (Utils.isOnline(this)) {
                    val values: MutableList<String> = ArrayList()
                    values.add(subscriptionData.productId)

                    // Online, purchaseProduct gets the current plan's product id; the details come
                    // back through onProductDetailsReady, which launches the billing flow.
                    billingManager.purchaseProduct(purchaseUpdateListener, messageListener, subscriptionData.productId)
                } else {
                    val toast2 = Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT)
                    toast2.show()
                }

                R.id.ly_help -> showHelp()
                R.id.cv_sub_one -> {
                    // Each card tap stores that card's offer index and plan, swaps the card
                    // backgrounds and shows only its own selected marker.
                    selectedPlanIndex = oneMonthIndex
                    subscriptionData = listSubs[0]
                    binding.cvSubOne.setBackgroundResource(R.drawable.ic_sub_background_selected)
                    binding.cvSubSix.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    binding.cvSubThree.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    binding.selectedOne.setVisibility(View.VISIBLE)
                    binding.selectedThree.setVisibility(View.GONE)
                    binding.selectedSix.setVisibility(View.GONE)
                }

                R.id.cv_sub_three -> {
                    binding.cvSubThree.setBackgroundResource(R.drawable.ic_sub_background_selected)
                    binding.cvSubSix.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    binding.cvSubOne.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    selectedPlanIndex = threeMonthIndex
                    subscriptionData = listSubs[1]

                    binding.selectedOne.setVisibility(View.GONE)
                    binding.selectedThree.setVisibility(View.VISIBLE)
                    binding.selectedSix.setVisibility(View.GONE)
                }

                R.id.cv_sub_six -> {
                    binding.cvSubSix.setBackgroundResource(R.drawable.ic_sub_background_selected)
                    binding.cvSubThree.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    binding.cvSubOne.setBackgroundResource(R.drawable.ic_sub_offer_background)
                    selectedPlanIndex = sixMonthIndex
                    subscriptionData = listSubs[2]
                    binding.selectedOne.setVisibility(View.GONE)
                    binding.selectedThree.setVisibility(View.GONE)
                    binding.selectedSix.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteConfig = RemoteConfigUtil()
        // The fetch is started here, before setupSubscriptionViews reads getDiscountStatus.
        remoteConfig!!.fechAndactivate(this)
        profileViewModel = ViewModelProvider(this)[ProfileViewModel2::class.java]
        viewModel2 = ViewModelProvider(this)[BillingViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subsription)

        readIntentExtras()
        setupListeners()
        setupSubscriptionViews()
        loadProductsIfOnline()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.release()
        // Listeners are nulled after release, so the messageListener checks in onMessage and
        // onError suppress any later toasts.
        purchaseUpdateListener = null
        messageListener = null
        purchaseListener = null
        subscriptionQueryListener = null
    }
}
