/*
 * Lists the items being edited for a checklist, each with a remove button, and deletes rows from
 * the list it was given. The adapter stores the caller's ArrayList reference itself, so a removal
 * here also shortens that list for the caller. notifyItemRemoved animates just the one row out
 * instead of redrawing everything.
 */
package com.bravalia.hindicalender.ui.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.network.model.checklist.CheckListItemObservable

import java.util.ArrayList

import databinding.ItemChecklistItemBinding

class CheckListItemAdapter(private val context: Context, private var items: ArrayList<CheckListItemObservable>) : RecyclerView.Adapter<CheckListItemAdapter.CheckListItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListItemViewHolder {
        val binding = ItemChecklistItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CheckListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckListItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The position must lie within 0 until items.size, or removeAt throws. For example, with three
     * items removeItem(1) drops the middle one, and the old third item moves to position 1.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class CheckListItemViewHolder(private val binding: ItemChecklistItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        fun bind(item: CheckListItemObservable) {
            binding.item = item
            binding.removeButton.setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            // The position is read at click time, so it reflects earlier removals; a row already
            // removed (still animating out) has none.
            if (adapterPosition != RecyclerView.NO_POSITION) removeItem(adapterPosition)
        }
    }
}
