/*
 * Posts the error from a failed partner-details lookup to the view model's matchError on the main
 * thread.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postPartnerDetailsFailure(response: Either.Left<ErrorModel>) {
    // The assignment runs on Main, whatever dispatcher the caller was on.
    withContext(Dispatchers.Main) {
        matchError.value = response.error
    }
}
