/*
 * A Room database for the organizer's five entity tables, reached through four DAOs and stored in
 * organizer.db. The instance is tied to the context that CalendarApplication.getInstance returns,
 * falling back to the caller's application context, and it is rebuilt when that context changes.
 * Writes can go through the shared single-thread executor so that they run one after another, off
 * the main thread. There is no destructive fallback, so raising the version requires a migration.
 */
package com.bravalia.hindicalender.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.CalendarApplication

import com.bravalia.hindicalender.database.dao.CheckListDao
import com.bravalia.hindicalender.database.dao.EventDao
import com.bravalia.hindicalender.database.dao.HolidayDao
import com.bravalia.hindicalender.database.dao.NoteDao
import com.bravalia.hindicalender.database.entities.EntityCheckList
import com.bravalia.hindicalender.database.entities.EntityCheckListItem
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.database.entities.EntityNote

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The organizer's entries kept on the device: checklists, events, notes and own holidays. */
@Database(
    entities = [EntityCheckList::class, EntityCheckListItem::class, EntityEvent::class, EntityNote::class, EntityHoliday::class],
    version = 1,
    exportSchema = false
)
abstract class OrganizerDatabase : RoomDatabase() {
    abstract fun checkListDao(): CheckListDao
    abstract fun eventDao(): EventDao
    abstract fun noteDao(): NoteDao
    abstract fun holidayDao(): HolidayDao

    companion object {
        /** The one thread that the screens write on. */
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        private var instance: OrganizerDatabase? = null
        private var owner: Context? = null

        /** One database per application: the running CalendarApplication's. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): OrganizerDatabase {
            val app: Context = CalendarApplication.getInstance() ?: context.applicationContext
            // Compared by identity: a different application object causes a new database to be
            // built, and it replaces the stored one.
            if (instance == null || owner !== app) {
                instance = Room.databaseBuilder(app, OrganizerDatabase::class.java, "organizer.db").build()
                owner = app
            }
            // Never null here, because the branch above assigns it whenever it was null.
            return instance!!
        }
    }
}
