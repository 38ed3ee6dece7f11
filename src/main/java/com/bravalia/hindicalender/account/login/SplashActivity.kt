/*
 * Shows the splash screen and checks remote config for an optional update and for a forced update
 * based on the year. Unless the forced update was raised, it then routes to the language selection
 * screen after a delay. onCreate runs the steps in a fixed order: fetchRemoteConfig must come
 * first, because checkForUpdates reads the lateinit remoteConfigUtil. Deep-link query parameters
 * and intent extras are then copied into fields, and a delayed post hands those fields to
 * navigateToLanguageSelection. The update check runs again in onStart and onResume, and the
 * isShowing guards stop each dialog from stacking.
 */
package com.bravalia.hindicalender.account.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.dailyshare.data.model.response.Data
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity
import com.panchang.gujaraticalender.R
import java.util.Calendar

class SplashActivity : AppCompatActivity() {

    /**
     * Filled from intent extras by readExtrasFromIntent; these five are forwarded under the same
     * keys whenever they are non-empty.
     */
    private var articleId: String ?= null
    private var screenNumber: String ?= null
    private var festivalId: String ?= null
    private var eventId: String ?= null
    private var userId: String ?= null
    /**
     * Set by checkForUpdates; only onCreate reads it, to decide whether navigation is scheduled at
     * all.
     */
    private var forceUpdateShown = false
    /**
     * Kept so that repeated checks from onStart and onResume can see this dialog is still showing
     * and not build another; forceUpdateDialog plays the same role for the forced dialog.
     */
    private var updateDialog: AlertDialog? = null
    private var forceUpdateDialog: AlertDialog? = null
    private lateinit var remoteConfigUtil: RemoteConfigUtil
    /**
     * Created for any launch that carries a data URI, even one with no query parameters, so a
     * non-null value marks a deep-link launch.
     */
    private var userData: Data? = null
    /**
     * Deep-link query values; each non-empty one adds its own extra and a screenNumber in
     * navigateToLanguageSelection.
     */
    private var horoscope:String ?= null
    private var musicShare: String ?= null
    private var panchangShare: String ?= null
    private var panchangDeepLink: String ?= null
    private var socialEvent: String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Fetch the remote config and check for updates
        fetchRemoteConfig()
        checkForUpdates()

