/*
 * Adapts RxJava observer callbacks to two methods: every onNext goes to onSuccess and the error
 * goes to onFailure. Subclasses implement only those two.
 */
package com.bravalia.hindicalender.backend_billing_data.data;

import io.reactivex.rxjava3.observers.DisposableObserver;

/** The answer to a server call, as an RxJava observer: each response goes to onSuccess, an error to onFailure. */
public abstract class ResponseListner<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e);

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * Completion is ignored, so a stream that ends without an item calls neither method.
     */
    @Override
    public void onComplete() {
    }
}
