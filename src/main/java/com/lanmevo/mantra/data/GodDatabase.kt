/*
 * Provides one Room database for the whole process, stored in "God.db", which holds the GodModel
 * table and exposes it through GodDao. Callers must use getDatabase, which builds the database on
 * first use and then returns the same instance.
 */
package com.lanmevo.mantra.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanmevo.mantra.data.entity.GodModel
import app.db.dao.GodDao

@Database(entities = arrayOf(GodModel::class), version = 25, exportSchema = false)
abstract class GodDatabase : RoomDatabase() {

    abstract fun godDao(): GodDao

    companion object {

        @Volatile
        private var INSTANCE: GodDatabase? = null

        fun getDatabase(context: Context): GodDatabase {
            return INSTANCE ?: run {
                synchronized(this) {
                    INSTANCE ?: run {
                        val instance = buildDatabase(context)
                        INSTANCE = instance
                        instance
                    }
                }
            }
        }

        /**
         * Uses the application context so the singleton holds no Activity. With destructive
         * fallback, raising the version without a migration drops and recreates the tables, so
         * stored gods are lost.
         */
        private fun buildDatabase(context: Context): GodDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                GodDatabase::class.java,
                "God.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
