/*
 * Returns the ViewModelStore of the lazily resolved owner.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The first call creates the owner through the Lazy; later calls reuse that owner.
        return ownerDelegate.value.viewModelStore
    }

}
