package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam

/**
 * A fresh holder per call, kept apart from the one for the female side.
 */
object MalePapasyamLiveData: () -> MutableLiveData<PapaSamyam> {
    override fun invoke(): MutableLiveData<PapaSamyam> {
        return MutableLiveData<PapaSamyam>()
    }
}
