package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails
import kotlin.jvm.internal.Ref

/**
 * Response must be a Left, else ClassCastException. Overwrites the shared errorDetails; setValue
 * needs the main thread.
 */
internal fun MatchProfileViewModel.postMatchMakingDetailsError(response: Ref.ObjectRef<Either<ErrorModel, MatchMakingDetails>>) {
    (errorDetails as MutableLiveData<ErrorModel>).value = (response.element as Either.Left<ErrorModel>).error
}
