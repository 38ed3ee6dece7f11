package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.panchang.gujaraticalender.R

/**
 * A simple [Fragment] subclass.
 * Use the [CustomMatchFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CustomMatchFragment : BasematchProfileFragment() {


    companion object {
        fun newInstance(
            male: Profile,
            female: Profile,
        ) =
            CustomMatchFragment().apply {
                // Going through createArguments lets base onCreate fill maleProfile and
                // femaleProfile.
                arguments = createArguments(
                    male,
                    female
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Replaces the base layout. Unlike the other pages, no binding, loader or fetch is set up
     * here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_custom_match, container, false)
    }
}
