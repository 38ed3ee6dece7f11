package com.bravalia.hindicalender.kundali.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.panchang.gujaraticalender.R

/** The kundali pages' base: a loader while a report loads, and a failed fetch's message. */
open class BaseFragment : Fragment() {
    fun showLoader(loader: View) {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader(loader: View) {
        loader.visibility = View.GONE
    }

    open fun handleError(error: ErrorModel) {
        view?.findViewById<View>(R.id.loader)?.visibility = View.GONE
        Toast.makeText(requireContext(), error.errorMessage, Toast.LENGTH_LONG).show()
    }
}
