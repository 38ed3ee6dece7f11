/*
 * Lets the user pick a male and a female profile from a ProfileSelectionFragment dialog and stores
 * the picked ids in PreferenceUtills. It also restores earlier picks from MatchProfileViewModel
 * LiveData. Dialog picks and restored values both write the maleProfile and femaleProfile fields
 * and the button labels, so the last one to arrive wins. The start-match click needs both fields
 * non-null and then hands them to the host through the MatchProfileListener captured in onAttach.
 * Layout clicks reach onClick through the click handler set on the binding in onCreateView.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.res.ClickHandler
import com.CalendarApplication
import com.facebook.FacebookSdk
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.profiles.AddProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileSelectionFragment
import com.panchang.gujaraticalender.R
import databinding.FragmentChooseProfilesBinding

class ChooseProfilesFragment : Fragment(), ClickHandler {


    /**
     * Set only in onAttach, and only when the host context implements MatchProfileListener; it is
     * read only on a start-match click with both profiles chosen.
     */
    private lateinit var listener: MatchProfileListener
    private lateinit var binding: FragmentChooseProfilesBinding

    /**
     * Stays null until a dialog pick or a restored value arrives; the start_match branch checks
     * both fields.
     */
    private var maleProfile: Profile? = null
    private var femaleProfile: Profile? = null

    private val viewModel: MatchProfileViewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory{KundaliViewModelProvider.provideMatchProfileViewModel()}).get(
            MatchProfileViewModel::class.java)
    }




    private fun pickFemaleProfile() {
        showProfileSelection(object: ProfileSelectionFragment.OnProfileSelectedListener{
            override fun onProfileSelected(profile: Profile) {
                // The female id is stored only when it is non-null, converted with toInt().
                profile.id?.let {
                    PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setFemaleProfileId(it.toInt())
                }
                femaleProfile = profile
                binding.btnFemale.setText(profile.name)
            }
        })
    }

    private fun pickMaleProfile() {
        showProfileSelection(object: ProfileSelectionFragment.OnProfileSelectedListener{
        override fun onProfileSelected(profile: Profile) {
            val prefUtills = PreferenceUtills.getInstance(CalendarApplication.getAppContext())
            // Requires a non-null id: the !! throws for a profile without one.
            prefUtills.setMaleProfileId(profile.id!!)
            maleProfile = profile
            binding.btnMale.setText(profile.name)
        }
        })
    }

    /**
     * A new dialog is created on each call, and the listener is attached before it is shown. If
     * the fragment has no activity, nothing is shown.
     */
    private fun showProfileSelection(listener: ProfileSelectionFragment.OnProfileSelectedListener) {
        val fragment = ProfileSelectionFragment.newInstance()
        fragment.setOnProfileSelectedListener(listener)

        activity?.supportFragmentManager?.let {
            fragment?.show(it, "profile")
        }
    }

    /**
     * For example, true selects R.string.select_male_profile and false selects the female message.
     */
    private fun showSelectProfileToast(isMale: Boolean) {
        val message = when (isMale) {
            true -> getString(R.string.select_male_profile)
            else -> getString(R.string.select_female_profile)
        }
        Toast.makeText(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show()
    }


    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * loadPreviousProfiles is called after registration, so its results reach the buttons.
     */
    private fun observeViewModel() {
        viewModel.getMaleProfile().observe(viewLifecycleOwner) {
            updateMaleProfile(it)
        }
        viewModel.getFemaleProfile().observe(viewLifecycleOwner) {
            updateFemaleProfile(it)
        }
        viewModel.loadPreviousProfiles()
    }

    private fun updateMaleProfile(profile: Profile){
        maleProfile = profile
        binding.btnMale.setText(profile.name)
    }

    private fun updateFemaleProfile(profile: Profile){
        femaleProfile = profile
        binding.btnFemale.setText(profile.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentChooseProfilesBinding.inflate(inflater, container, false)
       var view = binding.root

        // Routes the layout's click bindings to onClick below.
        binding.setClickHandler(this)

        return  view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatchProfileListener){
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    //Click listener
    override fun onClick(view: View?) {
        val id = view?.id;
        when(id){
            R.id.btn_male ->{
                pickMaleProfile()
            }

            R.id.btn_female->{
                pickFemaleProfile()
            }

            R.id.start_match->{
               // If either profile is missing, one generic toast is shown and the listener is not
               // called.
               if (femaleProfile == null || maleProfile == null){
                   Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.lbl_select_profile), Toast.LENGTH_SHORT).show()
               }else{
                   // Both profiles are captured as non-null locals and passed to the listener male
                   // first, then female.
                   femaleProfile?.let { female ->
                       maleProfile?.let { male ->
                           listener.onMatchProfilesSelected(male, female)
                       } ?: showSelectProfileToast(true)
                   } ?: showSelectProfileToast(false)
               }
            }

            R.id.add_profile->{
                // Opens the profile-creation screen. Nothing in this class adds the new profile to
                // either pick.
                startActivity(Intent(activity, AddProfileActivity::class.java))
            }
        }
    }



    companion object {
        /**
         * Stores the flag in the arguments Bundle under the key "isSelection".
         */
        fun newInstance(isSelection: Boolean): ChooseProfilesFragment {
            val fragment = ChooseProfilesFragment()
            val args = Bundle()
            args.putBoolean("isSelection", isSelection)
            fragment.arguments = args
            return fragment
        }
    }

}
