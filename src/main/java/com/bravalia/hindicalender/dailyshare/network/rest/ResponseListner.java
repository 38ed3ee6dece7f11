package com.bravalia.hindicalender.dailyshare.network.rest;

/**
 * The answer to a server call: the same listener as the billing one (an RxJava observer whose
 * response goes to onSuccess and error to onFailure), under the name the app's other callers use.
 */
public abstract class ResponseListner<T> extends com.bravalia.hindicalender.backend_billing_data.data.ResponseListner<T> {
}
