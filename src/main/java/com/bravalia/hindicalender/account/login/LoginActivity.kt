/*
 * Runs a login screen that offers Google sign-in, phone sign-in, a skip option and a help dialog,
 * above a slider that auto-advances every 3000 ms. Intent extras are read once in initViews and
 * record where the user came from and where to go next. A successful Google sign-in builds a
 * UserBeeen profile and, when online, passes it to LoginViewModel.createUser. The userResponse
 * observer then chooses the next screen in this order: profile creation for new users, event
 * detail for isFromEvent, then the targetClassId table. The phone path sends the same routing
 * extras to PhoneLoginActivity.
 */
package com.bravalia.hindicalender.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.ProfileViewActivity
import com.bravalia.hindicalender.account.profile.createProfile.CreateProfileActivity
import com.bravalia.hindicalender.account.rest.user.Location
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.home.HelpDialog
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity
import com.bravalia.hindicalender.search.SearchActivity
import com.bravalia.hindicalender.socialEvent.CreateSocialEventActivity
import com.bravalia.hindicalender.socialEvent.EventDetailActivity
import com.bravalia.hindicalender.ui.checklist.CreateCheckListActivity
import com.bravalia.hindicalender.ui.events.CreateEventActivity
import com.bravalia.hindicalender.ui.holiday.CreateHolidayActivity
import com.bravalia.hindicalender.ui.notes.CreateNotesActivity
import com.panchang.gujaraticalender.R
import app.ui.res.AdHostActivity
import slider.SliderPagerAdapter
import databinding.ActivityLoginBinding
import config.FeatureFlags
import java.util.Calendar

/**
 * All four clickable views register this activity as their listener, so every button press is
 * handled in onClick by view id.
 */
class LoginActivity : AdHostActivity(), View.OnClickListener {

    /**
     * Set in onCreate before anything else runs; the runnable, initViews and onClick dereference
     * it with !!, so they rely on onCreate having run first.
     */
    private var binding: ActivityLoginBinding? = null

    /**
     * Assigned in initViews, and setupObservers reads it, so initViews must run before
     * setupObservers.
     */
    lateinit var loginViewModel: LoginViewModel

    /**
     * Taken from the "userBeen" extra and passed on unchanged to ProfileViewActivity,
     * CreateProfileActivity (class 6) and PhoneLoginActivity.
     */
    private var userBeen: UserBeeen? = null
    /**
     * The one instance filled by forwardGoogleAccount; repeated sign-ins overwrite the same
     * object, and when the account is null it keeps whatever contact fields it already held.
     */
    private val userProfile = UserBeeen()

    /**
     * Filled only when a "calendar" extra is present; it is forwarded only to CreateNotesActivity
     * (class 1) and PhoneLoginActivity.
     */
    private var calendar: Calendar? = null

    private var eventId: String? = null
    /**
     * Picks the post-login destination in the userResponse observer; it becomes 20 when the
     * "class" extra is absent, which routes to LanguageSelectionActivity.
     */
    private var targetClassId: Int? = null

    private var fromHome: Boolean = false
    private var fromNav: Boolean = false
    private var isFromEvent: Boolean = false
    /**
     * Read from the "eventID" key (capital D), which is separate from eventId's "eventId" key;
     * only the isFromEvent route and PhoneLoginActivity receive it.
     */
    private var eventIdExtra: String? = ""

    private var pagerAdapter: SliderPagerAdapter? = null

    // Advances the slider to the next page (wrapping around) and reschedules itself
    private val handler = Handler()
    /**
     * With 3 pages, index 2 wraps to 0 and index 0 moves to 1; because it calls startSlider again,
     * it repeats every 3000 ms until onDestroy removes it.
     */
    private val sliderRunnable = Runnable {
        val index = binding!!.viewPager.currentItem
        Log.e("viewSlider", index.toString())
        var nextIndex = index
        // If the adapter has 0 pages, 0 < -1 is false, so nextIndex stays 0.
        if (nextIndex < pagerAdapter!!.count - 1) {
            nextIndex = nextIndex + 1
        } else {
            nextIndex = 0
        }
        Log.e("viewSliderAfter", nextIndex.toString())
        binding!!.viewPager.setCurrentItem(nextIndex, true)
        startSlider()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding must exist before initViews, because initViews dereferences it immediately.
        binding = DataBindingUtil.setContentView<ActivityLoginBinding>(
            this,
            R.layout.activity_login
        )
        initViews()
        setupObservers()
    }

