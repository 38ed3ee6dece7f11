package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails

/**
 * Returns a distinct, empty MutableLiveData on every call; nothing is cached here.
 */
object BirthDetailsLiveData: () -> MutableLiveData<MatchBirthDetails> {
    override fun invoke(): MutableLiveData<MatchBirthDetails> {
       return MutableLiveData<MatchBirthDetails>()
    }
}
