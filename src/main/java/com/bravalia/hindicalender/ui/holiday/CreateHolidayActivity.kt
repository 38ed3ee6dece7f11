/*
 * Edits one of the user's own holidays using OrganizerEditActivity's shared calendar, date
 * binding, title check and write helpers. Only the title and the day are kept, and save stores the
 * start of the day, so saves on the same day give the same value.
 */
package com.bravalia.hindicalender.ui.holiday

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.ui.OrganizerEditActivity
import com.panchang.gujaraticalender.R

import databinding.ActivityCreateHolidayBinding

import java.util.Calendar

/** Creates a holiday of the user's own, or with the extra "data" (EntityHoliday) edits or deletes that one. */
class CreateHolidayActivity : OrganizerEditActivity() {
    private lateinit var binding: ActivityCreateHolidayBinding
    private var holiday: EntityHoliday? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_holiday)
        setupToolbar(binding.toolbarLayout, R.string.my_holidays)
        holiday = intent.getSerializableExtra("data") as EntityHoliday?
        holiday?.let {
            binding.etTitle.setText(it.title)
            // This is set before bindDate, so the date field shows the stored day.
            calendar.timeInMillis = it.date
        }
        // Delete is shown only for a passed-in holiday, which the handler's non-null assertion
        // relies on.
        binding.btnDelete.visibility = if (holiday == null) View.GONE else View.VISIBLE
        bindDate(binding.tvDate)
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener {
            val entry = holiday!!
            val dao = db.holidayDao()
            writeAndFinish { dao.delete(entry) }
        }
    }

    private fun save() {
        val title = requireTitle(binding.etTitle) ?: return
        val entry = holiday ?: EntityHoliday()
        entry.title = title
        // A holiday is a whole day: it is kept as that day's start.
        val day = calendar.clone() as Calendar
        // day is a copy, so the shared calendar keeps its time of day. For example, 14:35 on a day
        // becomes 00:00:00.000 of that day in the device's time zone.
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        entry.date = day.timeInMillis
        val dao = db.holidayDao()
        // An id of 0 means the holiday was never stored, so it is inserted; otherwise the same row
        // is updated.
        writeAndFinish { if (entry.id == 0L) dao.insert(entry) else dao.update(entry) }
    }
}
