package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage

/**
 * A new, empty MutableLiveData per invocation; calling twice gives two holders.
 */
object MatchPercentageLiveData: () -> MutableLiveData<MatchPercentage> {
    override fun invoke(): MutableLiveData<MatchPercentage> {
        return MutableLiveData<MatchPercentage>()
    }
}
