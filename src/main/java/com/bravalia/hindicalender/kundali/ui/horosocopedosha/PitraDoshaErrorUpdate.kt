package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PitraDosha
import kotlin.jvm.internal.Ref

/**
 * The holder must already contain an Either.Left. If it contains a Right or null, the cast throws.
 */
internal fun HoroscopeDoshaViewModel.`updatePitraDoshaError`(reponse: Ref.ObjectRef<Either<ErrorModel, PitraDosha?>>) {
    errorLiveData.value = (reponse.element as Either.Left<ErrorModel>).error
}