    private fun initViews() {
        // The extra is cast only when present, so calendar stays null when the caller sends none.
        if (intent != null) {
            if (intent.getSerializableExtra("calendar") != null) {
                calendar = intent.getSerializableExtra("calendar") as Calendar
            }
        }

        fromHome = intent.getBooleanExtra("home", false)

        fromNav = intent.getBooleanExtra("nav", false)

        eventId = intent.getStringExtra("eventId")

        // The nullable cast gives null when the extra is missing, instead of throwing.
        userBeen = intent.getSerializableExtra("userBeen") as UserBeeen?

        targetClassId = intent.getIntExtra("class", 20)

        isFromEvent = intent.getBooleanExtra("isFromEvent", false)

        eventIdExtra = intent.getStringExtra("eventID")

        // ViewModelProvider scoped to this activity returns the same LoginViewModel across
        // configuration changes, so its userResponse survives a rotation.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding!!.tvGoogle.setOnClickListener(this@LoginActivity)
        binding!!.tvPhone.setOnClickListener(this@LoginActivity)
        binding!!.tvSkip.setOnClickListener(this@LoginActivity)
        binding!!.lyHelp.setOnClickListener(this@LoginActivity)
        title = "Login/Signup"
        pagerAdapter = SliderPagerAdapter(supportFragmentManager)
        binding!!.viewPager.adapter = pagerAdapter
        // LinkMovementMethod lets the links inside the terms text respond to taps.
        binding!!.tvTerms.setMovementMethod(LinkMovementMethod.getInstance())
        // Schedules the first slide change 3000 ms after setup.
        startSlider()
    }

