/*
 * Edits one note using OrganizerEditActivity's shared calendar, date binding, title check and
 * write helpers. save keeps the title, the trimmed description and the calendar's moment.
 */
package com.bravalia.hindicalender.ui.notes

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bravalia.hindicalender.database.entities.EntityNote
import com.bravalia.hindicalender.ui.OrganizerEditActivity
import com.panchang.gujaraticalender.R

import databinding.ActivityCreateNotesBinding

import java.util.Calendar

/**
 * Creates a note for a day (today, or the extra "calendar"), or with the extra "data"
 * (EntityNote) edits or deletes that one.
 */
class CreateNotesActivity : OrganizerEditActivity() {
    private lateinit var binding: ActivityCreateNotesBinding
    private var note: EntityNote? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_notes)
        setupToolbar(binding.toolbarLayout, R.string.notes)
        (intent.getSerializableExtra("calendar") as Calendar?)?.let { calendar.timeInMillis = it.timeInMillis }
        // This is read after "calendar", so a passed note's own date below overrides it;
        // "calendar" only matters for a new note.
        note = intent.getSerializableExtra("data") as EntityNote?
        note?.let {
            binding.etTitle.setText(it.title)
            binding.etDescription.setText(it.description)
            calendar.timeInMillis = it.date
        }
        // Delete is shown only for a passed-in note, which the handler's non-null assertion needs.
        binding.btnDelete.visibility = if (note == null) View.GONE else View.VISIBLE
        bindDate(binding.tvDate)
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener {
            val entry = note!!
            val dao = db.noteDao()
            writeAndFinish { dao.delete(entry) }
        }
    }

    private fun save() {
        val title = requireTitle(binding.etTitle) ?: return
        val entry = note ?: EntityNote()
        entry.title = title
        entry.description = binding.etDescription.text.toString().trim()
        // Unlike a holiday, the full moment is kept here, time of day included.
        entry.date = calendar.timeInMillis
        val dao = db.noteDao()
        // An id of 0 means the note was never stored, so it is inserted; otherwise it is updated.
        writeAndFinish { if (entry.id == 0L) dao.insert(entry) else dao.update(entry) }
    }
}
