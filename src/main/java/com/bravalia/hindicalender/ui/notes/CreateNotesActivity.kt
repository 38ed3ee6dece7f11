package com.bravalia.hindicalender.ui.notes

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.panchang.gujaraticalender.R

/** The organizer's create screen that login routes to; its work comes with the organizer area. */
class CreateNotesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_notes)
    }
}
