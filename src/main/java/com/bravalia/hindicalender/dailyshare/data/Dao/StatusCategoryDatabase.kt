/*
 * A Room database of Data categories in a categories table. It is built once per process from the
 * application context, using the same double-checked locking as PostDatabase, and is wiped rather
 * than migrated on a schema change.
 */
package com.bravalia.hindicalender.dailyshare.data.Dao

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bravalia.hindicalender.dailyshare.data.model.response.Data

/** The daily-status categories as last loaded, per language. */
@Database(entities = [Data::class], version = 1, exportSchema = false)
abstract class StatusCategoryDatabase : RoomDatabase() {
    abstract val statusCategaryDao: StatusCategoryDao

    companion object {
        @Volatile
        private var instance: StatusCategoryDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): StatusCategoryDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, StatusCategoryDatabase::class.java, "StatusCategory.db")
                .fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}

@Dao
interface StatusCategoryDao {
    /**
     * Room returns an empty list, not null, when nothing is stored for that language.
     */
    @Query("SELECT * FROM categories WHERE language = :language")
    fun queryByLanguage(language: String): List<Data>

    /**
     * guid is the primary key, so storing a category again overwrites its row, language included.
     * A guid that comes back under a second language is kept only once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(categories: List<Data>)
}
