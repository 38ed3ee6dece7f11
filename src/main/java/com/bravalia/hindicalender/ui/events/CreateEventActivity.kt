package com.bravalia.hindicalender.ui.events

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.panchang.gujaraticalender.R

/** The organizer's create screen that login routes to; its work comes with the organizer area. */
class CreateEventActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)
    }
}
