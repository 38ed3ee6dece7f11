/*
 * Collects a person's name, gender, birth date, birth time and birth place into a Profile, then
 * either saves it as a new selected profile or updates an existing one. A profile passed in the
 * intent puts the screen in edit mode and fills the views from it. Otherwise a blank Profile is
 * filled by the date, time and place pickers, whose callbacks write straight into the shared
 * profile field. On confirm, the typed name is copied in and completeness is checked. A new
 * profile then leads to the page chosen by the target extra, and the screen closes.
 */
package com.bravalia.hindicalender.shop

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.PlaceSearchActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileSelectionFragment
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileViewModel
import com.panchang.gujaraticalender.R
import databinding.ActivityAddProfileKnowAboutBinding

import app.ui.res.ClickHandler

import java.util.Calendar

import kotlinx.coroutines.runBlocking

/**
 * Adds or edits a profile and then opens the know-about or rashi page.
 */
open class AddProfileKnowAbout : KundaliBaseActivity(), ClickHandler,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    private val knowAboutTarget = "know_about"
    private val knowRashiTarget = "know_your_rashi"
    private val placeRequestCode = 100
    private val profileExtraKey = "profile"
    /**
     * Stays null unless the target extra is 0 or 1; with null, saving a new profile opens no
     * further page and only finishes.
     */
    private var targetKey: String? = null
    /**
     * True only when a profile came in the intent; it chooses updateProfile over saveUser on
     * confirm.
     */
    private var isEditMode = false

    /**
     * Shared by every picker callback and the gender listener; loadProfileFromIntent assigns it in
     * onCreate before anything reads it.
     */
    lateinit var profile: Profile

    /**
     * Built on first use through the factory and scoped to this activity by ViewModelProvider.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(
            this, KundaliViewModelFactory {
                KundaliViewModelProvider.provideProfileViewModel()
            }
        )[ProfileViewModel::class.java]
    }

    private lateinit var binding: ActivityAddProfileKnowAboutBinding

    /**
     * Listener that ignores profile selection.
     */
    class ProfileSelectedListener : ProfileSelectionFragment.OnProfileSelectedListener {
        /**
         * on select a profile
         *
         * @param profile the selected profile
         */
        override fun onProfileSelected(profile: Profile) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_add_profile_know_about)
        binding.clickHandler = this
        // Order matters: the profile is bound to the views before the gender listener is attached,
        // so pre-checking a radio button does not overwrite profile.gender.
        readTargetFromIntent()
        loadProfileFromIntent()
        setupGenderListener()
        setToolbarTitle()
        setupBackButton()
        LocaleHelper.onAttach(this)
    }

    private fun readTargetFromIntent() {
        if (intent != null) {
            when {
                // A missing extra returns the default 5, which matches neither branch.
                intent.getIntExtra("target", 5) == 0 -> {
                    targetKey = knowAboutTarget
                }
                intent != null && intent.getIntExtra("target", 5) == 1 -> {
                    targetKey = knowRashiTarget
                }
            }
        }
    }

    private fun setupBackButton() {
        binding.toolbar.ivBack.setOnClickListener { handleBackClick(it) }
    }

    private fun handleBackClick(it: View?) {
        onBackPressed()
    }

    private fun loadProfileFromIntent() {
        // get profile from intent extra
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(profileExtraKey)) {
            isEditMode = true

            // getting profile from intent
            profile = this.intent.extras?.getParcelable(profileExtraKey)!!
            // fill profile data in views
            bindProfileToViews(profile)
        } else {
            profile = Profile()
        }
    }

    private fun bindProfileToViews(profile: Profile) {
        val gender = profile.gender
        // Any gender other than exactly "male", null included, checks the female button, while
        // profile.gender itself keeps its loaded value.
        if (gender.equals("male")) {
            binding.male.isChecked = true
        } else {
            binding.female.isChecked = true
        }
        // add name
        binding.name.setText(profile.name, TextView.BufferType.EDITABLE)

        // adding dob
        binding.editDate.text = profile.day.toString() + "/" + profile.month + "/" + profile.year

        // adding place in tv
        val place: Candidate? = profile.geoname
        // A null geoname leaves the place text empty.
        binding.editBirthPlace.text = place?.formatted_address

        // adding time
        binding.timePicker.text = profile.hour.toString() + ":" + profile.min
    }

    /**
     * Needs a non-empty name and gender, a chosen place, and a day and hour that are not -1; -1
     * counts as not picked, while a null day or hour passes.
     */
    private fun isProfileComplete(): Boolean {
        if (!TextUtils.isEmpty(profile.name) && !TextUtils.isEmpty(
                profile.gender
            ) && profile.geoname != null
        ) {
            if (profile.day != null && profile.day == -1) {
                return false
            } else if (profile.hour != null && profile.hour == -1) {
                return false
            }
            return true
        } else return false
    }


    private fun observeProfile() {
        viewModel.selectedProfile.observe(this) { profile ->
            onProfileLoaded(profile)
        }

        viewModel.provideSelectedProfile()
    }

    private fun onProfileLoaded(profile: Profile?) {
        // Only a non-null profile marks the profile as loaded.
        profile?.let {
            viewModel.setProfileLoaded(true)
        }
    }



    private fun saveUserDetails() {
        // The name is only read from the text field here, so it must be copied before the
        // completeness check.
        profile.name = binding.name.text.toString()

        if (isProfileComplete()) {
            // profile is complete
            // add/edit this profile
            if (!isEditMode) {
                // Saves the new profile and marks it as selected before any page opens.
                viewModel.saveUser(this.profile)
                viewModel.markProfileSelected(this.profile)

                if (profile != null) {
                    // For example, target 1 maps to know_your_rashi, which clears the rashi
                    // payment flag and opens AboutRashiActivity.
                    if (targetKey.equals(knowAboutTarget)) {
                        PreferenceUtills.getInstance(this)
                            .setAboutProfilePayment(false)
                        val intent = Intent(this@AddProfileKnowAbout, AboutProfileActivity::class.java)
                        startActivity(intent)
                    } else if (targetKey.equals(knowRashiTarget)) {
                        PreferenceUtills.getInstance(this)
                            .setAboutRashiPayment(false)
                        val intent = Intent(this@AddProfileKnowAbout, AboutRashiActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    showCompleteProfileToast()
                }
                ProfileSelectedListener()
                // Runs for both targets and for a null target, so the screen closes after every
                // new profile is saved.
                finish()
            }
            else {
                // edit profile detail
                runBlocking {
                    // finish is inside the runBlocking block, so it runs only after updateProfile
                    // has returned, with the calling thread held until then.
                    viewModel.updateProfile(profile)
                    finish()
                }
            }
        } else {
            // Reached only when isProfileComplete fails.
            showValidationError()
        }
    }

    private fun setupGenderListener() {
        binding.gender.setOnCheckedChangeListener { group, checkedId ->
            onGenderChanged(group, checkedId)
        }
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than the male button stores "female".
        profile.gender = if (checkedId == R.id.male) "male" else "female"
    }

    private fun showCompleteProfileToast() {
        Toast.makeText(this, this.resources.getString(R.string.ad_profile_to_continue), Toast.LENGTH_LONG)
            .show()
    }

    private fun showDatePicker() {
        // The dialog opens on today's date; onDateSet receives the chosen date.
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
            this, this, year, month, day
        )
        dialog.show()
    }

    private fun showValidationError() {
        var message = ""
        // Checks run in this order and only the first gap is reported; a missing birth time has no
        // message of its own, so that case reaches the final return with no snackbar.
        if (TextUtils.isEmpty(profile.gender)) {
            message = this.resources.getString(R.string.select_gender)
        } else if (TextUtils.isEmpty(profile.name)) {
            message = this.resources.getString(R.string.enter_name)
        } else if (profile.day != null && profile.day == -1) {
            message = this.resources.getString(R.string.select_dob)
        } else if (profile.geoname == null) {
            message = this.resources.getString(R.string.select_place)
        } else {
            return
        }
        showSnackbar(message)
    }

    private fun openPlaceSearch() {
        // The place cannot be picked before a birth date; the search result comes back through
        // onActivityResult.
        if (profile.day != null && profile.day == -1) {
            showSnackbar(this.resources.getString(R.string.select_dob))
            return
        }
        startActivityForResult(
            Intent(this, PlaceSearchActivity::class.java), placeRequestCode
        )
    }

    private fun showSnackbar(message: String) {
        // The duration 500 is a custom value in milliseconds rather than a LENGTH constant.
        val snackBar = Snackbar.make(
            binding.root, message, 500
        )
        snackBar.show()
    }

    private fun showTimePicker() {
        // Opens at 00:00 in 24-hour mode; onTimeSet receives the chosen time.
        val timePickerDialog = TimePickerDialog(
            this, this, 0, 0, true
        )
        timePickerDialog.show()
    }

    private fun setToolbarTitle() {


        binding.toolbar.tvTitle.text = this.resources.getString(R.string.lbl_add_profile)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is not compared, so any OK result with extras is read as a place; the
        // "place" extra must be a Candidate or the cast throws.
        if (data != null && data.extras != null && resultCode == RESULT_OK) {
            val place = data.extras?.get("place") as Candidate

            // show the selected place
            binding.editBirthPlace.text = place.formatted_address
            // Storing the place here is what lets isProfileComplete pass its geoname check.
            profile.geoname = place
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id does nothing.
        when (view?.id) {
            R.id.btn_confirm -> saveUserDetails()
            R.id.edit_date -> showDatePicker()
            R.id.time_picker -> showTimePicker()
            R.id.edit_birth_place -> openPlaceSearch()
            R.id.iv_back -> onBackPressed()
        }
    }


    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        profile.day = dayOfMonth
        profile.year = year
        // DatePicker months start at 0: picking March 14, 1990 gives monthOfYear 2, stored as 3
        // and shown as "14/3/1990".
        profile.month = monthOfYear + 1

        val sDob: String = profile.day.toString() + "/" + profile.month + "/" + profile.year
        binding.editDate.text = sDob
    }


    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        profile.hour = hourOfDay
        profile.min = minute

        // Neither part is zero-padded: 09:05 is shown as "9:5".
        val dayTime = "$hourOfDay:$minute"
        binding.timePicker.text = dayTime
    }

    override fun onResume() {
        super.onResume()
        // Observes the selected profile each time the screen resumes, then asks the view model to
        // provide it.
        observeProfile()
    }

}
