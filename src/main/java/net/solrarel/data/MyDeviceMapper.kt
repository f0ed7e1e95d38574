/*
 * Unwraps a MyDeviceWrapper into the MyDevice held in its data field, as an RxJava Function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.MyDevice
import net.solrarel.data.model.remote.MyDeviceWrapper

internal object MyDeviceMapper : Function<MyDeviceWrapper, MyDevice> {
    override fun apply(wrapper: MyDeviceWrapper): MyDevice = wrapper.data
}
