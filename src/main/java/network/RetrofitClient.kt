/*
 * Builds the Retrofit client for the music server, whose service methods return LiveData of a
 * Resource. The call adapter factory reads the body type out of that return type for Gson, and
 * wraps each call in a LiveData that enqueues it on first activation and posts one Resource,
 * success or error.
 */
package network

import androidx.lifecycle.LiveData
import config.ServerSetting
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The music server's client: its calls answer as LiveData of a Resource. */
class RetrofitClient {
    /**
     * Each call builds a new Retrofit, and the base address passes through ServerSetting.url
     * first.
     */
    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(ServerSetting.url("https://api.app.example:3004/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()

    /** Runs a call once its LiveData is first observed, and posts the answer (or the failure) as a Resource. */
    private class LiveDataCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other adapter factories for return types that
            // are not LiveData.
            if (getRawType(returnType) != LiveData::class.java) return null
            // For LiveData<Resource<Foo>>, resource is Resource<Foo> and body is Foo, the type
            // Gson decodes; both type arguments must be given for these casts to hold.
            val resource = getParameterUpperBound(0, returnType as ParameterizedType)
            val body = getParameterUpperBound(0, resource as ParameterizedType)
            return object : CallAdapter<Any, LiveData<Resource<Any>>> {
                override fun responseType() = body

                override fun adapt(call: Call<Any>): LiveData<Resource<Any>> = object : LiveData<Resource<Any>>() {
                    private val started = AtomicBoolean(false)

                    override fun onActive() {
                        // Only the first activation enqueues the call, since a Retrofit Call runs
                        // once; later activations keep the value already posted.
                        if (!started.compareAndSet(false, true)) return
                        call.enqueue(object : Callback<Any> {
                            // A non-2xx answer becomes an error Resource with no data and a
                            // message such as HTTP 404.
                            override fun onResponse(call: Call<Any>, response: Response<Any>) = postValue(
                                if (response.isSuccessful) Resource(Resource.Status.SUCCESS, response.body(), null)
                                else Resource(Resource.Status.ERROR, null, "HTTP " + response.code()))

                            // Network and conversion failures land here, and the message is the
                            // throwable's own, which may be null.
                            override fun onFailure(call: Call<Any>, t: Throwable) =
                                postValue(Resource(Resource.Status.ERROR, null, t.message))
                        })
                    }
                }
            }
        }
    }
}
