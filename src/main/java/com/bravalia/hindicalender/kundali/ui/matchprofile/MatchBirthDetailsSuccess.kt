package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails
import kotlin.jvm.internal.Ref

/**
 * Call only when response holds a Right; a Left throws ClassCastException. setValue requires the
 * main thread.
 */
internal fun MatchProfileViewModel.postMatchBirthDetailsSuccess(response: Ref.ObjectRef<Either<ErrorModel, MatchBirthDetails>>) {
    (birthDetails as MutableLiveData<MatchBirthDetails>).value = (response.element as Either.Right<MatchBirthDetails>).response
}
