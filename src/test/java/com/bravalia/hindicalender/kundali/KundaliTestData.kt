/*
 * Builds and stores Profile rows for the kundali screen tests, and waits on asynchronous screen
 * work. profile() gives every person the same place, and a 6:30 birth time unless hour or min is
 * passed, so screens show times such as "15/8/1990 6:30". The database helpers block on the DAO's
 * suspend calls with runBlocking, so a test can seed or read rows from its own thread.
 */
package com.bravalia.hindicalender.kundali

import android.os.Looper
import com.bravalia.hindicalender.kundali.data.local.KundaliDatabase
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import testsupport.Await
import java.time.Duration

/** Stored profiles for the kundali tests, and a wait that also lets delayed main-thread work run. */
object KundaliTestData {
    fun place(address: String, lat: Double, lng: Double, zone: String) = Candidate().apply {
        formatted_address = address
        this.lat = lat
        this.lng = lng
        timeZone = zone
    }

    fun profile(name: String, gender: String, day: Int, month: Int, year: Int, hour: Int = 6, min: Int = 30) = Profile().apply {
        this.name = name
        this.gender = gender
        this.day = day
        this.month = month
        this.year = year
        this.hour = hour
        this.min = min
        geoname = place("Ahmedabad, Gujarat, India", 23.0225, 72.5714, "5.5")
    }

    /** Stores the profile (selected when asked) and returns it with its id. */
    fun store(profile: Profile, selected: Boolean = false): Profile = runBlocking {
        val dao = KundaliDatabase.get().profileDao()
        // Clearing comes first so that at most one row stored through this helper is selected,
        // since the upsert that follows sets the only selected flag.
        if (selected) dao.clearSelected()
        profile.selected = if (selected) 1 else 0
        // The id returned by upsert is written back into the profile, so tests can compare it with
        // the ids the screens store.
        profile.id = dao.upsert(profile).toInt()
        profile
    }

    fun all(): List<Profile> = runBlocking { KundaliDatabase.get().profileDao().getAll() }

    fun selected(): Profile? = runBlocking { KundaliDatabase.get().profileDao().getSelected() }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    fun await(what: String, condition: () -> Boolean) = Await.until(what) {
        // Each try moves the main looper's clock on by 100 ms, so posted and delayed tasks become
        // due before the condition is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
