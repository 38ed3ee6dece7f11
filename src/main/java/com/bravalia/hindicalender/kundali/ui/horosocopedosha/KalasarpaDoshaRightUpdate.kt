package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.KalaspaDetails
import kotlin.jvm.internal.Ref

/**
 * Call only for a Right result; a Left element fails the cast with ClassCastException.
 */
fun kalasarpaDoshaRightUpdate(
    viewModel: HoroscopeDoshaViewModel,
    reponse: Ref.ObjectRef<Either<ErrorModel, KalaspaDetails>>
) {
    viewModel.kalasarpaDetailsLiveData().value = (reponse.element as Either.Right).response
}
