package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails

/**
 * Returns a fresh, empty holder on every call; no instance is shared.
 */
object PartnerDetailsLiveData: () -> MutableLiveData<PartnerDetails> {
    override fun invoke(): MutableLiveData<PartnerDetails> {
        return MutableLiveData<PartnerDetails>()
    }
}
