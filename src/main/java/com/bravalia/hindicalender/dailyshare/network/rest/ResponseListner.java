package com.bravalia.hindicalender.dailyshare.network.rest;

/**
 * The answer to a server call. It is the same listener as the billing one (an RxJava observer with
 * onSuccess and onFailure), under the name that the daily-status, login and push code imports.
 */
public abstract class ResponseListner<T> extends com.bravalia.hindicalender.backend_billing_data.data.ResponseListner<T> {
}
