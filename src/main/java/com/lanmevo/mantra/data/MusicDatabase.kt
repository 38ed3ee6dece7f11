/*
 * Provides one Room database for the whole process, stored in "Music.db", which holds the
 * MusicModel table behind MusicDao. getDatabase creates it lazily and then shares that instance.
 */
package com.lanmevo.mantra.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanmevo.mantra.data.entity.MusicModel
import app.db.dao.MusicDao

@Database(entities = arrayOf(MusicModel::class), version = 24, exportSchema = false)
abstract class MusicDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao

    companion object {

        @Volatile
        private var INSTANCE: MusicDatabase? = null


        fun getDatabase(context: Context): MusicDatabase {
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
 * Uses the application context. With destructive fallback, a version change that has no migration
 * wipes and recreates the music table.
 */
private fun buildDatabase(context: Context): MusicDatabase {
    return Room.databaseBuilder(
            context.applicationContext,
            MusicDatabase::class.java,
            "Music.db"
    )
            .fallbackToDestructiveMigration()
            .build()

}
}
}
