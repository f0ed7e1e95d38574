/*
 * Unwraps a device safety response to the DeviceSafety in its data field, for an RxJava map step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.device.DeviceSafety
import net.solrarel.data.model.remote.device.DeviceSafetyWrapper

object DeviceSafetyMapper : Function<DeviceSafetyWrapper, DeviceSafety> {
    override fun apply(wrapper: DeviceSafetyWrapper): DeviceSafety {
        return wrapper.data
    }
}
