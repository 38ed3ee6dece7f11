/*
 * Data source for the about-profile screen. Cached reports are read and written through
 * ProfileRepository under the key "about". Fresh reports come from the server through safeApiCall,
 * sent with the profile's BirthData.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.safeApiCall

/** The selected profile's ascendant report and numero table, cached per profile. */
class AboutProfileRepository(private val api: KundaliApiService) : ProfileRepository() {
    /**
     * Reading and saving must use the same "about" key; otherwise saved data is never found again.
     */
    suspend fun getAboutProfile(profile: Profile) = readCache(profile, "about", AboutProfileLocal::class.java)

    suspend fun saveAboutProfile(profile: Profile, local: AboutProfileLocal) = writeCache(profile, "about", local)

    /**
     * Each fetch returns an Either, so offline and server failures come back as Left instead of
     * throwing.
     */
    suspend fun fetchAscReport(profile: Profile) = safeApiCall { api.ascendantReport(BirthData.of(profile)) }

    suspend fun fetchNumericTable(profile: Profile) = safeApiCall { api.numeroTable(BirthData.of(profile)) }
}
