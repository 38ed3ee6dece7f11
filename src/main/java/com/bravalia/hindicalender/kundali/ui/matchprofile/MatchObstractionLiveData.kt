package com.bravalia.hindicalender.kundali.ui.matchprofile

import androidx.lifecycle.MutableLiveData

/**
 * The response type is written fully qualified; each call still returns a new, empty holder.
 */
object MatchObstractionLiveData: () -> MutableLiveData<com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction> {
    override fun invoke(): MutableLiveData<com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction> {
     return MutableLiveData<com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction>()
    }
}
