package com.bravalia.hindicalender.kundali.data.network.models.response

/** A failed request: its code (an HTTP status, or one of KundaliNetworkConstants) and message. */
data class ErrorModel(val errorCode: Int, val errorMessage: String?)
