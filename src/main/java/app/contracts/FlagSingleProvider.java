/*
 * Supplies RxJava Singles, either cached with a flag or loaded remotely.
 */
package app.contracts;

import io.reactivex.rxjava3.core.Single;

public interface FlagSingleProvider {
    Single loadCached(boolean flag);

    Single loadRemote();
}
