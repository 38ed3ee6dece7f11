/*
 * Exposes all stored events as LiveData from the event DAO, and passes CreateEventActivity's class
 * to OrganizerListViewModel.
 */
package com.bravalia.hindicalender.viewmodel.events

import android.app.Application

import androidx.lifecycle.LiveData

import com.bravalia.hindicalender.database.OrganizerDatabase
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.ui.events.CreateEventActivity

import viewmodels.OrganizerListViewModel

/** The user's events kept on the device, by date. */
class EventsViewModel(application: Application) : OrganizerListViewModel(application, CreateEventActivity::class.java) {
    /**
     * The DAO is asked once, when the view model is built.
     */
    val events: LiveData<List<EntityEvent>> = OrganizerDatabase.getInstance(application).eventDao().getAll()
}
