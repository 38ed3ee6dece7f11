package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails
import kotlin.jvm.internal.Ref

/**
 * Call only when response holds a Right; a Left throws ClassCastException. setValue must run on
 * the main thread.
 */
internal fun MatchProfileViewModel.postMatchDashKootDetailsSuccess(response: Ref.ObjectRef<Either<ErrorModel, MatchDashKootDetails>>) {
    (matchDashKootDetails as MutableLiveData<MatchDashKootDetails>).value = (response.element as Either.Right<MatchDashKootDetails>).response
}
