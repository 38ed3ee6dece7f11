package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import kotlin.jvm.internal.Ref

fun setMalePapasyamResponse(
    viewModel: MatchProfileViewModel,
    response: Ref.ObjectRef<Either<ErrorModel, PapaSamyam>>
) {
    // The caller must already know the element is Either.Right; a Left fails this cast with
    // ClassCastException.
    viewModel.malePapasyam.value = (response.element as Either.Right).response

}
