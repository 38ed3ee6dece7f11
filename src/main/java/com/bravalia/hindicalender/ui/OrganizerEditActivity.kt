/*
 * Subclasses call setupToolbar and bindDate while building their screen, read the title through
 * requireTitle and the day from calendar, and then pass their writes to writeAndFinish. The
 * database is opened lazily on first use. The calendar starts at the current moment, so a screen
 * whose date is never changed saves today.
 */
package com.bravalia.hindicalender.ui

import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.database.OrganizerDatabase
import com.panchang.gujaraticalender.R

import databinding.LayoutToolbarBinding

import java.util.Calendar

/**
 * What the organizer's create screens share: the toolbar, the entry's day, the required title,
 * and the writes to the local database, after which the screen closes.
 */
abstract class OrganizerEditActivity : AppCompatActivity() {
    /**
     * Opened on first access, by which time the Activity has a usable context.
     */
    protected val db: OrganizerDatabase by lazy { OrganizerDatabase.getInstance(this) }

    /** The entry's day (and time, for events). */
    protected val calendar: Calendar = Calendar.getInstance()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    protected fun setupToolbar(toolbar: LayoutToolbarBinding, title: Int) {
        setSupportActionBar(toolbar.toolbar)
        // Relies on the action bar just set; without setSupportActionBar this would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(title)
        toolbar.toolbar.setNavigationOnClickListener { finish() }
    }

    /** Shows the day in view; a tap on it picks another. */
    protected fun bindDate(view: TextView) {
        view.text = DateFormat.format("dd MMM yyyy", calendar)
        view.setOnClickListener {
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                view.text = DateFormat.format("dd MMM yyyy", calendar)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    /** The title typed, or null when there is none, which the field then shows as its error. */
    protected fun requireTitle(field: EditText): String? {
        val title = field.text.toString().trim()
        if (title.isEmpty()) {
            field.error = getString(R.string.organizer_title_required)
            return null
        }
        return title
    }

    /** Runs the write on the database's thread, then closes the screen. */
    protected fun writeAndFinish(write: () -> Unit) {
        OrganizerDatabase.executor.execute {
            // All writes run in one transaction, so they apply together or not at all; if write
            // throws, finish is never reached.
            db.runInTransaction(Runnable { write() })
            // finish is posted to the main thread and runs only after the transaction has
            // returned.
            runOnUiThread { finish() }
        }
    }
}
