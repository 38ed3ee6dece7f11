/*
 * Data source for every match-making page. Each paired fetch builds a MatchRequest from the two
 * profiles' BirthData and calls one server endpoint through safeApiCall, so callers always get an
 * Either. Papa samyam is the exception: it is asked for one partner at a time with a single
 * BirthData. It is also the only fetch that accepts nullable profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.models.request.MatchRequest
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import com.bravalia.hindicalender.kundali.data.network.safeApiCall
import com.CalendarApplication
import com.panchang.gujaraticalender.R

/** The match-making reports of two profiles, from the astrology server. */
class MatchProfileRepository(private val api: KundaliApiService) : ProfileRepository() {
    /**
     * Always puts the male profile first and the female second, matching MatchRequest's fields.
     * Swapping the arguments would swap the partners in every report.
     */
    private fun pair(male: Profile, female: Profile) = MatchRequest(BirthData.of(male), BirthData.of(female))

    /** The papa samyam of the male (isMale) or the female partner. */
    suspend fun fetchPapasyam(male: Profile?, female: Profile?, isMale: Boolean): Either<ErrorModel, PapaSamyam> {
        // If the chosen side is null, this returns Left with code 0 and the select-profile message
        // without any network call; for example, isMale false with a null female. Code 0 is
        // neither an HTTP status nor one of the KundaliNetworkConstants codes.
        val profile = (if (isMale) male else female)
            ?: return Either.Left(ErrorModel(0, CalendarApplication.getAppContext().getString(R.string.lbl_select_profile)))
        // Only the chosen partner's birth data is sent, so getting both partners' results takes
        // two calls.
        return safeApiCall { api.papasamyam(BirthData.of(profile)) }
    }

    suspend fun fetchBirthDetails(male: Profile, female: Profile) = safeApiCall { api.matchBirthDetails(pair(male, female)) }

    suspend fun fetchAstroDetails(male: Profile, female: Profile) = safeApiCall { api.matchAstroDetails(pair(male, female)) }

    suspend fun fetchAshtakootDetails(male: Profile, female: Profile) = safeApiCall { api.matchAshtakoot(pair(male, female)) }

    suspend fun fetchDashKootDetails(male: Profile, female: Profile) = safeApiCall { api.matchDashakoot(pair(male, female)) }

    suspend fun fetchMatchPercentage(male: Profile, female: Profile) = safeApiCall { api.matchPercentage(pair(male, female)) }

    suspend fun fetchMangalikDetails(male: Profile, female: Profile) = safeApiCall { api.matchManglik(pair(male, female)) }

    suspend fun fetchMakingDetails(male: Profile, female: Profile) = safeApiCall { api.matchMaking(pair(male, female)) }

    suspend fun fetchObstraction(male: Profile, female: Profile) = safeApiCall { api.matchObstructions(pair(male, female)) }

    suspend fun fetchSimpleReport(male: Profile, female: Profile) = safeApiCall { api.matchSimpleReport(pair(male, female)) }

    suspend fun fetchDetailedReport(male: Profile, female: Profile) = safeApiCall { api.matchDetailedReport(pair(male, female)) }

    /**
     * Named get instead of fetch, but it works like the others: one server call, with the result
     * in an Either.
     */
    suspend fun getPartnerDetails(male: Profile, female: Profile) = safeApiCall { api.partnerReport(pair(male, female)) }
}
