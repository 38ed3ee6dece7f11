/*
 * Receives the result of saving a kundali PDF payment on the server and only logs it under the
 * KundaliPDF tag. A success logs the server's message and a failure logs the error's message.
 * Nothing is retried or shown to the user.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner

/** Hears the server's answer to the kundali PDF purchase record (payments/save). */
class BillingRequestCallback : ResponseListner<BillingDataResponse>() {
    override fun onSuccess(response: BillingDataResponse?) {
        LogUtil.debug("KundaliPDF", "payment saved: " + response?.message)
    }

    override fun onFailure(e: Throwable?) {
        LogUtil.error("KundaliPDF", "payment not saved: " + e?.message)
    }
}
