package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import kotlin.jvm.internal.Ref

/**
 * A null holder element throws NullPointerException before sadehsatiCurrentLiveData is assigned.
 */
internal fun HoroscopeDoshaViewModel.`updateSadehsatiCurrentDetails`(horoscopeDoshaLocal: Ref.ObjectRef<HoroscopeDoshaLocal?>) {
    sadehsatiCurrentLiveData.value = horoscopeDoshaLocal.element!!.sandeshasticurrentDetails
}
