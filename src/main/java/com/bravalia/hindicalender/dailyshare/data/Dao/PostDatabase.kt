/*
 * A Room database of PostRows in a posts table, with one instance per process built on first use.
 * getInstance uses double-checked locking on the volatile field so that only one builder runs, and
 * it builds from the application context so no activity is held. A change of schema version wipes
 * the stored posts instead of migrating them. The DAO pages through one category's posts, newest
 * first, and on insert replaces rows that have the same guid.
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
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows

/** The daily-status posts as last loaded, per category, newest first. */
@Database(entities = [PostRows::class], version = 1, exportSchema = false)
abstract class PostDatabase : RoomDatabase() {
    abstract val postDao: PostDao

    companion object {
        @Volatile
        private var instance: PostDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PostDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, PostDatabase::class.java, "Post.db")
                .fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}

@Dao
abstract class PostDao {
    /**
     * Example: limit 20 and offset 40 return the third page of 20 posts for that category.
     */
    @Query("SELECT * FROM posts WHERE categoryGuid = :categoryId ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    abstract fun queryByCategory(categoryId: String, limit: Int, offset: Int): List<PostRows>

    fun insertPosts(posts: List<PostRows?>?) {
        // Null lists and null entries are dropped before Room sees them, so a server page can be
        // passed straight in. An empty list still reaches insert.
        posts?.filterNotNull()?.let { insert(it) }
    }

    /**
     * A post already stored under the same guid is overwritten, counts included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(posts: List<PostRows>)
}
