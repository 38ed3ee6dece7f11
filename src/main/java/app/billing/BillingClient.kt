/*
 * Wraps BillingRepository behind a lazily created repository and client held in the companion, and
 * adapts the repository's callbacks for callers. getInstance must run before sendBilling, because
 * sendBilling reads the companion's repository and does nothing while it is null. A non-null
 * response goes to onSuccess, and anything else ends in onFailure.
 */
package app.billing

import android.content.Context
import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner

class BillingClient(private val context: Context) {
    companion object BillingClientFactory {
        private var repository: BillingRepository? = null
        private var client: BillingClient? = null

        // Creates the shared repository and client on first use.
        fun getInstance(context: Context): BillingClient? {
            if (repository == null)
                repository = BillingRepository(ApiClientProvider.provideApiService())

            if (client == null)
                client = BillingClient(context)

            return client
        }

    }
    fun sendBilling(
        responseListner: ResponseListner<BillingDataResponse>,
       requestBody: BillingRequestBody
    ) {
        if (repository != null) {
            repository?.postPayment(object : ResponseListner<BillingDataResponse>(){
                override fun onSuccess(response: BillingDataResponse?) {
                 if (response!=null){
                     responseListner.onSuccess(response)
                 }else{
                     // A successful call with no body is reported as a failure whose Throwable has
                     // a null message.
                     responseListner.onFailure(Throwable(null as String?))
                 }
                }
                override fun onFailure(e: Throwable?) {
                    // The original error becomes the cause of a new Throwable, so callers must
                    // look at its cause for the real error.
                    responseListner.onFailure(Throwable(e))
                }

            },requestBody)
        }
    }
}
