/*
 * Hands each emitted list to the expiring cache's setValue, as a side-effect consumer in an RxJava
 * chain.
 */
package net.solrarel.data

import app.holders.ExpiringCache
import io.reactivex.rxjava3.functions.Consumer

class CachePutConsumer(private val cache: ExpiringCache) : Consumer<List<Any>> {
    override fun accept(items: List<Any>) {
        cache.setValue(items)
    }
}
