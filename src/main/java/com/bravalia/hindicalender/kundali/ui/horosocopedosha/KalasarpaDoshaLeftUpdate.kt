package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.KalaspaDetails
import kotlin.jvm.internal.Ref

/**
 * Call only for a Left result; a Right element throws ClassCastException before errorLiveData
 * changes.
 */
fun kalasarpaDoshaLeftUpdate(
    viewModel: HoroscopeDoshaViewModel,
    reponse: Ref.ObjectRef<Either<ErrorModel, KalaspaDetails>>
) {
    viewModel.errorLiveData().value = (reponse.element as Either.Left).error
}
