package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel
import com.bravalia.hindicalender.kundali.data.network.models.response.BasicGemDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable
import com.bravalia.hindicalender.kundali.data.network.models.response.PoojaSuggesion
import com.bravalia.hindicalender.kundali.data.network.models.response.RudhrakshaSuggestion
import com.bravalia.hindicalender.kundali.data.network.models.response.SadhesatiSuggestion
import com.bravalia.hindicalender.kundali.data.network.models.response.TimeZoneData
import config.ServerSetting
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The astrology server's endpoints. */
interface KundaliApiService {
    @GET("places")
    suspend fun searchPlaces(@Query("q") query: String): LocationData

    @GET("timezone")
    suspend fun timeZone(@Query("lat") lat: Double, @Query("lng") lng: Double): TimeZoneData

    @POST("ascendant_report")
    suspend fun ascendantReport(@Body birth: BirthData): AscDataModel

    @POST("numero_table")
    suspend fun numeroTable(@Body birth: BirthData): NumeroTable

    @POST("basic_gem_suggestion")
    suspend fun gemSuggestion(@Body birth: BirthData): BasicGemDetails

    @POST("puja_suggestion")
    suspend fun pujaSuggestion(@Body birth: BirthData): PoojaSuggesion

    @POST("rudraksha_suggestion")
    suspend fun rudrakshaSuggestion(@Body birth: BirthData): RudhrakshaSuggestion

    @POST("sadhesati_remedies")
    suspend fun sadhesatiRemedies(@Body birth: BirthData): SadhesatiSuggestion

    companion object {
        fun create(): KundaliApiService = Retrofit.Builder()
            .baseUrl(ServerSetting.url(KundaliNetworkConstants.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(KundaliApiService::class.java)
    }
}
