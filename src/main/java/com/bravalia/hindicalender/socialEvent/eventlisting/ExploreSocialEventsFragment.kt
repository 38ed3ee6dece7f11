/*
 * Shows social events in four horizontal lists (nearby, popular, featured and the signed-in user's
 * upcoming ones), all fetched through an activity-scoped ExploreEventsViewModel around one shared
 * latitude and longitude. The position comes from the saved personal-data city (geocoded off the
 * main thread), the signed-in user's stored coordinates, or a choice made in
 * CitySelectionFragment, and each position change goes through reloadEvents. onViewCreated starts
 * loadPersonalLocation and then runs setupViews, which creates the view model and adapters that
 * every load and show method relies on; onResume reloads again. Each list shows a loading view
 * while fetching and then either items or an empty message. Tapping an event hands it over through
 * the view model or CalendarManager and opens EventDetailActivity.
 */
package com.bravalia.hindicalender.socialEvent.eventlisting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.SocialEventApi
import app.ui.res.CalendarManager
import com.dana.socialevent.beens.RequestPopularEventsBeen
import com.dana.socialevent.beens.ResponseEventAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.google.firebase.firestore.GeoPoint
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.EventListingAdapter
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.cityselection.CitySelectionFragment
import com.bravalia.hindicalender.cityselection.LatLong
import com.bravalia.hindicalender.questionaire.data.PersonalDataClass
import com.bravalia.hindicalender.socialEvent.EventDetailActivity
import com.panchang.gujaraticalender.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import featured.FeaturedEventAdapter

