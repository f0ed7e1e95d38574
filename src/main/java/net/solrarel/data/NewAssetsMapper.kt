/*
 * Unwraps a NewAssetsWrapper into the NewAssets held in its data field, as an RxJava Function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.NewAssets
import net.solrarel.data.model.remote.NewAssetsWrapper

internal object NewAssetsMapper : Function<NewAssetsWrapper, NewAssets> {
    override fun apply(wrapper: NewAssetsWrapper): NewAssets = wrapper.data
}
