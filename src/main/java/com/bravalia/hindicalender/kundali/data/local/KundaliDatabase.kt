/*
 * Room database of profiles and their cached reports. Converters store a profile's Candidate place
 * as a JSON string column. get builds the database lazily, one per application context, inside
 * @Synchronized so that two threads can't build two. lock is the Mutex the repositories hold
 * around their calls.
 */
package com.bravalia.hindicalender.kundali.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.CalendarApplication
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.local.models.ReportCache
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex

/** The kundali profiles and their cached reports. */
@Database(entities = [Profile::class, ReportCache::class], version = 1, exportSchema = false)
@TypeConverters(KundaliDatabase.Converters::class)
abstract class KundaliDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    class Converters {
        private val gson = Gson()

        /**
         * A null place maps to a null column, and toCandidate maps it back the same way.
         */
        @TypeConverter
        fun fromCandidate(place: Candidate?): String? = place?.let { gson.toJson(it) }

        @TypeConverter
        fun toCandidate(json: String?): Candidate? = json?.let { gson.fromJson(it, Candidate::class.java) }
    }

    companion object {
        /** Orders the writes (and the reads that follow them) of all repositories. */
        val lock = Mutex()
        private var instance: KundaliDatabase? = null
        private var owner: Context? = null

        @Synchronized
        fun get(context: Context = CalendarApplication.getAppContext()): KundaliDatabase {
            val app = context.applicationContext
            // Any context is reduced to its application context, so no activity is held. A
            // different application context rebuilds the instance.
            if (instance == null || owner !== app) {
                instance = Room.databaseBuilder(app, KundaliDatabase::class.java, "kundali.db").build()
                owner = app
            }
            // Never null here, because the branch above set it.
            return instance!!
        }
    }
}
