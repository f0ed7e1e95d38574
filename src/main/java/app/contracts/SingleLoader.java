/*
 * Single-method source that loads its data as an RxJava Single.
 */
package app.contracts;

import io.reactivex.rxjava3.core.Single;

public interface SingleLoader {
    Single loadData();
}
