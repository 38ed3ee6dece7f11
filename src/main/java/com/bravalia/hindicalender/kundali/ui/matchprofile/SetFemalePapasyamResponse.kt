package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import kotlin.jvm.internal.Ref

fun setFemalePapasyamResponse(
    viewModel: MatchProfileViewModel,
    response: Ref.ObjectRef<Either<ErrorModel, PapaSamyam>>
) {
    // Valid only once the element is known to be Either.Right; a Left makes this cast throw
    // ClassCastException.
    viewModel.femalePapasyam.value = (response.element as Either.Right).response

}
