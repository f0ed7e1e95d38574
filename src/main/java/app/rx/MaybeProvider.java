/*
 * Exposes the implementer's result as an RxJava Maybe of T.
 */
package app.rx;

import io.reactivex.rxjava3.core.Maybe;

public interface MaybeProvider<T> {
    Maybe<T> asMaybe();
}
