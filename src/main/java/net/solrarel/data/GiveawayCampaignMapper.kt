/*
 * Unwraps a GiveawayCampaignWrapper into the GiveawayCampaign in its data field, for use as an
 * RxJava map function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.GiveawayCampaign
import net.solrarel.data.model.remote.GiveawayCampaignWrapper

internal object GiveawayCampaignMapper : Function<GiveawayCampaignWrapper, GiveawayCampaign> {
    override fun apply(wrapper: GiveawayCampaignWrapper): GiveawayCampaign = wrapper.data
}