    private fun setupObservers() {
        // the flag check
        if (!FeatureFlags.socialEventsEnabled) {
            // With social events disabled, the phone button and the social login block are hidden,
            // leaving Google sign-in and skip.
            binding?.tvPhone?.visibility = View.GONE
            binding?.lySocialLogin?.visibility = View.GONE
        }

        // observer
        loginViewModel.userResponse.observe(
            this
        ) { createUserResponse ->
            if (FeatureFlags.socialEventsEnabled) {
                // The new-user branch applies only when the flag is on; with `== true`, a null
                // data or a null isNewUser counts as an existing user and falls through to the
                // routing below.
                if (createUserResponse.data?.isNewUser == true) {
                    val intent = Intent(this, CreateProfileActivity::class.java)
                    intent.putExtra("isLogin", true)
                    intent.putExtra("isFromEvent", isFromEvent)
                    intent.putExtra("class", targetClassId)
                    // The extras match what the destinations below receive: userBeen only for
                    // class 6 and eventId only for class 7.
                    if (targetClassId == 6) {
                        intent.putExtra("userBeen", userBeen)
                    }
                    if (targetClassId == 7) {
                        intent.putExtra("eventId", eventId)
                    }
                    // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the
                    // new screen does not return to login.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    return@observe
                }
            }

            // isFromEvent takes precedence over targetClassId, so the class table below is skipped
            // entirely for event sign-ins.
            if (isFromEvent) {
                val intent = Intent(this, EventDetailActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.putExtra("eventID", eventIdExtra)
                startActivity(intent)
                finish()
                return@observe
            }

            // Each known class id opens one screen, clears the task and shows the success toast.
            when (targetClassId) {
                // 20 is both the explicit value and the default used when no "class" extra was
                // sent.
                20 -> {
                    val intent = Intent(this, LanguageSelectionActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                0 -> {
                    val intent = Intent(this, CreateCheckListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                1 -> {
                    val intent = Intent(this, CreateNotesActivity::class.java)
                    // Only the notes screen receives the calendar, and only when one was passed
                    // in.
                    calendar?.let { intent.putExtra("calendar", it) }
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                2 -> {
                    val intent = Intent(this, CreateEventActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                3 -> {
                    val intent = Intent(this, CreateHolidayActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                4 -> {
                    val intent = Intent(this, CreateSocialEventActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                5 -> {
                    val intent = Intent(this, SearchActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                6 -> {
                    // Unlike the other cases, no task-clearing flags are set here, so the profile
                    // screen opens on top of the existing task.
                    val intent = Intent(this, ProfileViewActivity::class.java)
                    intent.putExtra("userBeen", userBeen)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                7 -> {
                    val intent = Intent(this, EventDetailActivity::class.java)
                    intent.putExtra("eventId", eventId)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }

                else -> {
                    // Any other class id shows the toast but starts nothing, so the user stays on
                    // this screen.
                    Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_SHORT).show()
                    return@observe
                }
            }
        }
    }

    fun startSlider() {
        // Each call queues one more run of sliderRunnable on the main-thread handler.
        handler.postDelayed(sliderRunnable, 3000)
    }

    override fun attachBaseContext(context: Context) {
        // The context returned by LocaleHelper.onAttach becomes the base context, so this activity
        // resolves its resources through it.
        super.attachBaseContext(LocaleHelper.onAttach(context))
    }

    override fun onBackPressed() {
        // Home and nav log separate analytics events; if both extras were true, both events are
        // logged.
        if (fromHome) {
            Analytics.getInstance().logClick(1, "fa_so_eve_home_login_back")
        }
        if (fromNav) {
            Analytics.getInstance().logClick(1, "fa_so_event_nav_login_back")
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tvPhone -> {
                val viewBinding = binding
                // The terms checkbox must be ticked before either phone or Google sign-in can
                // proceed; otherwise a toast is shown and nothing else happens.
                if (!viewBinding!!.cbTerms.isChecked) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.please_check_terms),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // PhoneLoginActivity receives every routing extra this screen was given, so it can
                // route onward in the same way after phone login.
                val intent = Intent(this, PhoneLoginActivity::class.java)

                if (fromHome) {
                    intent.putExtra("home", true)
                }

                if (fromNav) {
                    intent.putExtra("nav", true)
                }

                intent.putExtra("userBeen", userBeen)
                intent.putExtra("isFromEvent", isFromEvent)
                intent.putExtra("eventID", eventIdExtra)
                intent.putExtra("class", targetClassId)
                calendar?.let { intent.putExtra("calendar", it) }

                if (targetClassId == 7) {
                    intent.putExtra("eventId", eventId)
                }

                startActivity(intent)
                // Finishing here takes the login screen off the back stack once phone login
                // starts.
                finish()
            }

            R.id.tvGoogle -> {
                val viewBinding2 = binding
                if (!viewBinding2!!.cbTerms.isChecked) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.please_check_terms),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    // Only a successful sign-in continues, through forwardGoogleAccount; a failure
                    // leaves the screen as it is.
                    signInWithGoogle(object : AdHostActivity.GoogleSignInCallback {
                        override fun onSuccess(account: GoogleSignInAccount?) {
                            forwardGoogleAccount(account)
                        }

                        override fun onFail(throwable: Throwable) {}
                    }, "null")
                }
            }

            R.id.tvSkip -> {
                if (fromHome) {
                    Analytics.getInstance().logClick(1, "fa_so_eve_home_login_back")
                }
                if (fromNav) {
                    Analytics.getInstance().logClick(1, "fa_so_event_nav_login_back")
                }

                // Skip is saved in preferences, but this activity is not finished, so Back from
                // language selection returns here.
                PreferenceUtills.getInstance(this).setSkip(true)
                startActivity(Intent(this, LanguageSelectionActivity::class.java))
            }

            // Data binding exposes this ly_help id as lyHelp, which is the view given a listener
            // in initViews.
            R.id.ly_help -> {
                openHelp()
            }
        }
    }

    private fun forwardGoogleAccount(account: GoogleSignInAccount?) {
        if (fromHome) {
            Analytics.getInstance().logClick(1, "fa_so_eve_home_login_success")
        }
        if (fromNav) {
            Analytics.getInstance().logClick(1, "fa_so_event_nav_login_success")
        }

        // Contact fields are filled only from a non-null account; the language, login type and
        // location below are set in every case.
        if (account != null) {
            userProfile.setUserEmail(account.getEmail())
            userProfile.setImageURL(account.getPhotoUrl().toString())
            // For the given name "A" and the family name "B", the user name becomes "A B".
            userProfile.setUserName(account.getGivenName() + " " + account.getFamilyName())
            userProfile.setFirstName(account.getGivenName())
            userProfile.setLastName(account.getFamilyName())
            userProfile.setCheckuser(true)
        }

        userProfile.setLanguage(Utils.getLanguageForServer(0))
        userProfile.setLoginType(1)
        val location = Location()
        // The location is always sent as coordinates (0.0, 0.0) on this path.
        location.setCoordinates(listOf(0.0, 0.0))
        userProfile.setLocation(location)

        // The profile is stored through Utils before the connectivity check, so it is saved even
        // when the network call is not made.
        Utils.setUserBeen(userProfile)

        // The createUser result arrives through the userResponse observer in setupObservers, which
        // does all navigation; offline, only a toast is shown and the screen stays.
        if (Utils.isOnline(this)) {
            loginViewModel
                .createUser(userProfile)
        } else {
            Toast.makeText(
                this,
                getString(
                    R.string.no_net_des
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun openHelp() {
        // Creating the HelpDialog with this activity is the only action taken for the help button.
        HelpDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callback ends the slider loop, so sliderRunnable does not run
        // against this activity's binding after destruction.
        handler.removeCallbacks(sliderRunnable)
    }
}
