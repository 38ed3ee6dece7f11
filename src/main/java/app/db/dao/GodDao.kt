/*
 * Room access to the gods table: it reads one language's gods in id order as LiveData and writes
 * server lists through insertGods.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevo.mantra.data.entity.GodModel

@Dao
abstract class GodDao {
    @Query("SELECT * FROM gods WHERE language = :language ORDER BY id")
    abstract fun getGods(language: String): LiveData<List<GodModel?>?>?

    fun insertGods(gods: List<GodModel?>) = insert(gods.filterNotNull())

    /**
     * insertGods removes null entries first. A row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(gods: List<GodModel>)
}
