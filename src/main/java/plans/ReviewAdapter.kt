/*
 * Shows a list of review strings, one item_review card per review, and replaces them all whenever
 * setReviews is called.
 */
package plans

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.panchang.gujaraticalender.R

/** The users' reviews shown on the subscription screen, one card each. */
class ReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val reviews = ArrayList<String>()

    /**
     * Copies the given items, so later changes to the caller's list don't show until the next
     * call, and then the whole list is redrawn.
     */
    fun setReviews(list: List<String>) {
        reviews.clear()
        reviews.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = reviews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)) {}

    /**
     * The cast needs item_review's root view to be a TextView, because the holder keeps no other
     * view reference.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = reviews[position]
    }
}
