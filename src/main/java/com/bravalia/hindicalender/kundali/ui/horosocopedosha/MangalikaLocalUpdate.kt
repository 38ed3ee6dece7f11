package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import kotlin.jvm.internal.Ref

/**
 * Element must be set before calling; null throws NullPointerException.
 */
fun mangalikaLocalUpdate(
    viewModel: HoroscopeDoshaViewModel,
    horoscopeDoshaLocal: Ref.ObjectRef<HoroscopeDoshaLocal>
) {
    viewModel.mangalikRootLiveData().value = horoscopeDoshaLocal.element!!.mangalikRoot

}
