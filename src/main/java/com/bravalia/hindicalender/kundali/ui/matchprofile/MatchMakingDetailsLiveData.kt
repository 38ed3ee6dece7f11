package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails

/**
 * Every invoke builds a separate holder with no value yet for the details.
 */
object MatchMakingDetailsLiveData: () -> MutableLiveData<MatchMakingDetails> {
    override fun invoke(): MutableLiveData<MatchMakingDetails> {
        return MutableLiveData<MatchMakingDetails>()
    }
}
