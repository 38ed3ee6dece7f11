package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails

/**
 * Every invoke creates a separate, empty holder, so callers never share state.
 */
object AshtakootDetailsLiveData: () -> MutableLiveData<AshtakootDetails> {
    override fun invoke(): MutableLiveData<AshtakootDetails> {
        return MutableLiveData<AshtakootDetails>()
    }
}
