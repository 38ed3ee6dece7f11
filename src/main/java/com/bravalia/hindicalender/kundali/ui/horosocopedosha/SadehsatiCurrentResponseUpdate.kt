package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshasticurrentDetails
import kotlin.jvm.internal.Ref

/**
 * The holder must already contain an Either.Right, or the cast throws. A null response is still
 * assigned.
 */
internal fun HoroscopeDoshaViewModel.`updateSadehsatiCurrentResponse`(reponse: Ref.ObjectRef<Either<ErrorModel, SandeshasticurrentDetails?>>) {
    sadehsatiCurrentLiveData.value = (reponse.element as Either.Right<SandeshasticurrentDetails?>).response
}
