package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport
import kotlin.jvm.internal.Ref

/**
 * Response must hold a Right, or the cast throws ClassCastException. setValue must be called on
 * the main thread.
 */
internal fun MatchProfileViewModel.postMatchDetailedReportSuccess(response: Ref.ObjectRef<Either<ErrorModel, MatchDetailReport>>) {
    (matchDetailReport as MutableLiveData<MatchDetailReport>).value = (response.element as Either.Right<MatchDetailReport>).response
}
