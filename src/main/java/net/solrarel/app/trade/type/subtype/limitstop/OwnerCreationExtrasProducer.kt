/*
 * Supplies CreationExtras through a fallback chain: the optional producer's result, then the
 * owner's default extras, then CreationExtras.Empty.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value creates the lazy owner on first use; an owner without
        // HasDefaultViewModelProviderFactory yields Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
