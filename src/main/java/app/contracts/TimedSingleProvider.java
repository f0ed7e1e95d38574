/*
 * Loads data as RxJava Singles, for a given timestamp or the latest.
 */
package app.contracts;

import io.reactivex.rxjava3.core.Single;

public interface TimedSingleProvider {
    Single loadByTime(long timestamp);

    Single loadLatest();
}
