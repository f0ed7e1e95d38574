/*
 * Unwraps a UserInfoWrapper into its UserInfo, the same mapping that UserInfoDataMapper performs,
 * for use in RxJava map steps.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoWrapper

internal object UserInfoMapper : Function<UserInfoWrapper, UserInfo> {
    override fun apply(wrapper: UserInfoWrapper): UserInfo = wrapper.data
}
