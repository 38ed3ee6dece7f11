/*
 * View model for choosing a birth place. searchPlaces suspends and returns its Either to the
 * caller. fetchTimeZone runs in viewModelScope and posts its result to timeZoneData or its error
 * to errorData. Both run the network call on Dispatchers.IO.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.data.network.models.response.TimeZoneData
import com.bravalia.hindicalender.kundali.data.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Place search and a place's time zone, through the astrology server. */
class PlaceViewModel(private val api: KundaliApiService, app: Application) : BaseAndroidViewModel(app) {
    /**
     * The base class's error LiveData under a shorter name.
     */
    val errorData get() = errorLiveData
    val locationData = MutableLiveData<LocationData?>()
    val timeZoneData = MutableLiveData<TimeZoneData>()

    /**
     * Unlike fetchTimeZone, this hands the result back to the caller, which must call it from a
     * coroutine.
     */
    suspend fun searchPlaces(query: String): Either<ErrorModel, LocationData> =
        withContext(Dispatchers.IO) { safeApiCall { api.searchPlaces(query) } }

    /**
     * Sends the candidate's lat and lng; a Candidate whose coordinates were never set sends 0.0
     * and 0.0.
     */
    fun fetchTimeZone(candidate: Candidate) {
        viewModelScope.launch {
            // The LiveData values are set after withContext returns to viewModelScope's main
            // dispatcher, which setting .value requires.
            when (val result = withContext(Dispatchers.IO) { safeApiCall { api.timeZone(candidate.lat, candidate.lng) } }) {
                is Either.Right -> timeZoneData.value = result.response
                is Either.Left -> errorData.value = result.error
            }
        }
    }
}
