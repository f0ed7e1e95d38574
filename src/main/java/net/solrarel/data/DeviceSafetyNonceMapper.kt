/*
 * Extracts the DeviceSafetyNonce from its response wrapper's data field so a reactive chain can
 * emit the nonce alone.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.device.DeviceSafetyNonce
import net.solrarel.data.model.remote.device.DeviceSafetyNonceWrapper

object DeviceSafetyNonceMapper : Function<DeviceSafetyNonceWrapper, DeviceSafetyNonce> {
    override fun apply(wrapper: DeviceSafetyNonceWrapper): DeviceSafetyNonce {
        return wrapper.data
    }
}
