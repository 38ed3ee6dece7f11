/*
 * Gives the app one place to read and write locally stored gods and music, backed by the two
 * singleton Room databases. Reads return the DAO's LiveData unchanged, so observers see later
 * writes. Each write is launched from the Main scope and runs its DAO calls on the IO dispatcher.
 */
package com.lanmevo.mantra.data

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.data.entity.MusicApiRequest
import com.lanmevo.mantra.data.entity.MusicModel
import app.db.dao.GodDao
import app.db.dao.MusicDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalRepository(applcation: Application) : CoroutineScope {

    private var godDao: GodDao
    private var musicDao: MusicDao
    var tag = "LocalRepository"

    init {
        val godDb = GodDatabase.getDatabase(applcation)
        godDao = godDb.godDao()
        musicDao = MusicDatabase.getDatabase(applcation).musicDao()
    }

    /**
     * Coroutines start on Main, and each write then switches to IO, so no DAO call runs on the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    fun getGodsByLanguage(language: String): LiveData<List<GodModel?>?>? {
        return godDao.getGods(language)
    }


    fun getMusicList(musicApiRequest: MusicApiRequest): LiveData<List<MusicModel?>?>? {
        return musicDao.getMusic(musicApiRequest.god, musicApiRequest.category)
    }

    /**
     * Fire-and-forget: the method returns before the insert runs, so callers cannot wait for it or
     * see its failure.
     */
    fun insertGodsList(godList: List<GodModel?>) {
        launch {
            withContext(Dispatchers.IO) {
                Log.e(tag, "mantra repository")
                return@withContext godDao.insertGods(godList)

            }
        }
    }

    fun insertMusicList(musicList: List<MusicModel?>) {
        launch {
            withContext(Dispatchers.IO) {
                Log.e(tag, "mantra repository")
                val rowIds = musicDao.insertMusic(musicList)
                for (rowId in rowIds) {
                    Log.e("insertMusicList", rowIds.joinToString(" , "))

                }

            }
        }
    }

    /**
     * A null path changes nothing. Otherwise the path is stored first, then the row is marked
     * available, as two separate DAO calls.
     */
    fun updateMusic(path: String?, id: Long) {
        launch {
            withContext(Dispatchers.IO) {
                Log.e(tag, "mantra repository")
                if (path != null) {
                    musicDao.updateMusicPath(path, id)
                    musicDao.updateAvailable(true, id)
                }

            }
        }
    }

    /**
     * Deleting everything before inserting makes the new list replace the table rather than merge
     * with it. The explicit Unit type discards the row ids that insertMusic returns.
     */
    fun updateMusicList(musicList: List<MusicModel>) {
        launch {
            withContext<Unit>(Dispatchers.IO) {
                musicDao.deleteAll()
                musicDao.insertMusic(musicList)

            }
        }
    }


}
