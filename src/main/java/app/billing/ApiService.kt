/*
 * Retrofit contract for sending a purchase record to the billing server as an RxJava Observable.
 */
package app.billing

import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The billing server: records a purchase. */
interface ApiService {
    @POST
    fun postPayment(@Url url: String, @Body body: BillingRequestBody): Observable<BillingDataResponse>?
}
