package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails

/**
 * Each invocation builds a new MutableLiveData with no initial value.
 */
object MatchAstroDetailsLiveData: () -> MutableLiveData<MatchAstroDetails> {
    override fun invoke(): MutableLiveData<MatchAstroDetails> {
        return MutableLiveData<MatchAstroDetails>()
    }
}
