/*
 * Returns the feature status list held in a FeatureStatusWrapper; the elements are untyped, as
 * List<*> shows.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.featurestatus.FeatureStatusWrapper

internal object FeatureStatusListMapper : Function<FeatureStatusWrapper, List<*>> {
    override fun apply(wrapper: FeatureStatusWrapper): List<*> = wrapper.data
}
