package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import kotlin.jvm.internal.Ref

/**
 * Element is read when called; a null element throws NullPointerException.
 */
fun kalasarpaDoshaLocalUpdate(
    viewModel: HoroscopeDoshaViewModel,
    horoscopeDoshaLocal: Ref.ObjectRef<HoroscopeDoshaLocal>
) {
    viewModel.kalasarpaDetailsLiveData().value = horoscopeDoshaLocal.element!!.kalasarpaDetails
}
