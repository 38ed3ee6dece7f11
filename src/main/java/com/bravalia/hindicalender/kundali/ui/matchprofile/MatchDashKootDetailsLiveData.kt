package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails

/**
 * Every call yields an independent, empty holder for the dash koot details.
 */
object MatchDashKootDetailsLiveData: () -> MutableLiveData<MatchDashKootDetails> {
    override fun invoke(): MutableLiveData<MatchDashKootDetails> {
        return MutableLiveData<MatchDashKootDetails>()
    }
}
