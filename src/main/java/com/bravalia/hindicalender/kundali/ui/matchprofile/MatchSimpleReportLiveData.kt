package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport

/**
 * Every call builds a separate MutableLiveData with no initial report.
 */
object MatchSimpleReportLiveData: () -> MutableLiveData<MatchSimpleReport> {
    override fun invoke(): MutableLiveData<MatchSimpleReport> {
        return MutableLiveData<MatchSimpleReport>()
    }
}
