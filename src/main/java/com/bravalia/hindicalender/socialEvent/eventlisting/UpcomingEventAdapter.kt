/*
 * Each row shows the title and EventListingAdapter's start-day text. Every tap goes to one
 * listener method, told apart only by the status string, so "open" arrives through the same call
 * as the two answers. The list may start null; setUpcomingEvents replaces it and redraws
 * everything.
 */
package com.bravalia.hindicalender.socialEvent.eventlisting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.account.profile.EventListingAdapter
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import databinding.ItemExploreUpcomingEventBinding

/**
 * The user's upcoming events, each with "attending" and "may be attending" answers; a tap on the
 * row itself reports the status "open".
 */
class UpcomingEventAdapter(
    private var events: List<SocialEventResponeBeen>?,
    private val listener: OnAttendingStatusListener
) : RecyclerView.Adapter<UpcomingEventAdapter.Holder>() {

    interface OnAttendingStatusListener {
        fun onAttendingStatusChanged(responeBeen: SocialEventResponeBeen?, status: String?)
    }

    class Holder(val binding: ItemExploreUpcomingEventBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemExploreUpcomingEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItemCount returns 0 while the list is null, so binding only happens once a list
         * exists.
         */
        val event = events!![position]
        holder.binding.upcomingTitle.text = event.title
        holder.binding.upcomingDate.text = EventListingAdapter.startDay(event)
        holder.binding.attendingButton.setOnClickListener { listener.onAttendingStatusChanged(event, "attending") }
        holder.binding.maybeButton.setOnClickListener { listener.onAttendingStatusChanged(event, "may be attending") }
        holder.binding.root.setOnClickListener { listener.onAttendingStatusChanged(event, "open") }
    }

    override fun getItemCount() = events?.size ?: 0

    fun setUpcomingEvents(list: List<SocialEventResponeBeen>) {
        events = list
        // Redraws every row, since old and new lists are not compared.
        notifyDataSetChanged()
    }
}
