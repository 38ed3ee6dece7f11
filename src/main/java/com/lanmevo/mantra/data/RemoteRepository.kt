/*
 * Fetches god and music lists from the remote service through a RemoteApi built with Retrofit,
 * returning LiveData wrapped in Resource.
 */
package com.lanmevo.mantra.data

import android.util.Log
import androidx.lifecycle.LiveData
import api.RemoteApi
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.data.entity.MusicApiRequest
import com.lanmevo.mantra.data.entity.MusicModel
import java.util.Locale
import network.Resource
import network.RetrofitClient

class RemoteRepository {
    private var tag = "RemoteRepository_MantraLib"

    /**
     * Builds a fresh Retrofit client and API proxy on every call. Uppercasing with Locale.ROOT
     * keeps the result the same under any device locale, so "en" becomes "EN".
     */
    fun getGods(language: String): LiveData<Resource<List<GodModel?>?>?>? {
        Log.e(tag, "GETTING GODS DATA")
        val remoteApi =
            RetrofitClient().retrofit()
                .create<RemoteApi>(RemoteApi::class.java)
        return remoteApi.getGods(language.uppercase(Locale.ROOT))
    }

    fun getMusic(musicApiRequest: MusicApiRequest): LiveData<Resource<List<MusicModel?>?>?>? {
        Log.e(tag, "GETTING Music DATA")

        val remoteApi =
            RetrofitClient().retrofit()
                .create<RemoteApi>(RemoteApi::class.java)
        // Arguments go in the order language, category, god to match RemoteApi.getMusic. The
        // language is passed as given, without uppercasing.
        return remoteApi.getMusic(
            musicApiRequest.language,
            musicApiRequest.category,
            musicApiRequest.god
        )
    }


}
