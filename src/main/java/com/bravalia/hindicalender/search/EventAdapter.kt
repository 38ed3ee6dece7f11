/*
 * Shows a list of Events as rows of the social-event listing layout, filling in each row's title,
 * start time, address and image and passing row taps to an EventClickListener. The adapter keeps
 * the list it is given, and setEvents only swaps that list, so the caller must refresh the view
 * afterwards, as SearchActivity does with notifyDataSetChanged.
 */
package com.bravalia.hindicalender.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.CalendarApplication
import com.bumptech.glide.Glide
import com.bravalia.hindicalender.search.data.Events
import com.panchang.gujaraticalender.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import databinding.ItemSocialEventListingBinding

class EventAdapter(val mListener: EventClickListener, private var events: ArrayList<Events>, private var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemSocialEventListingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_social_event_listing, parent, false)
        return EventViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = events[position]
        // onCreateViewHolder only ever returns EventViewHolder, so this cast holds for every row.
        val viewHolder = holder as EventViewHolder
        viewHolder.binding.eventTitle.text = event.getTitle()
        // A null start date leaves the text null and the field empty; otherwise the pattern gives
        // hour, minutes, AM/PM marker, day, full month name and year.
        viewHolder.binding.eventDate.text = event.getStartDate()?.let { formatDate("h:mm a dd MMMM yyyy", it) }
        viewHolder.binding.eventAddress.text = event.getAddress()
        if (event.getImageURL() != null) {
            // Glide is bound to the application instance rather than the activity, so the load is
            // not tied to this screen's lifecycle.
            Glide.with(CalendarApplication.getInstance()).load(event.getImageURL()).into(viewHolder.binding.eventImage)
        }
        // A listener is set on each bind and captures that row's own event.
        viewHolder.binding.itemLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mListener.onEventClick(event)
            }
        })
    }

    fun formatDate(dateformat: String, date: Date): String {
        // Month names and the AM/PM marker follow the default locale, and the zone is fixed to GMT
        // so the shown time does not shift with the device zone.
        val formatter = SimpleDateFormat(dateformat)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        return formatter.format(date)
    }

    class EventViewHolder(val binding: ItemSocialEventListingBinding) : RecyclerView.ViewHolder(binding.root)

    interface EventClickListener {
        fun onEventClick(event: Events)
    }

    /**
     * Only the reference is replaced; nothing is redrawn until the caller notifies the adapter.
     */
    fun setEvents(events: ArrayList<Events>) {
        this.events = events
    }
}
