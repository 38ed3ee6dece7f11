/*
 * Wraps one row of the city list for a RecyclerView.
 */
package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the city list (item_city): the city's name. */
class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * as? gives null when the row's root view is not a TextView, so callers must check before
     * using it.
     */
    val cityText: TextView? = view as? TextView
}
