/*
 * Submits a billing request from the UI layer through the shared BillingClient, built with the
 * application context. The response is relayed to the caller's listener. A null response becomes
 * onFailure with a Throwable that has no message.
 */
package app.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.CalendarApplication
import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner

class BillingViewModel(application: Application): AndroidViewModel(application) {
    private var listener: ResponseListner<BillingDataResponse>? = null
   fun submitBilling(responseListner: ResponseListner<BillingDataResponse>,requestBody: BillingRequestBody){
     listener=responseListner
       val client = BillingClient.getInstance(CalendarApplication.getContext())
       client?.sendBilling(object : ResponseListner<BillingDataResponse>(){
           override fun onSuccess(response: BillingDataResponse?) {
               if (response!=null){
                   responseListner.onSuccess(response)
               }else{
                   responseListner.onFailure(Throwable())
               }
           }

           override fun onFailure(e: Throwable?) {
            // Errors are forwarded unchanged; those coming from BillingClient have already been
            // wrapped once as a cause.
            responseListner.onFailure(e)
           }


       },requestBody)
   }
}
