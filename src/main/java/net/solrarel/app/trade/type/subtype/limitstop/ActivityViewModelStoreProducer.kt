/*
 * Returns the ViewModelStore of the fragment's activity, so ViewModels built through it share the
 * activity's scope.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
