/*
 * Runs a search screen with a people tab and an events tab, where each search sends the text
 * field's content to SearchViewModel and shows the results in one RecyclerView whose adapter is
 * swapped to match the tab. Two flags coordinate the flow: searchStarted is set by the search
 * button and cleared when the text is emptied, and it must be true before a tab switch re-runs a
 * search, while userTabSelected tells the search button which kind of search to run. Tapping a
 * result stores its data in a field and opens a profile or event-detail screen through openScreen,
 * which goes through login first when the user is not logged in.
 */
package com.bravalia.hindicalender.search

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.login.LoginActivity
import com.bravalia.hindicalender.account.profile.ProfileViewActivity
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.search.data.Events
import com.bravalia.hindicalender.search.data.UserResponse
import com.bravalia.hindicalender.socialEvent.EventDetailActivity
import com.panchang.gujaraticalender.R
import databinding.ActivitySearchBinding
import searchmodel.SearchViewModel
import usermodel.UserViewModel

class SearchActivity : AppCompatActivity(), UserAdapter.UserClickListener, EventAdapter.EventClickListener {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Read from the text field just before each search, so it is always set before use.
     */
    lateinit var query: String
    /**
     * Set in onEventClick right before openScreen is called with type 7, which is the only case
     * that reads it.
     */
    lateinit var eventId: String
    private var users = ArrayList<UserResponse>()
    private var events = ArrayList<Events>()
    /**
     * Becomes true on a search-button press (even one with an empty query or no network) and false
     * when the text is emptied or cleared, so tab switches before the first explicit search run no
     * query.
     */
    var searchStarted = false
    /**
     * Defaults to true to match the people tab, which is added first and so starts selected.
     */
    var userTabSelected = true
    lateinit var userAdapter: UserAdapter
    lateinit var eventAdapter: EventAdapter
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Filled from the tapped user in onUserSelected and sent to the next screen under "userBeen".
     */
    private var userProfile = UserBeeen()
    private lateinit var userViewModel: UserViewModel
    private var pendingUser = UserBeeen()
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the setup calls below, since they all reach views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        createProgressDialog()
        setupRecyclerView()
        setupTabs()
        setupListeners()
        setupSearchAction()
        // The button stays unclickable until the text watcher sees non-empty text.
        binding.searchButton.isClickable = false
    }


    private fun createProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessage("please wait")
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.searchRecycler.layoutManager = linearLayoutManager
        // Both adapters start out holding the activity's initial empty lists, but only the user
        // adapter is attached at first; the event adapter is attached when an events search runs.
        userAdapter = UserAdapter(this, users, this)
        binding.searchRecycler.adapter = userAdapter
        eventAdapter = EventAdapter(this, events, this)
        binding.searchRecycler.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun setupTabs() {
        // The order of these two tabs fixes positions 0 and 1, which onTabSelected relies on.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.people)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.events)))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        if (Utils.isOnline(this@SearchActivity)) {
                            query = binding.searchEdit.text.toString()
                            if (searchStarted && query.isNotEmpty()) {
                                binding.searchRecycler.adapter = userAdapter
                                searchUsers(query)
                            }
                        }
                        // The flag is updated even when offline or before any search, so a later
                        // search-button press uses the tab now shown.
                        userTabSelected = true
                    }
                    1 -> {
                        if (Utils.isOnline(this@SearchActivity)) {
                            query = binding.searchEdit.text.toString()
                            if (searchStarted && query.isNotEmpty()) {
                                binding.searchRecycler.adapter = eventAdapter
                                searchEvents(query)
                            }
                        }
                        userTabSelected = false
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun searchEvents(query: String) {
        // Observes the LiveData returned for this query with the activity as lifecycle owner; a
        // null or empty result hides the list and shows the empty view but leaves the adapter's
        // previous rows in place.
        searchViewModel.getEvents(query).observe(this, {
            if (it != null && it.size > 0) {
                binding.searchRecycler.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                // The new result list replaces the field and is handed to the adapter, and then
                // the whole list is redrawn.
                events = it
                eventAdapter.setEvents(events)
                eventAdapter.notifyDataSetChanged()
            } else {
                binding.searchRecycler.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }

        })
    }

    private fun searchUsers(query: String) {
        // Unlike the event search, the user search also passes this activity to the view model.
        searchViewModel.getUsers(this, query).observe(this, {
            if (it != null && it.size > 0) {
                binding.searchRecycler.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                users = it
                userAdapter.setUsers(users)
                userAdapter.notifyDataSetChanged()
            } else {
                binding.searchRecycler.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        })
    }

    private fun setupSearchAction() {
        binding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Done key always runs a people search and attaches the user
                // adapter, whichever tab is selected; it returns true to consume the action, while
                // other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    query = binding.searchEdit.text.toString()
                    binding.searchRecycler.adapter = userAdapter
                    searchUsers(query)
                    hideKeyboard()
                    return true
                }
                return false
            }
        })
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { super.onBackPressed() }
        binding.searchButton.setOnClickListener {
            // Stays null when the search runs, so a toast is shown only for an empty query or no
            // network.
            var toast: String? = null
            searchStarted = true
            if (Utils.isOnline(this)) {
                query = binding.searchEdit.text.toString()
                if (query.isEmpty()) {
                    toast = "Enter data to search"
                } else {
                    // The adapter must be swapped before searching so results land in the list
                    // that matches the selected tab.
                    if (userTabSelected) {
                        binding.searchRecycler.adapter = userAdapter
                        searchUsers(query)
                    } else {
                        binding.searchRecycler.adapter = eventAdapter
                        searchEvents(query)
                    }
                    hideKeyboard()
                }
            } else {
                toast = getString(R.string.no_net_des)
            }
            if (toast != null) {
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
            }
        }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val clear = s.toString().isEmpty()
                // Emptying the field resets the search state and greys out the button, and any
                // non-empty text enables it again.
                if (clear) {
                    searchStarted = false
                    binding.searchButton.isClickable = false
                    binding.searchButton.background = ContextCompat.getDrawable(this@SearchActivity, R.drawable.search_fade_out)
                    binding.searchRecycler.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.searchButton.isClickable = true
                    binding.searchButton.background = ContextCompat.getDrawable(this@SearchActivity, R.drawable.kundali_button_states_remidies)
                }
            }
        })
        binding.clearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                searchStarted = false
                // Clearing the text also fires onTextChanged above, which disables the search
                // button.
                binding.searchEdit.text.clear()
                binding.searchRecycler.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Copies the tapped user's fields into userProfile, then opens the profile screen with type 6;
     * when offline only a toast is shown.
     */
    override fun onUserSelected(userData: UserResponse) {
        if (Utils.isOnline(this)) {
            userProfile.setUserEmail(userData.getUserEmail())
            userProfile.setUserMob(userData.getUserMob())
            userProfile.setLanguage(userData.getLanguage())
            // The login type is converted to Int only when present, and otherwise stays null.
            userProfile.setLoginType(if (userData.getLoginType() != null) userData.getLoginType()
                ?.toInt() else null)
            userProfile.setUserMob(userData.getUserMob())
            userProfile.setUserName(userData.getUserName())
            userProfile.setFirstName(userData.getFirstName())
            userProfile.setLastName(userData.getLastName())
            userProfile.setCity(userData.getCity())
            userProfile.setCountry(userData.getCountry())
            userProfile.setFacebookId(userData.getFacebookId())
            userProfile.setImageURL(userData.getImageURL())
            userProfile.setIsBanned(userData.isBanned())
            userProfile.setIsVerified(userData.isVerified())
            userProfile.setIsPrivateProfile(userData.isPrivateProfile())
            userProfile.setDeviceId(userData.getDeviceId())
            userProfile.setAndroidVersion(userData.getAndroidVersion())
            userProfile.setJoinDate(userData.getJoinDate().toString())
            userProfile.setIOSVersion(userData.getIOSVersion())
            userProfile.setAppVersion(userData.getAppVersion())
            userProfile.setPushNotificationId(userData.getPushNotificationId())
            // The response's _id becomes the profile's user id.
            userProfile.setUserId(userData._id)
            openScreen(ProfileViewActivity::class.java, 6)
        } else {
            Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onEventClick(event: Events) {
        if (Utils.isOnline(this)) {
            eventId = event._id.toString()
            // Type 7 makes openScreen attach eventId to the intent.
            openScreen(EventDetailActivity::class.java, 7)
        } else {
            Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
        }
    }

    // Opens the screen directly when logged in, otherwise goes through login carrying the target type
    fun openScreen(activityClass: Class<*>?, type: Int) {
        // Login state is read from PreferenceUtills on each call.
        if (PreferenceUtills.getInstance(this).isLogin()) {
            // When logged in, type 5 returns without opening anything.
            if (type == 5) {
                return
            }
            if (activityClass != null) {
                // The two chained apply blocks add the payload for the type: 6 adds userProfile as
                // "userBeen" and 7 adds eventId as "eventId"; a null class starts nothing.
                startActivity(Intent(this, activityClass).apply { if (type == 6) this.putExtra("userBeen", userProfile) }.apply { if (type == 7) this.putExtra("eventId", eventId) })
            }
        } else {
            // When not logged in, the login screen is started with the type under "class" plus the
            // same payload extras, so the target type and its data reach that screen.
            startActivity(Intent(this, LoginActivity::class.java).apply { this.putExtra("class", type) }.apply { if (type == 6) this.putExtra("userBeen", userProfile) }.apply { if (type == 7) this.putExtra("eventId", eventId) })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    fun hideKeyboard() {
        // The focused view's window token is needed to hide the keyboard; when nothing has focus,
        // nothing is done.
        val view = getCurrentFocus()
        if (view != null) {
            // The !! assumes the input method service is available and throws if it is not.
            ContextCompat.getSystemService(this, InputMethodManager::class.java)!!.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }
}
