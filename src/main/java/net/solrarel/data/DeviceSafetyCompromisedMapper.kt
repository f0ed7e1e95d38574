/*
 * Maps the device-safety-compromised response wrapper to the DeviceSafetyCompromised object held
 * in its data field, for use in an RxJava chain.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.device.DeviceSafetyCompromised
import net.solrarel.data.model.remote.device.DeviceSafetyCompromisedWrapper

object DeviceSafetyCompromisedMapper : Function<DeviceSafetyCompromisedWrapper, DeviceSafetyCompromised> {
    override fun apply(wrapper: DeviceSafetyCompromisedWrapper): DeviceSafetyCompromised {
        return wrapper.data
    }
}
