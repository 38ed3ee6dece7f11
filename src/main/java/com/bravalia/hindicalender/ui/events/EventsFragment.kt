/*
 * Shows the user's events on a screen with its own toolbar and back arrow. The toolbar becomes the
 * activity's action bar, and an EventsViewModel scoped to the fragment is bound to the layout.
 * Each list emitted by events clears the loading flag and sets the empty flag. It then either
 * creates the EventAdapter or passes the existing one the new list.
 */
package com.bravalia.hindicalender.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.viewmodel.events.EventsViewModel
import com.panchang.gujaraticalender.R

import databinding.FragmentEventsBinding

class EventsFragment : Fragment() {
    private lateinit var viewModel: EventsViewModel
    private lateinit var binding: FragmentEventsBinding
    private var adapter: EventAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle(R.string.events)
        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
        binding.viewModel = viewModel
        // This lets LiveData in the layout's binding expressions update the view; without an owner
        // they stay at their first values.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { view ->
            onBackClick(view)
        }

        observeViewModel()
        Analytics.getInstance().logClick(1, "event screen")

    }

    private fun observeViewModel() {
        // The view, not the activity, owns this observer: a list that arrives after the screen
        // is closed is not delivered.
        viewModel.events.observe(viewLifecycleOwner, Observer { list ->
            updateList(list)
        })
    }

    private fun updateList(events: List<EntityEvent>?) {
        // This is cleared on every emission, even for an empty list, so loading ends once the
        // first result arrives.
        viewModel.loading.value = false
        viewModel.empty.value = events == null || events.isEmpty()
        // The first emission to each view builds the adapter and later ones only swap its list.
        // Both paths need a non-null list for the !!.
        if (adapter == null || binding.recyclerView.adapter == null) {
            adapter = EventAdapter(requireContext(), events!!)
            binding.recyclerView.adapter = adapter
        } else {
            // Passing 0 keeps each card at its layout width. The width only affects holders
            // created after this call.
            adapter!!.setEvents(events!!, 0)
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

}
