/*
 * Binds a list of featured events into RecyclerView rows. Each row shows the event's title, its
 * start day from EventListingAdapter.startDay, and a picture loaded by Glide. The list may start
 * null, which counts as empty. setFeaturedEvents replaces the list whole and redraws every row.
 * Taps go to the listener given at construction.
 */
package featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.account.profile.EventListingAdapter
import com.bumptech.glide.Glide
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.panchang.gujaraticalender.R
import databinding.ItemFeaturedEventListingBinding

/** The featured events, large pictures first; a tap gives the event and its picture's address. */
class FeaturedEventAdapter(
    private var events: List<SocialEventResponeBeen>?,
    private val listener: OnFeaturedEventClickListener
) : RecyclerView.Adapter<FeaturedEventAdapter.Holder>() {

    fun interface OnFeaturedEventClickListener {
        fun onFeaturedEventClick(event: SocialEventResponeBeen, imagePath: String?)
    }

    class Holder(val binding: ItemFeaturedEventListingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFeaturedEventListingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The assertion holds because getItemCount returns 0 while events is null, so no row is
         * bound then.
         */
        val event = events!![position]
        holder.binding.featuredTitle.text = event.title
        holder.binding.featuredDate.text = EventListingAdapter.startDay(event)
        /**
         * An event with no imageURL shows the bundled placeholder drawable, but the click still
         * passes its null address to the listener.
         */
        Glide.with(holder.binding.featuredImage).load(event.imageURL ?: R.drawable.social_event_dummy).into(holder.binding.featuredImage)
        holder.binding.root.setOnClickListener { listener.onFeaturedEventClick(event, event.imageURL) }
    }

    override fun getItemCount() = events?.size ?: 0

    /**
     * Keeps the caller's list itself, not a copy; notifyDataSetChanged rebinds all rows without
     * item animations.
     */
    fun setFeaturedEvents(list: List<SocialEventResponeBeen>) {
        events = list
        notifyDataSetChanged()
    }
}
