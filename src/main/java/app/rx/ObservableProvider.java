/*
 * Exposes the implementer's values as an RxJava Observable of T.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableProvider<T> {
    Observable<T> asObservable();
}
