/*
 * Supplies CreationExtras, taking the optional producer's result first and the hosting activity's
 * default extras otherwise.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The activity fallback is used when no producer is given or it returns null;
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
