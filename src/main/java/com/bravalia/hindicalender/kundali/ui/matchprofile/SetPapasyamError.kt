package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import kotlin.jvm.internal.Ref

fun setPapasyamError(
    viewModel: MatchProfileViewModel,
    response: Ref.ObjectRef<Either<ErrorModel, PapaSamyam>>
) {
    // This is the opposite case: the element must be Either.Left, or the cast throws
    // ClassCastException.
    viewModel.errorLiveData.value = (response.element as Either.Left).error

}
