package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.MangalikRoot
import kotlin.jvm.internal.Ref

/**
 * Call only for a Right result; a Left element fails the cast with ClassCastException.
 */
fun mangalikaRightUpdate(
    viewModel: HoroscopeDoshaViewModel,
    reponse: Ref.ObjectRef<Either<ErrorModel, MangalikRoot>>
) {
    viewModel.mangalikRootLiveData().value = (reponse.element as Either.Right).response
}
