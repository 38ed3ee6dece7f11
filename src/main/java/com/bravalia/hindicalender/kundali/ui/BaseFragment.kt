/*
 * Shared fragment base for the report pages. reportPage wires a data-binding layout to a data
 * stream and an error stream, and it keeps the loader visible until a value arrives. handleError
 * hides the loader it finds by id and shows the message as a toast. A subclass only chooses the
 * layout, the two LiveData and the load call.
 */
package com.bravalia.hindicalender.kundali.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.panchang.gujaraticalender.R
import databinding.BR

/** The kundali pages' base: a loader while a report loads, and a failed fetch's message. */
open class BaseFragment : Fragment() {
    fun showLoader(loader: View) {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader(loader: View) {
        loader.visibility = View.GONE
    }

    /**
     * Open so that a page can react differently to errors. It looks up R.id.loader in the
     * fragment's view, so a layout without that id only gets the toast.
     */
    open fun handleError(error: ErrorModel) {
        view?.findViewById<View>(R.id.loader)?.visibility = View.GONE
        Toast.makeText(requireContext(), error.errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * One report page: inflates [layout] with its loader shown, binds each value of [data] as
     * `details` (hiding the loader), reports [error] through [handleError], then starts [load].
     */
    protected fun reportPage(
        inflater: LayoutInflater, container: ViewGroup?, layout: Int,
        data: LiveData<out Any>, error: LiveData<ErrorModel>, load: () -> Unit
    ): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, container, false)
        // Every layout passed here must contain a view with id loader; otherwise the non-null
        // assertion throws.
        val loader = binding.root.findViewById<View>(R.id.loader)!!
        showLoader(loader)
        // Observed with viewLifecycleOwner, so the observers end when the view is destroyed and a
        // recreated view does not stack duplicate observers.
        data.observe(viewLifecycleOwner) {
            hideLoader(loader)
            // The layout must declare a variable named details whose type accepts the value.
            // executePendingBindings applies the value immediately instead of on the next frame.
            binding.setVariable(BR.details, it)
            binding.executePendingBindings()
        }
        error.observe(viewLifecycleOwner) { handleError(it) }
        // Started last, so the loader is already visible and both outcomes are observed when the
        // request begins.
        load()
        return binding.root
    }
}
