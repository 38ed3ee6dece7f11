package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails
import kotlin.jvm.internal.Ref

/**
 * Call only after response holds a Left; a Right throws ClassCastException. setValue must run on
 * the main thread.
 */
internal fun MatchProfileViewModel.postMatchAstroDetailsError(response: Ref.ObjectRef<Either<ErrorModel, MatchAstroDetails>>) {
    (errorDetails as MutableLiveData<ErrorModel>).value = (response.element as Either.Left<ErrorModel>).error
}
