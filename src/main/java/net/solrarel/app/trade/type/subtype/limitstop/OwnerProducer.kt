/*
 * Forwards to the wrapped owner producer and does not cache its result.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        // Each invoke calls the wrapped producer again.
        return ownerProducer.invoke()
    }

}
