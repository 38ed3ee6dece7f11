package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport

/**
 * Returns a new, empty MutableLiveData each time; instances are not reused.
 */
object MatchDetailReportLiveData: () -> MutableLiveData<MatchDetailReport> {
    override fun invoke(): MutableLiveData<MatchDetailReport> {
        return MutableLiveData<MatchDetailReport>()
    }
}
