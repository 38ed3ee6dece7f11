/*
 * Adds no members; dashboard profile operations come from ProfileRepository, with apiService held
 * privately.
 */
package com.bravalia.hindicalender.kundali.ui.dashboard

import com.bravalia.hindicalender.kundali.common.ProfileRepository
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService

class KundaliDashBoardRepository(private val apiService: KundaliApiService)
    : ProfileRepository() {


}
