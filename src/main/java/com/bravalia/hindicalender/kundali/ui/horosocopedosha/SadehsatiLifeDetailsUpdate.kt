package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import kotlin.jvm.internal.Ref

/**
 * A null holder element throws NullPointerException and leaves sadehsatiLifeLiveData unchanged.
 */
internal fun HoroscopeDoshaViewModel.`updateSadehsatiLifeDetails`(horoscopeDoshaLocal: Ref.ObjectRef<HoroscopeDoshaLocal?>) {
    sadehsatiLifeLiveData.value = horoscopeDoshaLocal.element!!.sandeshastiLifeDetailsBase
}
