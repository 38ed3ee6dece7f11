/*
 * Shows events as clickable cards and opens the event editor for a tapped card, sending the row's
 * bound EntityEvent as the "data" extra. setEvents swaps in the list and a card width together,
 * then redraws every row.
 */
package com.bravalia.hindicalender.ui.events

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityEvent

import databinding.ItemEventHomeBinding

class EventAdapter(private val context: Context, private var events: List<EntityEvent>) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    /**
     * A width of 0 leaves the layout's own width. Any other value is applied in a holder's init
     * block, so it reaches only holders created after it is set, while rows already built keep
     * their width.
     */
    private var width = 0
    override fun getItemCount(): Int {
        return events.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = ItemEventHomeBinding.inflate(LayoutInflater.from(context), parent, false)
        // binding.item is read at click time, so a recycled card opens the event it currently
        // shows.
        binding.root.setOnClickListener(View.OnClickListener { view -> openEvent(binding, view) })

        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    fun setEvents(events: List<EntityEvent>, width: Int) {
        this.events = events
        this.width = width
        notifyDataSetChanged()
    }

    private fun openEvent(binding: ItemEventHomeBinding, view: View) {
        val intent = Intent(context, CreateEventActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("data", binding.item)
        context.startActivity(intent)
        Analytics.getInstance().logClick(0, "fa_home_events_card_click")
        Analytics.getInstance().logClick(0, "fa_events_open")

    }

    inner class EventViewHolder(private val binding: ItemEventHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            if (width != 0) binding.root.layoutParams.width = width
        }

        fun bind(item: EntityEvent) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
