package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshastiLifeDetailsBase
import kotlin.jvm.internal.Ref

/**
 * The holder must already contain an Either.Right, or the cast throws. A null response is assigned
 * unchanged.
 */
internal fun HoroscopeDoshaViewModel.`updateSadehsatiLifeResponse`(reponse: Ref.ObjectRef<Either<ErrorModel, SandeshastiLifeDetailsBase?>>) {
    sadehsatiLifeLiveData.value = (reponse.element as Either.Right<SandeshastiLifeDetailsBase?>).response
}
