/*
 * Unwraps an AppVersionInfoWrapper into the AppVersionInfo it carries, for use as an RxJava map
 * function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.AppVersionInfo
import net.solrarel.data.model.remote.AppVersionInfoWrapper

internal object AppVersionInfoMapper : Function<AppVersionInfoWrapper, AppVersionInfo> {
    override fun apply(wrapper: AppVersionInfoWrapper): AppVersionInfo = wrapper.data
}
