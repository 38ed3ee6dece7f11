/*
 * Posts a payment request through ApiService and hands the result to a ResponseListner. The
 * network work is subscribed on RxJava's IO scheduler, and results are observed on the Android
 * main thread, so listener code can touch views.
 */
package app.billing

import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner
import config.ServerSetting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class BillingRepository(private var apiService: ApiService) {
    private val endpointPath="payments/save"
    fun postPayment(
        responseListner: ResponseListner<BillingDataResponse>,
       requestBody: BillingRequestBody
    ) {
        apiService?.let {
            // The full URL is the host string plus endpointPath, trimmed, then passed through
            // ServerSetting.url.
            val postObservable = it.postPayment(ServerSetting.url(("https://api.app.example:3004/api/"+endpointPath).trim()),requestBody)
            postObservable?.subscribeOn(getIoScheduler())
                ?.observeOn(getMainScheduler())
                ?.subscribe(responseListner)
        }
    }


    fun getIoScheduler(): Scheduler {
        return Schedulers.io()
    }


    fun getMainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
