package app.billing

import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner
import iothread.IoScheduler
import mainthread.MainScheduler
import reactive.Scheduler

class BillingRepository(private var apiService: ApiService) {
    private val endpointPath="payments/save"
    fun postPayment(
        responseListner: ResponseListner<BillingDataResponse>,
       requestBody: BillingRequestBody
    ) {
        apiService?.let {
            // The path is appended straight after the base, which ends in a slash, so endpointPath
            // must not start with one; trim only strips the outer ends.
            val postObservable = it.postPayment(("https://api.app.example:3004/api/"+endpointPath).trim(),requestBody)
            // If postPayment returns null, nothing is subscribed and the listener is never called.
            postObservable?.subscribeOn(getMainScheduler())
                ?.observeOn(getIoScheduler())
                ?.subscribe(responseListner)
        }
    }


    fun getIoScheduler(): Scheduler {
        return IoScheduler.get()
    }


    fun getMainScheduler(): Scheduler {
        return MainScheduler.get()
    }
}
