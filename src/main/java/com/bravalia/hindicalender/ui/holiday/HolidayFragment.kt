/*
 * Shows the own-holidays list. The layout binds to HolidaysViewModel, and each emission of its
 * holidays LiveData goes through updateList into HolidayAdapter. The fragment's toolbar becomes
 * the activity's action bar, and its up arrow goes back.
 */
package com.bravalia.hindicalender.ui.holiday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.panchang.gujaraticalender.R

import databinding.FragmentHolidaysBinding

import viewmodels.HolidaysViewModel

/** Lists the user's own holidays; the view model's loading and empty flags drive the layout. */
class HolidayFragment : Fragment() {
    private lateinit var viewModel: HolidaysViewModel
    private lateinit var binding: FragmentHolidaysBinding
    private lateinit var adapter: HolidayAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_holidays, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle(R.string.my_holidays)
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment.
        viewModel = ViewModelProvider(this).get(HolidaysViewModel::class.java)
        binding.viewModel = viewModel
        // This lets the layout's LiveData bindings update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The adapter starts empty; rows arrive with the first emission observed below.
        adapter = HolidayAdapter(requireContext(), emptyList())
        binding.recyclerView.adapter = adapter
        // The observer is tied to the view's lifecycle, so no update reaches the adapter after the
        // view is destroyed.
        viewModel.holidays.observe(viewLifecycleOwner) { updateList(it) }
        Analytics.getInstance().logClick(1, "my holidays screen")
    }

    private fun updateList(holidays: List<EntityHoliday>) {
        // Any emission ends loading. An empty list, for example before any holiday is added, sets
        // empty to true.
        viewModel.loading.value = false
        viewModel.empty.value = holidays.isEmpty()
        adapter.setHolidays(holidays)
    }
}
