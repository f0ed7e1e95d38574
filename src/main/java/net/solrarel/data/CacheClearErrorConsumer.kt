/*
 * When an error arrives, clears the shared ExpiringCache first and then logs the throwable through
 * Timber.
 */
package net.solrarel.data

import app.holders.ExpiringCache
import io.reactivex.rxjava3.functions.Consumer

internal class CacheClearErrorConsumer(
    private val cache: ExpiringCache,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        cache.clear()
        timber.log.Timber.Forest.e(throwable)
    }
}
