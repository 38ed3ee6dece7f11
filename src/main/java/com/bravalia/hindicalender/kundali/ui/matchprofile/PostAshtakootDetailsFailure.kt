package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postAshtakootDetailsFailure(response: Either.Left<ErrorModel>) {
    // Shares matchError with the other failure paths; each new error overwrites the previous
    // value.
    withContext(Dispatchers.Main) {
        matchError.value = response.error
    }
}