        // When the forced dialog was raised, no navigation is scheduled, so the user stays on the
        // splash with that dialog.
        if (!forceUpdateShown) {
            // If the force update dialog is not shown, proceed to language selection
            readDeepLinkParams()
            readExtrasFromIntent()
            scheduleNavigation()
        }
    }

    /**
     * Each field is set only when its parameter is present, so absent keys leave fields null; the
     * eventId query key fills socialEvent, while the eventId field comes only from extras.
     */
    private fun readDeepLinkParams() {
        val data = intent.data
        if (data != null) {
            userData = Data(

            )
            if (data.getQueryParameter("music") != null) {
                musicShare = data.getQueryParameter("music")
            }
            if (data.getQueryParameter("panchang_share") != null) {
                panchangShare = data.getQueryParameter("panchang_share")
            }
            if (data.getQueryParameter("panchang") != null) {
                panchangDeepLink = data.getQueryParameter("panchang")
            }

            if (data.getQueryParameter("name") != null) {
                userData!!.setName(data.getQueryParameter("name"))
            }
            if (data.getQueryParameter("guid") != null) {
                userData!!.setGuid(data.getQueryParameter("guid"))
            }
            if (data.getQueryParameter("language") != null) {
                userData!!.setLanguage(data.getQueryParameter("language"))
            }
            if (data.getQueryParameter("horoscope") != null) {
                horoscope = data.getQueryParameter("horoscope")
            }
            if (data.getQueryParameter("eventId") != null) {
                socialEvent = data.getQueryParameter("eventId")
            }
        }
    }

    /**
     * Runs in onCreate, onStart and onResume, so a first launch calls it three times in a row; the
     * isShowing guards here and in showForceUpdateDialog keep that to one dialog each.
     */
    private fun checkForUpdates() {
        if (remoteConfigUtil.appUpdateStatus) {
            // The optional prompt appears only for update type 0 with a remote version above 510,
            // and not again while it is on screen. Later just dismisses it.
            if (remoteConfigUtil.appUpdateType == 0 && 510 < remoteConfigUtil.appCurrentVersion && updateDialog?.isShowing != true) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.app_update_info))
                    .setPositiveButton(getString(R.string.update)) { dialogInterface, _ ->
                        Utils.openUpdate(this)
                        dialogInterface.dismiss()
                    }
                    .setNegativeButton(getString(R.string.later)) { dialogInterface, _ -> dialogInterface.dismiss() }
                    .setCancelable(false)
                    .create()
                    .also { updateDialog = it }
                    .show()
            }
        }

        // Force an update once the current year is past 2024
        val fdate = Calendar.getInstance()
        // The year comes from the device clock in the default time zone, so changing the device
        // date changes whether the forced dialog appears.
        val currentyear = fdate[Calendar.YEAR]
        if (currentyear > 2024) {
            showForceUpdateDialog()
            forceUpdateShown = true
        }
    }

    private fun scheduleNavigation() {
        // Handler() with no argument binds to the calling thread's looper, here the main thread,
        // so navigation runs on the UI thread five seconds after onCreate.
        Handler().postDelayed({
            navigateToLanguageSelection()
        }, 5000)
    }

    private fun readExtrasFromIntent() {
        articleId = intent.extras?.getString("articleId")
        screenNumber = intent.extras?.getString("screenNumber")
        festivalId = intent.extras?.getString("festivalId")
        eventId = intent.extras?.getString("eventId")
        userId = intent.extras?.getString("userId")
    }

    /**
     * screenNumber is a plain extra, so each later putExtra replaces the earlier one: a link with
     * both horoscope and music ends with "6", and a non-empty screenNumber extra from the
     * launching intent overrides every deep-link value.
     */
    private fun navigateToLanguageSelection() {
        val intent = Intent(this, LanguageSelectionActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK; with both set, the existing
            // task is cleared and the language screen becomes its root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (!socialEvent.isNullOrEmpty()) {
                putExtra("socail_event", socialEvent)
                putExtra("screenNumber", "14")
            }
            if (!horoscope.isNullOrEmpty()) {
                putExtra("horoscope", horoscope)
                putExtra("screenNumber", "3")
            }
            // guid and panchang both map to "4"; when both are present, the panchang value also
            // travels under its own key.
            if (userData?.guid != null) {
                putExtra("daily_status", userData)
                putExtra("screenNumber", "4")
            }
            if (!panchangDeepLink.isNullOrEmpty()) {
                putExtra("panchangdeep", panchangDeepLink)
                putExtra("screenNumber", "4")
            }
            if (!panchangShare.isNullOrEmpty()) {
                putExtra("panchang_share", panchangShare)
                putExtra("screenNumber", "5")
            }
            if (!musicShare.isNullOrEmpty()) {
                putExtra("music_share", musicShare)
                putExtra("screenNumber", "6")
            }
            // articleId is forwarded only when a data URI was present, since userData is set only
            // in readDeepLinkParams.
            if (userData != null) {
                if (!articleId.isNullOrEmpty())
                    putExtra("articleId", articleId)
            }
            if (!screenNumber.isNullOrEmpty())
                putExtra("screenNumber", screenNumber)
            if (!festivalId.isNullOrEmpty())
                putExtra("festivalId", festivalId)
            if (!eventId.isNullOrEmpty())
                putExtra("eventId", eventId)
            if (!userId.isNullOrEmpty())
                putExtra("userId", userId)


        }
        startActivity(intent)
        finish()
    }

    private fun fetchRemoteConfig() {
        remoteConfigUtil = RemoteConfigUtil()
        remoteConfigUtil.fechAndactivate(this)
    }

    override fun onStart() {
        // Runs before super.onStart(); together with onResume, this repeats the check whenever the
        // activity comes back to the foreground, such as after returning from the screen the
        // update button opens.
        checkForUpdates()
        super.onStart()
    }

    override fun onResume() {
        checkForUpdates()
        super.onResume()

    }

    override fun onBackPressed() {
        // Disable the back button functionality
    }

    /**
     * The dialog is not cancelable and has only a positive button, so it closes only through that
     * button, and the next onStart or onResume raises it again.
     */
    private fun showForceUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.force_update_text))
        builder.setPositiveButton(getString(R.string.update)) { dialogInterface, _ ->
            Utils.openUpdate(this)
            dialogInterface.dismiss()
        }
        builder.setCancelable(false)

        // The builder and dialog are created on every call even when the guard below skips
        // showing; only a dialog that is shown is kept in forceUpdateDialog.
        val alertDialog = builder.create()
        // Skips showing while the activity is finishing, since a dialog needs a live window to
        // attach to, and while the same dialog is still on screen.
        if (!isFinishing && forceUpdateDialog?.isShowing != true) {
            forceUpdateDialog = alertDialog
            alertDialog.show()
        }
    }
}
