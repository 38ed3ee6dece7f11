/*
 * Lists the Candidate places a search returned. Each row is a PlaceSearchItemBinding whose place
 * variable is set on bind, and a tap on the row reports that place to the listener. clear and
 * addAll change the list without any notify call, so the caller must notify after them.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import databinding.PlaceSearchItemBinding

/** The places a search found; a tap picks one. */
class PlaceAdapter : RecyclerView.Adapter<PlaceAdapter.Holder>() {
    interface Listener {
        fun onPlaceClicked(place: Candidate)
    }

    class Holder(val binding: PlaceSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val places = ArrayList<Candidate>()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun clear() = places.clear()

    fun addAll(list: List<Candidate>) = places.addAll(list)

    override fun getItemCount() = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PlaceSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = places[position]
        holder.binding.place = place
        // The listener is read at click time, so a listener set later still gets the click; with
        // none set, the tap does nothing.
        holder.binding.root.setOnClickListener { listener?.onPlaceClicked(place) }
        // Applies the new place immediately instead of on the next frame, so a recycled row never
        // shows the previous place.
        holder.binding.executePendingBindings()
    }
}
