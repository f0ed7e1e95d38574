/*
 * Clears the shared ExpiringCache on every tick it receives; the tick value is ignored.
 */
package net.solrarel.data

import app.holders.ExpiringCache
import io.reactivex.rxjava3.functions.Consumer

internal class CacheClearTickConsumer(
    private val cache: ExpiringCache,
) : Consumer<Long> {
    override fun accept(tick: Long) = cache.clear()
}
