/*
 * Displays the entries of one checklist as read-only rows, with no click handling and no way to
 * change the list after construction. Each holder writes its EntityCheckListItem into the row's
 * binding. It then runs the binding at once instead of on the next frame, so a recycled row does
 * not briefly keep its previous item's values.
 */
package com.bravalia.hindicalender.ui.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.database.entities.EntityCheckListItem

import databinding.ItemChecklistHomeBinding

class CheckListEntryAdapter(private val context: Context, private var items: List<EntityCheckListItem>) : RecyclerView.Adapter<CheckListEntryAdapter.EntryViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding = ItemChecklistHomeBinding.inflate(LayoutInflater.from(context), parent, false)
        return EntryViewHolder(binding)
    }


    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(items[position])
    }


    inner class EntryViewHolder(private val binding: ItemChecklistHomeBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(item: EntityCheckListItem) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
