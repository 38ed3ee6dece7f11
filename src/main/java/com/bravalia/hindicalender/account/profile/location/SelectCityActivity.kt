/*
 * Lets the user pick a city from a fixed resource list and stores it in the saved user profile.
 * initViews loads the profile JSON from preferences and fills the place list. Tapping the city
 * field opens a search dialog, and typing there filters that list. A tap on a row goes through
 * onCityClick to saveSelectedCity, which writes the city and its coordinates back to the same
 * preference key. Continue only closes the screen, since saving already happened on selection.
 */
package com.bravalia.hindicalender.account.profile.location

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.Location
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.panchang.gujaraticalender.R
import databinding.ActivitySelectCityBinding
import databinding.CityDialogBinding

class SelectCityActivity : AppCompatActivity(), View.OnClickListener,
    CityAdapter.OnCityClickListener {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    private lateinit var binding: ActivitySelectCityBinding
    /**
     * Reused for every keystroke; after the first filter the adapter holds this very list, so it
     * is cleared and refilled in place.
     */
    private val searchResults = ArrayList<String>()
    private val topPlaces = ArrayList<String>()
    /**
     * A fresh Location created in initViews, so picking a city replaces whatever location the
     * stored profile had rather than editing it.
     */
    private var currentLocation: Location? = null
    private lateinit var cityDialog: AlertDialog
    private var userProfile : UserBeeen = UserBeeen()
    private val gson : Gson = Gson()
    private lateinit var progressDialog : ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city)
        initViews()
    }


    private fun initViews() {
        // Reads the same "profileobj" key that saveSelectedCity writes, so the profile makes a
        // full round trip through Gson on each selection.
        var stringprofile = PreferenceUtills.getInstance(this).getStringPreference("profileobj")
        userProfile = gson.fromJson(stringprofile, UserBeeen::class.java)

        // Without a first name, the greeting is the hello string alone.
        binding.tvHello.text = if (userProfile.firstName != null) "${getString(R.string.hello)} ${userProfile.firstName}"  else "${getString(R.string.hello)}"
        currentLocation = Location()
        topPlaces.addAll(resources.getStringArray(R.array.india_top_places))
        binding.tvCity.setOnClickListener(this)
        binding.tvContinue.setOnClickListener(this)
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)

    }




    /**
     * Each tap builds a new dialog and adapter; cityDialog always points to the latest one, which
     * is the dialog saveSelectedCity dismisses. Row taps reach the activity's onCityClick, since
     * the activity is the listener passed to the adapter.
     */
    private fun showCitySearchDialog() {
        val alertCity = AlertDialog.Builder(this)
        val dialogBinding = CityDialogBinding.inflate(layoutInflater)
        alertCity.setView(dialogBinding.root)
        cityDialog = alertCity.create()
        cityDialog.show()
        val adapter = CityAdapter(topPlaces, this)
        dialogBinding.rvCities.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dialogBinding.rvCities.adapter = adapter

        // Filters the top places by the typed text, ignoring case
        dialogBinding.etSearch.addTextChangedListener(object : TextWatcher , CityAdapter.OnCityClickListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.e("nothing","nothing")
            }

            // contains is called with ignoreCase true, so typing "PUR" would keep entries such as
            // "Jaipur" and "Kanpur"; an empty box matches every entry, so clearing it restores the
            // full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchResults.clear()
                for (i in topPlaces.indices) {
                    if(topPlaces[i].contains(s.toString(), true))
                        searchResults.add(topPlaces[i])
                }
                adapter.updateCities(searchResults)
            }

            override fun afterTextChanged(s: Editable?) {
                Log.e("nothing","nothing")
            }

            override fun onCityClick(city: String) {
              saveSelectedCity(city)
            }
        })
    }

    /**
     * Everything is saved at tap time: the label, the profile's city and location, and the
     * serialized profile are all updated before the dialog closes and Continue appears.
     */
    private fun saveSelectedCity(city: String) {
        binding.tvSelectedCity.text = city
       val  geopositions = Utils.getLocationFromAddress(city)
        // Stored as [longitude, latitude], in that order, as every reader takes them.
        currentLocation?.coordinates = listOf(geopositions.longitude, geopositions.latitude)
        Log.e("geopositios","in : ${currentLocation?.coordinates!![0]}")
        userProfile.city = city
        userProfile.location = currentLocation
        PreferenceUtills.getInstance(this).setStringPreference("profileobj",gson.toJson(userProfile).toString())
        cityDialog.dismiss()
        binding.tvContinue.visibility = View.VISIBLE
    }


    override fun onCityClick(city: String) {
        saveSelectedCity(city)
    }

    /**
     * Continue just finishes, relying on saveSelectedCity having already stored the choice.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvCity -> showCitySearchDialog()
            R.id.tvContinue -> {
                finish()
            }
        }
    }
}
