/*
 * Returns the same fragment it was given on each call.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }

}
