/*
 * Exposes the implementer's values as an RxJava Flowable of T.
 */
package app.rx;

import io.reactivex.rxjava3.core.Flowable;

public interface FlowableProvider<T> {
    Flowable<T> asFlowable();
}
