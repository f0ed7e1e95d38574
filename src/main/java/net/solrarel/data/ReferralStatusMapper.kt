package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.ReferralStatus
import net.solrarel.data.model.remote.ReferralStatusWrapper

object ReferralStatusMapper : Function<ReferralStatusWrapper, ReferralStatus> {
    /**
     * Returns the wrapper's data unchanged; the return type is inferred from that field.
     */
    override fun apply(wrapper: ReferralStatusWrapper) = wrapper.data
}