import databinding.FragmentExploreSocialEventsBinding

 class ExploreSocialEventsFragment : Fragment(),
    UpcomingEventAdapter.OnAttendingStatusListener {


    /**
     * Set in onCreateView; every show method writes into its included layouts, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: FragmentExploreSocialEventsBinding
    /**
     * Obtained in setupViews from the activity's ViewModelProvider, so it outlives this fragment
     * and is the same instance anything else in that activity gets; every fetch goes through it.
     */
    lateinit var viewModel: ExploreEventsViewModel
    /**
     * Adapter of the nearby list. It and the popular adapter are separate instances of the same
     * class, both created empty in setupViews and filled by their show methods.
     */
    lateinit var event_listing_adapter: EventListingAdapter
    lateinit var featured_event_listing_adapter: FeaturedEventAdapter
    private lateinit var popular_event_listing_adapter: EventListingAdapter
    lateinit var featured_event_list_call_back: FeaturedEventAdapter.OnFeaturedEventClickListener

    /**
     * Used for the geocoding in loadPersonalLocation and cancelled in onDestroy, so a lookup still
     * running then does not go on to reload the destroyed view.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Stays null unless setupViews finds a signed-in user and calls setupUpcomingAdapter, which is
     * why showUpcomingEvents uses a safe call.
     */
    private var upcomingEventAdapter: UpcomingEventAdapter? = null
    private var searchHistory = ArrayList<String>()
    private val topPlaces = ArrayList<String>()
    /**
     * Starts empty and is replaced by Utils.getUserBeen() in setupViews only for a signed-in user,
     * so the user id sent with the nearby, featured and popular requests can be null for a guest.
     */
    private var user=UserBeeen()

    private var gson= Gson()

    /**
     * Nothing happens when no personal data is saved or its city is null or empty. Otherwise the
     * city is shown and stored at once, while its coordinates arrive later from the geocoding
     * below.
     */
    private fun loadPersonalLocation() {
        val gson = Gson()
        var  jsonData=PreferenceUtills.getInstance(requireContext()).getPersonalData()
        if(jsonData!=null){
            val personalData: PersonalDataClass = gson.fromJson(jsonData, PersonalDataClass::class.java)
            if(personalData.city!=null&&!personalData.city.equals("")){
                binding.locationLayout.cityName.setText(personalData.city)
                city=personalData.city
                // Geocode the saved city in the background, then apply the result on the main thread
                // and reload the lists for it
                coroutineScope.launch {
                    val loc: GeoPoint = Utils.getLocationFromAddress(personalData.city)
                    withContext(Dispatchers.Main) {
                        latitude=loc.latitude
                        longitude=loc.longitude
                        selectedDay = "today"
                        reloadEvents()
                    }
                }

            }
        }
    }
    /**
     * Reloads the lists for the current latitude and longitude. Featured events are not requested
     * here but follow from the nearby callback. Upcoming events need a signed-in user, so without
     * a user id that section is hidden instead. Uses viewModel and the adapters, so it must run
     * only after setupViews.
     */
    private fun reloadEvents(){
        loadNearbyEvents(selectedDay)
        loadPopularEvents(selectedDay)
        if(Utils.getUserBeen().userId!=null){
            loadUpcomingEvents("upcoming")
        }else{
            showUpcomingEvents(null)
        }
    }
    /**
     * Requests featured events near the current coordinates, together with the stored user id,
     * city, taluk and district; a null or empty result hides the featured section. Called only
     * from the two nearby callbacks, after nearby events are shown, whether that request succeeded
     * or failed.
     */
    private fun loadFeaturedEvents(){
        viewModel.fetchFeaturedEvents(object : SocialEventApi.EventListCallback {
            override fun onFailure() {
                // The UI is updated only when context is non-null; otherwise the result is dropped.
                if (context != null) {
                    showFeaturedEvents(null)
                }

            }

            override fun onSuccess(responeBeenList: List<SocialEventResponeBeen>?) {
                if (context != null) {
                    showFeaturedEvents(responeBeenList)
                }
            }

        }, true, latitude, longitude, 300000.0, null,
            "",user.userId,city,taluk,district)
    }

    /**
     * Puts the nearby section into its loading state, then asks for events near the current
     * coordinates; the callback replaces the loading view with items or an empty message and then
     * triggers the featured request.
     */
    private fun loadNearbyEvents(selectedDay: String) {
        binding.nearbyEventsLayout.eventsList.setVisibility(View.GONE)
        binding.nearbyEventsLayout.emptyText.setVisibility(View.GONE)
        binding.nearbyEventsLayout.loadingView.setVisibility(View.VISIBLE)
      viewModel.fetchNearbyEvents(object : SocialEventApi.EventListCallback {
            override fun onFailure() {
                if (context != null) {
                    showNearbyEvents(null)
                    loadFeaturedEvents()
                }

            }

            override fun onSuccess(responeBeenList: List<SocialEventResponeBeen>?) {
                if (context != null) {
                    showNearbyEvents(responeBeenList)
                    loadFeaturedEvents()
                }
            }

        }, true, latitude, longitude, 300000.0, null,
        "",user.userId)
    }

    /**
     * Builds the request from the current coordinates, the user id and the language from
     * Utils.getLanguageForServer(0), with a distance of 30000.0, which differs from the 300000.0
     * passed for nearby and featured events.
     */
    private fun loadPopularEvents(selectedDay: String) {
        binding.popularEventsLayout.eventsList.setVisibility(View.GONE)
        binding.popularEventsLayout.emptyText.setVisibility(View.GONE)
        binding.popularEventsLayout.loadingView.setVisibility(View.VISIBLE)
        var eventRequest= RequestPopularEventsBeen()
        eventRequest.setDistance(30000.0)
        eventRequest.setLat(latitude)
        eventRequest.setLong(longitude)
        eventRequest.setNearBy(true)
        eventRequest.setLanguage(Utils.getLanguageForServer(0))
        eventRequest.setUserId(user.userId)
        viewModel.fetchPopularEvents(
            object : SocialEventApi.EventListCallback {
                override fun onFailure() {
                    if (context != null) {
                        showPopularEvents(null)
                    }
                }

                override fun onSuccess(responeBeenList: List<SocialEventResponeBeen>?) {
                    // Logs only the first event, or the text null when the list is null or empty,
                    // since firstOrNull gives null in both cases.
                    Log.e("popularevents",responeBeenList?.firstOrNull().toString())

                    if (context != null) {
                        showPopularEvents(responeBeenList)
                    }
                }
            },
            true,
            eventRequest
        )
    }
    /**
     * Current search position. Both stay 0.0 until personal data, the signed-in user's stored
     * location or a city selection sets them, and every fetch reads them at call time.
     */
    var latitude:Double=0.0
    var longitude:Double=0.0

    /**
     * Set by onCitySelected (city also from personal data) and sent only with the featured
     * request.
     */
    var city: String?=null
    var taluk: String?=null
    var district: String?=null
    /**
     * Reset to today whenever the position changes; the load methods take it as an argument.
     */
    var selectedDay="today"
    /**
     * Wires the screen: section titles, the view model, the position of a signed-in user, click
     * handlers and the adapters of every list. For a signed-in user the upcoming adapter is
     * created and upcoming events load at once; for a guest the upcoming section is hidden.
     */
    private fun setupViews() {


        binding.nearbyEventsLayout.titleText.setText(getString(R.string.nearbyevents))
        binding.popularEventsLayout.titleText.setText(getString(R.string.popular_events))
        viewModel = ViewModelProvider(requireActivity()).get(ExploreEventsViewModel::class.java)

       if ( Utils.getUserBeen().userId!= null ) {
            user = Utils.getUserBeen()
           binding.locationLayout.cityName.setText(user.getCity())
           // The stored coordinates are read as longitude first, latitude second, so index 0 goes
           // to longitude and index 1 to latitude; a null location or coordinates list gives 0.0.
           longitude = user.location?.coordinates?.get(0) ?: 0.0
           latitude = user.location?.coordinates?.get(1) ?: 0.0
            Log.e("userbeenlocation",latitude.toString()+" : " + longitude.toString())
            setupUpcomingAdapter()

            loadUpcomingEvents("upcoming")

        } else {
            showUpcomingEvents(null)
        }
        binding.locationLayout.cityIcon.setOnClickListener {
            openCitySelection()
        }

         // Nearby and popular taps pass the event through the shared view model, while featured
         // taps below pass it through CalendarManager; both then open EventDetailActivity.
         event_listing_adapter = EventListingAdapter(null, EventListingAdapter.OnEventClickListener { responeBeen ->
             viewModel.setSelectedEvent(responeBeen)
             startActivity(Intent(requireContext(), EventDetailActivity::class.java))
         })

        featured_event_list_call_back = FeaturedEventAdapter.OnFeaturedEventClickListener { event, imagePath ->
            CalendarManager.getInstance().setSocialEvent(event)
            startActivity(Intent(requireContext(), EventDetailActivity::class.java))
        }
        featured_event_listing_adapter = FeaturedEventAdapter(null,featured_event_list_call_back)

        binding.nearbyEventsLayout.eventsList.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        binding.nearbyEventsLayout.eventsList.setAdapter(event_listing_adapter)
        binding.featuredEventsLayout.featuredEventsList.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        binding.featuredEventsLayout.featuredEventsList.setAdapter(featured_event_listing_adapter)
         popular_event_listing_adapter = EventListingAdapter(null, EventListingAdapter.OnEventClickListener { responeBeen ->
             viewModel.setSelectedEvent(responeBeen)
             startActivity(Intent(requireContext(), EventDetailActivity::class.java))
         })
        binding.popularEventsLayout.eventsList.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        binding.popularEventsLayout.eventsList.setAdapter(popular_event_listing_adapter)

        // This local array shadows the field of the same name; its entries are appended to the
        // field.
        val topPlaces = this.resources.getStringArray(R.array.india_top_places)
        this.topPlaces.addAll(topPlaces)

       binding.locationLayout.changeCityButton.setOnClickListener {
           openCitySelection()
       }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()

        }
        binding.helpLayout.helpButton.setOnClickListener {
            Analytics.getInstance().logClick(1,"fa_create_s_event_help")
            openWhatsAppHelp()
        }
    }


    /**
     * Fetches the signed-in user's events of the given type. Unlike the other loads, these
     * callbacks update views without checking context first.
     */
    private fun loadUpcomingEvents(type: String) {
        viewModel.fetchUserEvents(
            type,
            object : SocialEventApi.EventListCallback {
                override fun onFailure() {
                    showUpcomingEvents(null)
                }

                override fun onSuccess(responeBeenList: List<SocialEventResponeBeen>) {
                    showUpcomingEvents(responeBeenList)
                }
            }
        )
    }

    /**
     * Opens CitySelectionFragment as a dialog. A chosen location shows its city, sets the
     * coordinates and reloads everything, but only when its latitude is non-null. A chosen city
     * only updates district, taluk and city, keeping each old value when the new one is empty, and
     * starts no reload.
     */
    private fun openCitySelection() {
        val citySelectionFragment = CitySelectionFragment.FACTORY.newInstance(
            object : CitySelectionFragment.SelectionCallback {
                override fun onLocationSelected(geoData: LatLong) {
                    if (geoData.getLatitude() != null) {
                        binding.locationLayout.cityName.setText(geoData.getCity())
                       latitude=geoData.getLatitude().toDoubleOrNull()!!
                       longitude=geoData.getLongitude().toDoubleOrNull()!!
                        selectedDay = "today"
                        reloadEvents()
                    }
                }

                override fun onCitySelected(district: String, taluk: String, city: String) {
                    if (!district.isEmpty()) {
                        this@ExploreSocialEventsFragment.district = district
                    }
                    if (!taluk.isEmpty()) {
                        this@ExploreSocialEventsFragment.taluk = taluk
                    }
                    if (!city.isEmpty()) {
                        this@ExploreSocialEventsFragment.city = city
                    }
                }
            }
        )

        if (citySelectionFragment != null) {
            // Create and show the dialog.
            if (!citySelectionFragment.isVisible) {
                citySelectionFragment.show(
                    requireActivity().supportFragmentManager,
                    "citySelectionFragment"
                )
            }
        }



    }

    /**
     * Called only for a signed-in user. The fragment itself is the adapter's listener, so status
     * choices in the upcoming list reach onAttendingStatusChanged.
     */
    private fun setupUpcomingAdapter() {
        val layoutManager = LinearLayoutManager(
            requireActivity(), RecyclerView.HORIZONTAL, false
        )
        this.upcomingEventAdapter = UpcomingEventAdapter(null, this)
        binding.upcomingEventsLayout.upcomingEventsList.setLayoutManager(layoutManager)
        binding.upcomingEventsLayout.upcomingEventsList.setAdapter(upcomingEventAdapter)
    }
    /**
     * A list with at least one event fills the adapter and shows it. Null or empty hides the list
     * and shows an empty text that reads no_data when Utils.isOnline reports a connection and
     * no_net_des otherwise; for example, a failed request while offline arrives here as null and
     * shows no_net_des.
     */
    fun showNearbyEvents(responeBeenList: List<SocialEventResponeBeen>?) {
        if (responeBeenList != null && responeBeenList.size > 0) {
            event_listing_adapter.setEventList(responeBeenList)
            binding.nearbyEventsLayout.loadingView.setVisibility(View.GONE)
            binding.nearbyEventsLayout.eventsList.setVisibility(View.VISIBLE)
            binding.nearbyEventsLayout.emptyText.setVisibility(View.GONE)
        } else {
            binding.nearbyEventsLayout.loadingView.setVisibility(View.GONE)
            binding.nearbyEventsLayout.eventsList.setVisibility(View.GONE)
            binding.nearbyEventsLayout.emptyText.setVisibility(View.VISIBLE)
            val description =
                if (Utils.isOnline(requireActivity())) getString(R.string.no_data) else getString(R.string.no_net_des)
            binding.nearbyEventsLayout.emptyText.setText(description)
        }
    }
    /**
     * Unlike nearby and popular, featured events have no empty message: the whole container is
     * hidden when the list is null or empty.
     */
    fun showFeaturedEvents(responeBeenList: List<SocialEventResponeBeen>?) {
        if (responeBeenList != null && responeBeenList.size > 0) {
            featured_event_listing_adapter.setFeaturedEvents(responeBeenList)
            binding.featuredEventsLayout.featuredEventsContainer.setVisibility(View.VISIBLE)


        } else {
            binding.featuredEventsLayout.featuredEventsContainer.setVisibility(View.GONE)

        }
    }
    /**
     * Same states as showNearbyEvents, applied to the popular section and its own adapter.
     */
    fun showPopularEvents(responeBeenList: List<SocialEventResponeBeen>?) {
        Log.e("showPopularEvents","in")
        if (responeBeenList != null && responeBeenList.size > 0) {
            Log.e("showPopularEvents","in2")
            popular_event_listing_adapter.setEventList(responeBeenList)
            binding.popularEventsLayout.loadingView.setVisibility(View.GONE)
            binding.popularEventsLayout.eventsList.setVisibility(View.VISIBLE)
            binding.popularEventsLayout.emptyText.setVisibility(View.GONE)
        } else {
            binding.popularEventsLayout.loadingView.setVisibility(View.GONE)
            binding.popularEventsLayout.eventsList.setVisibility(View.GONE)
            binding.popularEventsLayout.emptyText.setVisibility(View.VISIBLE)
            val description =
                if (Utils.isOnline(requireActivity())) getString(R.string.no_data) else getString(R.string.no_net_des)
            binding.popularEventsLayout.emptyText.setText(description)
        }
    }



    /**
     * With events the container is shown and the list handed to the upcoming adapter; if that
     * adapter was never created, the container still becomes visible but no items are set.
     */
    fun showUpcomingEvents(responeBeenList: List<SocialEventResponeBeen>?) {
        if (responeBeenList != null && responeBeenList.size > 0) {
            binding.upcomingEventsLayout.upcomingEventsContainer.setVisibility(View.VISIBLE)
            upcomingEventAdapter?.setUpcomingEvents(responeBeenList)
        } else {
            binding.upcomingEventsLayout.upcomingEventsContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment; it only logs the outcome
     * of an attending-status update and leaves the UI unchanged.
     */
    class  AttendingStatusCallback: SocialEventApi.AttendingStatusListener {
        override fun onStatusFailure() {
            Log.d("Attending_status", "failure")
        }

        override fun onStatusSuccess( responseEventAttendingStatus: ResponseEventAttendingStatus) {
            Log.d("Attending_status", "sucess")
        }
    }

    /**
     * Only attending and may be attending send an update, and only for a signed-in user; any other
     * status, null included, opens EventDetailActivity for the event through CalendarManager. A
     * guest who picks attending gets neither an update nor the detail screen.
     */
    override fun onAttendingStatusChanged(
        responeBeen: SocialEventResponeBeen?,
        status: String?
    ) {

        if (status == "attending" || status == "may be attending") {
            if (Utils.getUserBeen().userId != null) {
                val statusBody =
                    RequstBodyAttendingStatus()
                statusBody.setStatus(status)
                statusBody.setUsersId(Utils.getUserBeen().userId)
                statusBody.setEventId(responeBeen!!._id)
                viewModel.updateAttendingStatus(
                    statusBody,
                    ExploreSocialEventsFragment.AttendingStatusCallback()
                )
            }
        } else {
            CalendarManager.getInstance().setSocialEvent(responeBeen)
            startActivity(Intent(requireContext(),
                EventDetailActivity::class.java))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_explore_social_events, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
    /**
     * Also runs right after onViewCreated when the fragment first appears, so the lists load then
     * and again each time it returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        reloadEvents()
    }
    /**
     * loadPersonalLocation only starts its geocoding here. Its reload is posted to the main
     * thread, which cannot run it until this method returns, so setupViews has created the view
     * model and adapters by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPersonalLocation()
        setupViews()
    }

    /**
     * Builds a send-to intent limited to the WhatsApp package and wraps it in a chooser; if no
     * activity can take it, a toast asks the user to install WhatsApp.
     */
    fun openWhatsAppHelp() {
        try {
            val uri = Uri.parse("smsto:" + "5550100199")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.setPackage("com.whatsapp")
            requireActivity().startActivity(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Install Whatsapp", Toast.LENGTH_LONG)
                .show()
        }
    }
}
