/*
 * Binds a list of social events into RecyclerView rows: each row shows the event's picture, title,
 * first day and address, and a tap hands that event to the OnEventClickListener given at
 * construction. The list may start as null, which shows no rows. setEventList replaces the list
 * whole and redraws every row. The companion's startDay needs no adapter instance.
 */
package com.bravalia.hindicalender.account.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.Utils
import com.bumptech.glide.Glide
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.panchang.gujaraticalender.R
import databinding.LyItemSocialEventBasicBinding

/** A list of social events: picture, title, date and place; a tap goes to the listener. */
class EventListingAdapter(
    private var events: List<SocialEventResponeBeen>?,
    private val listener: OnEventClickListener
) : RecyclerView.Adapter<EventListingAdapter.Holder>() {

    fun interface OnEventClickListener {
        fun onEventClick(event: SocialEventResponeBeen)
    }

    class Holder(val binding: LyItemSocialEventBasicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LyItemSocialEventBasicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItemCount gives 0 while events is null, so rows are only bound once a list is set.
         */
        val event = events!![position]
        holder.binding.eventTitle.text = event.title
        holder.binding.eventDate.text = startDay(event)
        holder.binding.eventAddress.text = event.address
        /**
         * A null imageURL falls back to the social_event_dummy drawable, and loading into the
         * row's own view replaces whatever an earlier bind of that recycled row had started.
         */
        Glide.with(holder.binding.eventImage).load(event.imageURL ?: R.drawable.social_event_dummy).into(holder.binding.eventImage)
        /**
         * The click listener is set again on every bind, so a recycled row reports the event it
         * now shows.
         */
        holder.binding.root.setOnClickListener { listener.onEventClick(event) }
    }

    override fun getItemCount() = events?.size ?: 0

    fun setEventList(list: List<SocialEventResponeBeen>) {
        events = list
        notifyDataSetChanged()
    }

    companion object {
        /** The event's first day, in India's time ("" when it has no readable start date). */
        fun startDay(event: SocialEventResponeBeen): String =
            Utils.getDateByStringIst(event.startDate)?.let { Utils.getStringeByDateIst(it, "dd MMM yyyy") } ?: ""
    }
}
