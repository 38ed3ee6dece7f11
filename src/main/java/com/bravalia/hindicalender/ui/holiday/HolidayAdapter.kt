/*
 * Binds a list of EntityHoliday to ItemHolidayHomeBinding rows. HolidayFragment replaces the list
 * through setHolidays whenever its data changes.
 */
package com.bravalia.hindicalender.ui.holiday

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.database.entities.EntityHoliday

import databinding.ItemHolidayHomeBinding

/** Shows one row per own holiday. Tapping a row opens that holiday in CreateHolidayActivity. */
class HolidayAdapter(private val context: Context, private var holidays: List<EntityHoliday>) : RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder>() {

    override fun getItemCount(): Int = holidays.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayViewHolder {
        val binding = ItemHolidayHomeBinding.inflate(LayoutInflater.from(context), parent, false)
        // The listener is set once per view holder and reads binding.item when tapped, so a
        // recycled row opens the holiday bound to it at that moment.
        binding.root.setOnClickListener {
            val intent = Intent(context, CreateHolidayActivity::class.java)
            // This flag lets startActivity work even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("data", binding.item)
            context.startActivity(intent)
        }
        return HolidayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HolidayViewHolder, position: Int) {
        holder.binding.item = holidays[position]
        // The bindings run now instead of on the next frame, so the row has its content before it
        // is measured.
        holder.binding.executePendingBindings()
    }

    fun setHolidays(holidays: List<EntityHoliday>) {
        // The given list is kept as it is, not copied, and every row is redrawn.
        this.holidays = holidays
        notifyDataSetChanged()
    }

    class HolidayViewHolder(val binding: ItemHolidayHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
