/*
 * Edits one event using OrganizerEditActivity's shared calendar, date binding, title check and
 * write helpers. onCreate loads a passed-in EntityEvent into the fields, the calendar and the
 * files list that FileAdapter shows. A file pick goes out through the document picker and comes
 * back in onActivityResult, which adds it to that list. save puts the title, description, the
 * calendar's moment and the files as JSON into one entity.
 */
package com.bravalia.hindicalender.ui.events

import android.app.Activity
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.DateFormat
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.ui.OrganizerEditActivity
import com.panchang.gujaraticalender.R

import databinding.ActivityCreateEventBinding

import java.util.Calendar

/**
 * Creates an event, or with the extra "data" (EntityEvent) edits or deletes that one: title,
 * description, day, time and attached files (picked, opened with a tap, removed), kept on Save.
 */
class CreateEventActivity : OrganizerEditActivity() {
    private lateinit var binding: ActivityCreateEventBinding
    private var event: EntityEvent? = null
    private val files = ArrayList<FileItem>()
    private lateinit var adapter: FileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_event)
        setupToolbar(binding.toolbarLayout, R.string.events)
        event = intent.getSerializableExtra("data") as EntityEvent?
        event?.let {
            binding.etTitle.setText(it.title)
            binding.etDescription.setText(it.description)
            // This is set before bindDate and bindTime below, so both show the event's own moment.
            calendar.timeInMillis = it.date
            // Attachments are stored as one JSON string; FileItem.fromJson rebuilds each entry.
            files.addAll(FileItem.fromJson(it.attachments))
        }
        binding.btnDelete.visibility = if (event == null) View.GONE else View.VISIBLE
        bindDate(binding.tvDate)
        bindTime()
        adapter = FileAdapter(this, files, object : FileAdapter.OnFileClickListener {
            override fun onFileClick(file: FileModel) = openFile(file)
        }, "createpage")
        binding.rvFiles.adapter = adapter
        binding.btnAttach.setOnClickListener {
            val pick = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            startActivityForResult(pick, PICK_FILE)
        }
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { delete() }
    }

    private fun bindTime() {
        // The text is 24-hour: 9:05 in the evening shows as "21:05".
        binding.tvTime.text = DateFormat.format("HH:mm", calendar)
        binding.tvTime.setOnClickListener {
            // Only the hour and minute change, so the picked day stays the same; the final true
            // opens the picker in 24-hour mode.
            TimePickerDialog(this, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                binding.tvTime.text = DateFormat.format("HH:mm", calendar)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other requests, a cancelled pick and a result without a uri are all ignored.
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || uri == null) return
        // Keeps the right to read the file after a restart, where the picker grants it.
        try {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
        }
        val file = FileItem()
        file.uri = uri
        file.mimeType = contentResolver.getType(uri)
        // The display name comes from the provider. With no cursor or no row, name stays null and
        // FileItem falls back to the uri's last path segment.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) file.name = it.getString(0)
        }
        files.add(file)
        adapter.updateFiles(files)
    }

    private fun openFile(file: FileItem) {
        try {
            // The viewing app is granted read access to the uri. When no app handles the type, the
            // tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(file.uri, file.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun save() {
        val title = requireTitle(binding.etTitle) ?: return
        val entry = event ?: EntityEvent()
        entry.title = title
        entry.description = binding.etDescription.text.toString().trim()
        entry.date = calendar.timeInMillis
        entry.attachments = FileItem.toJson(files)
        val dao = db.eventDao()
        // An id of 0 means the event was never stored, so it is inserted; otherwise the same row
        // is updated.
        writeAndFinish { if (entry.id == 0L) dao.insert(entry) else dao.update(entry) }
    }

    private fun delete() {
        val entry = event!!
        val dao = db.eventDao()
        writeAndFinish { dao.delete(entry) }
    }

    companion object {
        /**
         * This request code matches this screen's file pick in onActivityResult.
         */
        private const val PICK_FILE = 1301
    }
}
