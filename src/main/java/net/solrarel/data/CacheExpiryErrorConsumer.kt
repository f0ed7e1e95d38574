/*
 * Calls the supplied expiry callback with Unit whenever an error arrives; the throwable is
 * ignored.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Consumer

internal class CacheExpiryErrorConsumer(
    private val cacheExpiredAction: (Unit) -> Unit,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = cacheExpiredAction.invoke(Unit)
}
