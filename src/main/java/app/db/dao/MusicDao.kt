/*
 * Room access to the music table: it reads one god's tracks of one category in id order, inserts
 * lists, updates a track's path or availability by id, and clears the table.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevo.mantra.data.entity.MusicModel

@Dao
abstract class MusicDao {
    @Query("SELECT * FROM music WHERE god = :god AND category = :category ORDER BY id")
    abstract fun getMusic(god: String, category: String): LiveData<List<MusicModel?>?>?

    fun insertMusic(music: List<MusicModel?>): List<Long> = insert(music.filterNotNull())

    /**
     * Returns one row id for each non-null entry, in order. insertMusic removes the nulls first,
     * and an existing key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(music: List<MusicModel>): List<Long>

    @Query("UPDATE music SET path = :path WHERE id = :id")
    abstract fun updateMusicPath(path: String, id: Long)

    @Query("UPDATE music SET available = :available WHERE id = :id")
    abstract fun updateAvailable(available: Boolean, id: Long)

    /**
     * Removes every track of every god, not just one god's or one category's.
     */
    @Query("DELETE FROM music")
    abstract fun deleteAll()
}
