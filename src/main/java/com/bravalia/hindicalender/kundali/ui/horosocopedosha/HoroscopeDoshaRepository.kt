/*
 * Data source for the dosha screens. It reads the active profile and the cached dosha data through
 * ProfileRepository, using the key "dosha". It fetches each of five dosha reports from the server
 * with the profile's BirthData, and every fetch is wrapped in safeApiCall, so failures come back
 * as Left.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.local.models.HoroscopeDoshaLocal
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.safeApiCall

/** The selected profile's dosha reports, cached per profile. */
class HoroscopeDoshaRepository(private val api: KundaliApiService) : ProfileRepository() {
    /**
     * Exposes the base class's getProfile to the view model under this name.
     */
    suspend fun activeProfile() = getProfile()

    /**
     * Reading and saving use the same "dosha" key, which is what lets saved data be found again.
     */
    suspend fun getDoshaLocal(profile: Profile) = readCache(profile, "dosha", HoroscopeDoshaLocal::class.java)

    suspend fun saveDoshaLocal(profile: Profile, local: HoroscopeDoshaLocal) = writeCache(profile, "dosha", local)

    suspend fun fetchKalasarpaDetails(profile: Profile) = safeApiCall { api.kalsarpaDetails(BirthData.of(profile)) }

    suspend fun fetchMangalikRoot(profile: Profile) = safeApiCall { api.manglik(BirthData.of(profile)) }

    suspend fun fetchPitraDosha(profile: Profile) = safeApiCall { api.pitraDosha(BirthData.of(profile)) }

    suspend fun fetchSandeshastiLifeDetails(profile: Profile) = safeApiCall { api.sadhesatiLifeDetails(BirthData.of(profile)) }

    /**
     * The current status and the lifetime periods are separate server calls.
     */
    suspend fun fetchSandeshastiCurrentDetails(profile: Profile) = safeApiCall { api.sadhesatiCurrentStatus(BirthData.of(profile)) }
}
