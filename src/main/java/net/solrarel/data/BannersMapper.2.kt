package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.BannersWrapper

/**
 * Unwraps the banners list; the elements are untyped, so callers must cast.
 */
internal object BannersMapper : Function<BannersWrapper, List<*>> {
    override fun apply(t: BannersWrapper): List<*> = t.data
}
