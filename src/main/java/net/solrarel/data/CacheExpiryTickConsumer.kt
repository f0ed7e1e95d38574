/*
 * Calls the supplied expiry callback with Unit on each tick, whatever the tick's value.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Consumer

internal class CacheExpiryTickConsumer(
    private val cacheExpiredAction: (Unit) -> Unit,
) : Consumer<Long> {
    override fun accept(tick: Long) = cacheExpiredAction.invoke(Unit)
}
