/*
 * Posts the PartnerDetails from a successful lookup to the view model's partnerDetails on the main
 * thread.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MatchProfileViewModel.postPartnerDetailsSuccess(response: Either.Right<PartnerDetails>) {
    // The caller stays suspended until the value has been set on Main.
    withContext(Dispatchers.Main) {
        partnerDetails.value = response.response
    }
}
