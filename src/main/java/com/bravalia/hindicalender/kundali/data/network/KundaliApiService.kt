/*
 * Retrofit interface for the astrology server. Each suspend method makes one request: GET methods
 * send query parameters, POST methods send BirthData or MatchRequest as a JSON body, and Gson
 * turns each reply into the named class. A non-2xx reply throws HttpException and a network
 * failure throws IOException at the call site instead of returning. create builds a new client
 * each time it is called.
 */
package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.models.request.MatchRequest
import com.bravalia.hindicalender.kundali.data.network.models.response.*
import config.ServerSetting
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The astrology server's endpoints. */
interface KundaliApiService {
    /**
     * Retrofit URL-encodes the query and sends it as the q parameter.
     */
    @GET("places")
    suspend fun searchPlaces(@Query("q") query: String): LocationData

    @GET("timezone")
    suspend fun timeZone(@Query("lat") lat: Double, @Query("lng") lng: Double): TimeZoneData

    /**
     * The single-person reports all post the same BirthData body; only the path picks the report.
     */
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

    @POST("kalsarpa_details")
    suspend fun kalsarpaDetails(@Body birth: BirthData): KalaspaDetails

    @POST("manglik")
    suspend fun manglik(@Body birth: BirthData): MangalikRoot

    @POST("pitra_dosha_report")
    suspend fun pitraDosha(@Body birth: BirthData): PitraDosha

    @POST("sadhesati_life_details")
    suspend fun sadhesatiLifeDetails(@Body birth: BirthData): SandeshastiLifeDetailsBase

    @POST("sadhesati_current_status")
    suspend fun sadhesatiCurrentStatus(@Body birth: BirthData): SandeshasticurrentDetails

    @POST("papasamyam_details")
    suspend fun papasamyam(@Body birth: BirthData): PapaSamyam

    /**
     * The match reports all post one MatchRequest body, and the path picks the report in the same
     * way.
     */
    @POST("match_birth_details")
    suspend fun matchBirthDetails(@Body match: MatchRequest): MatchBirthDetails

    @POST("match_astro_details")
    suspend fun matchAstroDetails(@Body match: MatchRequest): MatchAstroDetails

    @POST("match_ashtakoot_points")
    suspend fun matchAshtakoot(@Body match: MatchRequest): AshtakootDetails

    @POST("match_dashakoot_points")
    suspend fun matchDashakoot(@Body match: MatchRequest): MatchDashKootDetails

    @POST("match_percentage")
    suspend fun matchPercentage(@Body match: MatchRequest): MatchPercentage

    @POST("match_manglik_report")
    suspend fun matchManglik(@Body match: MatchRequest): MatchMangalikDetails

    @POST("match_making_report")
    suspend fun matchMaking(@Body match: MatchRequest): MatchMakingDetails

    @POST("match_obstructions")
    suspend fun matchObstructions(@Body match: MatchRequest): MatchObstraction

    @POST("match_simple_report")
    suspend fun matchSimpleReport(@Body match: MatchRequest): MatchSimpleReport

    @POST("match_making_detailed_report")
    suspend fun matchDetailedReport(@Body match: MatchRequest): MatchDetailReport

    @POST("partner_report")
    suspend fun partnerReport(@Body match: MatchRequest): PartnerDetails

    /**
     * ResponseBody skips Gson and hands over the raw bytes; the caller must read the body and
     * close it.
     */
    @POST("kundali_pdf")
    suspend fun kundaliPdf(@Body birth: BirthData): ResponseBody

    companion object {
        /**
         * The base URL must end in "/" or build throws, and the relative paths above resolve
         * against it. With no client given, each create makes its own OkHttpClient.
         */
        fun create(): KundaliApiService = Retrofit.Builder()
            .baseUrl(ServerSetting.url(KundaliNetworkConstants.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(KundaliApiService::class.java)
    }
}
