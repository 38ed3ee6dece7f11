/*
 * Shows PapaItem rows in the platform's one-line list item, each row's text being the item's
 * toString as ArrayAdapter displays it. addItems appends through ArrayAdapter.addAll.
 */
package adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaItem

/** The malefic placements of one papa samyam list, one row each. */
class DoshaAdapter(context: Context, items: ArrayList<PapaItem>) :
    ArrayAdapter<PapaItem>(context, android.R.layout.simple_list_item_1, items) {
    fun addItems(list: List<PapaItem>) = addAll(list)
}
