package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postAshtakootDetailsSuccess(response: Either.Right<AshtakootDetails>) {
    // The hop to Main lets callers run on any dispatcher; LiveData.value requires the main thread.
    withContext(Dispatchers.Main) {
        ashtakootDetails.value = response.response
    }
}
