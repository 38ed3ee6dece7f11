/*
 * Fetches partner details for a male and a female profile and passes the result to the success or
 * failure poster.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.Either

internal suspend fun MatchProfileViewModel.fetchPartnerDetails(male: Profile, female: Profile) {
    // Each branch gets the whole Either subtype, not its unwrapped value.
    when (val response = repository.getPartnerDetails(male, female)) {
        is Either.Right -> postPartnerDetailsSuccess(response)
        is Either.Left -> postPartnerDetailsFailure(response)
    }
}
