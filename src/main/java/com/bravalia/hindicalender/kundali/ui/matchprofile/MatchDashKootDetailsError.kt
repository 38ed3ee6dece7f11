package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails
import kotlin.jvm.internal.Ref

/**
 * errorDetails is shared by several match calls, so it keeps only the most recent failure.
 * Response must be a Left.
 */
internal fun MatchProfileViewModel.postMatchDashKootDetailsError(response: Ref.ObjectRef<Either<ErrorModel, MatchDashKootDetails>>) {
    (errorDetails as MutableLiveData<ErrorModel>).value = (response.element as Either.Left<ErrorModel>).error
}
