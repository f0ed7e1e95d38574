/*
 * Reads the same untyped feature status list from a FeatureStatusWrapper as
 * FeatureStatusListMapper does.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.featurestatus.FeatureStatusWrapper

internal object FeatureStatusListUnwrapper : Function<FeatureStatusWrapper, List<*>> {
    override fun apply(wrapper: FeatureStatusWrapper): List<*> = wrapper.data
}
