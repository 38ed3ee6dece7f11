package com.bravalia.hindicalender.backend_billing_data.data

import java.util.Date

/** A purchase as the app records it on its server (payments/save). */
data class BillingRequestBody(
    val userId: String?,
    val purchaseToken: String?,
    val productId: String?,
    val app: String?,
    val language: String?,
    val platform: String?,
    val price: Int,
    val date: Date?,
    val type: String?
)

/** The server's answer to payments/save: the payment as stored. */
data class BillingDataResponse(
    val status: Boolean = false,
    val message: String? = null,
    val data: BillingRequestBody? = null
)
