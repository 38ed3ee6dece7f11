package com.bravalia.hindicalender.dailyshare.network.rest

import android.content.Context
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.ui.events.AttachmentFile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Runs the app server's calls off the main thread and hands each answer to the caller's listener. */
class NetworkManager(private val service: NetworkService) {

    /** The file's bytes as an upload part; null when the file can't be read. */
    fun prepareFileMultiPartBody(context: Context, file: AttachmentFile): MultipartBody.Part? {
        val uri = file.uri ?: return null
        val type = context.contentResolver.getType(uri) ?: "application/octet-stream"
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        } ?: return null
        val name = uri.lastPathSegment ?: file.name ?: "file"
        return MultipartBody.Part.createFormData("files", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
    }

    fun uploadFile(listener: ResponseListner<UploadFileResponse?>, parts: ArrayList<MultipartBody.Part>) {
        service.uploadFile(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(listener)
    }
}
