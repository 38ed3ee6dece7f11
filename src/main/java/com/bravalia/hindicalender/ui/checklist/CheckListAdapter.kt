/*
 * Shows checklists with their items as clickable cards and opens the checklist editor for a tapped
 * card. Each holder writes its CheckListWithItems into the row's binding. The click handler reads
 * that bound item back as the "data" extra, so a tap sends whatever the row last showed. setItems
 * replaces the whole list and redraws every row.
 */
package com.bravalia.hindicalender.ui.checklist

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.CheckListWithItems

import databinding.ItemCheckListBinding

class CheckListAdapter(private val context: Context, private var items: List<CheckListWithItems>) : RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {
    private var width = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val binding = ItemCheckListBinding.inflate(LayoutInflater.from(context), parent, false)
        // The listener is attached once per inflated row, not once per bind. Because binding.item
        // is read at click time, a recycled row opens the checklist it currently shows.
        binding.card.setOnClickListener(View.OnClickListener { view ->
            openCheckList(binding, view)
        })
        return CheckListViewHolder(binding)
    }



    private fun openCheckList(binding: ItemCheckListBinding, view: View) {
        val intent = Intent(context, CreateCheckListActivity::class.java)
        // Starting an activity from a context that is not an Activity requires a new task, and
        // this adapter only holds a plain Context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("data", binding.item)
        context.startActivity(intent)
        Analytics.getInstance().logClick(0, "fa_home_checklist_card_click")
        Analytics.getInstance().logClick(0, "fa_checklist_open")

    }


    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(items: List<CheckListWithItems>?) {
        this.items = items!!
        notifyDataSetChanged()
    }

    inner class CheckListViewHolder(private val binding: ItemCheckListBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        init {
            if (width != 0) binding.root.layoutParams.width = width
        }

        fun bind(item: CheckListWithItems) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
