package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postMatchPercentageSuccess(response: Either.Right<MatchPercentage>) {
    // LiveData.value must be assigned on the main thread, so this suspends until Main runs it.
    withContext(Dispatchers.Main) {
        matchPercentage.value = response.response
    }
}
