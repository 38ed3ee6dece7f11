/*
 * Serves god and music lists from the local store and asks the server once per call. cached merges
 * the two sources. The result always mirrors stored, with null items dropped and a null list shown
 * as empty. Only the first value of fetched is handled: it is then detached, and a SUCCESS with
 * data goes to store. A server answer thus reaches the result only through what stored emits after
 * the write.
 */
package com.lanmevo.mantra

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lanmevo.mantra.data.LocalRepository
import com.lanmevo.mantra.data.RemoteRepository
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.data.entity.MusicApiRequest
import com.lanmevo.mantra.data.entity.MusicModel
import java.util.Locale
import network.Resource

/**
 * Gods and music as the databases hold them; each request also asks the server, and what it
 * answers is stored, so the databases (and with them the answer) follow it. Offline, the stored
 * ones stay.
 */
class Repository(application: Application) {
    private val local = LocalRepository(application)
    private val remote = RemoteRepository()

    fun getGodModels(language: String): LiveData<List<GodModel>> =
        cached(local.getGodsByLanguage(language.uppercase(Locale.ROOT))!!, remote.getGods(language)!!) {
            local.insertGodsList(it)
        }

    fun getMusic(request: MusicApiRequest): LiveData<List<MusicModel>> =
        cached(local.getMusicList(request)!!, remote.getMusic(request)!!) { local.insertMusicList(it) }

    private fun <T : Any> cached(
        stored: LiveData<List<T?>?>,
        fetched: LiveData<Resource<List<T?>?>?>,
        store: (List<T?>) -> Unit
    ): LiveData<List<T>> {
        val result = MediatorLiveData<List<T>>()
        result.addSource(stored) { result.value = it?.filterNotNull() ?: emptyList() }
        result.addSource(fetched) { answer ->
            result.removeSource(fetched)
            answer?.data?.takeIf { answer.status == Resource.Status.SUCCESS }?.let(store)
        }
        return result
    }
}
