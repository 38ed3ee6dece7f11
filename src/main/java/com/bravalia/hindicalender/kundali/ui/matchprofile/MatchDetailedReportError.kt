package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport
import kotlin.jvm.internal.Ref

/**
 * Writes the shared errorDetails, replacing any earlier match error. A Right here throws
 * ClassCastException; main thread only.
 */
internal fun MatchProfileViewModel.postMatchDetailedReportError(response: Ref.ObjectRef<Either<ErrorModel, MatchDetailReport>>) {
    (errorDetails as MutableLiveData<ErrorModel>).value = (response.element as Either.Left<ErrorModel>).error
}
