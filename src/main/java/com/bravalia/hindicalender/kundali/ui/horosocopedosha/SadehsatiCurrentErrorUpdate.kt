package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshasticurrentDetails
import kotlin.jvm.internal.Ref

/**
 * Error counterpart of updateSadehsatiCurrentResponse. The holder must already contain an
 * Either.Left, or the cast throws.
 */
internal fun HoroscopeDoshaViewModel.`updateSadehsatiCurrentError`(reponse: Ref.ObjectRef<Either<ErrorModel, SandeshasticurrentDetails?>>) {
    errorLiveData.value = (reponse.element as Either.Left<ErrorModel>).error
}
