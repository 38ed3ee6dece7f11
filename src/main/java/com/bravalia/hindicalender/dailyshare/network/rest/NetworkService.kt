package com.bravalia.hindicalender.dailyshare.network.rest

import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The app server's calls that NetworkManager makes. */
interface NetworkService {
    @Multipart
    @POST("files/upload")
    fun uploadFile(@Part files: List<MultipartBody.Part>): Observable<UploadFileResponse>
}
