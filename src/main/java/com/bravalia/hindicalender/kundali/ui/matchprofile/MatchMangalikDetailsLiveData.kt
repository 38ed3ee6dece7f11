package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails

/**
 * Each call creates an independent MutableLiveData that holds no value until set.
 */
object MatchMangalikDetailsLiveData: () -> MutableLiveData<MatchMangalikDetails> {
    override fun invoke(): MutableLiveData<MatchMangalikDetails> {
        return MutableLiveData<MatchMangalikDetails>()
    }
}
