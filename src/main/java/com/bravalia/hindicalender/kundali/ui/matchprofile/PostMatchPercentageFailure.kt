package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postMatchPercentageFailure(response: Either.Left<ErrorModel>) {
    // Same matchError as the other failures, so observers see only the most recent one.
    withContext(Dispatchers.Main) {
        matchError.value = response.error
    }
}
