/*
 * Fetches the selected profile's gem, puja, rudraksha and sadhesati suggestions from
 * KundaliApiService, and keeps puja suggestions in the per-profile cache. Each fetch builds its
 * request body with BirthData.of from the profile and is wrapped in safeApiCall. The cache goes
 * through the inherited readCache and writeCache.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.local.models.PoojaSuggestionsLocal
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.safeApiCall

/** The selected profile's gem, puja, rudraksha and sadhesati suggestions, cached per profile. */
class SuggestionRepository(private val api: KundaliApiService) : ProfileRepository() {
    /**
     * Reads and writes share the "suggestions" key, so changing one without the other leaves saved
     * data unread.
     */
    suspend fun getLocalSuggestions(profile: Profile) = readCache(profile, "suggestions", PoojaSuggestionsLocal::class.java)

    suspend fun savePoojaSuggestions(profile: Profile, local: PoojaSuggestionsLocal) = writeCache(profile, "suggestions", local)

    suspend fun fetchGemSuggestion(profile: Profile) = safeApiCall { api.gemSuggestion(BirthData.of(profile)) }

    suspend fun fetchPoojaSuggestion(profile: Profile) = safeApiCall { api.pujaSuggestion(BirthData.of(profile)) }

    suspend fun fetchRudrakshaSuggestion(profile: Profile) = safeApiCall { api.rudrakshaSuggestion(BirthData.of(profile)) }

    suspend fun fetchSadhesatiSuggestion(profile: Profile) = safeApiCall { api.sadhesatiRemedies(BirthData.of(profile)) }
}
