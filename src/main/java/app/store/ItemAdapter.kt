/*
 * Shows store items in a RecyclerView, loading each picture with Glide. Taps go to an optional
 * listener along with the row's current position.
 */
package app.store

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.bakthi_store.data.Data
import com.bumptech.glide.Glide
import databinding.BakthiListItemBinding

/** Store items: picture, name and price; a tap hands the item to the listener. */
class ItemAdapter(items: List<Data>?, private val activity: Activity, private val listener: ItemClickListener?) :
    RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

    fun interface ItemClickListener {
        fun onItemClick(position: Int, data: Data)
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0.
     */
    private var items: List<Data> = items ?: ArrayList()

    fun setItems(items: ArrayList<Data>) {
        // The given list is kept as is, not copied, and the whole list is redrawn.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(BakthiListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.binding.tvItemName.text = item.name
        holder.binding.tvItemPrice.text = item.price
        // Glide is tied to the activity, so its loads follow that activity's lifecycle.
        Glide.with(activity).load(item.image).into(holder.binding.ivItem)
        // adapterPosition is read at tap time, so it follows moves. It is RecyclerView.NO_POSITION
        // (-1) while the row is being removed.
        holder.binding.root.setOnClickListener { listener?.onItemClick(holder.adapterPosition, item) }
    }

    class ItemHolder(val binding: BakthiListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
