package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postMatchAstroDetailsSuccess(response: Either.Right<MatchAstroDetails>) {
    // Callers may run on a background dispatcher; LiveData.value throws unless assigned on the
    // main thread.
    withContext(Dispatchers.Main) {
        matchAstroDetails.value = response.response
    }
}
