/*
 * Picks a ViewModel factory, preferring the owner's default factory and falling back to the
 * fragment's own default factory.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved lazily here; if it does not implement
        // HasDefaultViewModelProviderFactory, the fragment's factory is returned.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
