package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PitraDosha
import kotlin.jvm.internal.Ref

/**
 * Call only for a Right result; a Left element fails the cast with ClassCastException.
 */
fun pitraDoshaRightUpdate(
    viewModel: HoroscopeDoshaViewModel,
    reponse: Ref.ObjectRef<Either<ErrorModel, PitraDosha>>
) {
    viewModel.pitraDoshaLiveData().value = (reponse.element as Either.Right).response
}
