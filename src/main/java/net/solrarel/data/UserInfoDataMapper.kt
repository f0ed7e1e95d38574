/*
 * Unwraps a UserInfoWrapper into the UserInfo held in its data field, for use as an RxJava
 * Function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoWrapper

internal object UserInfoDataMapper : Function<UserInfoWrapper, UserInfo> {
    override fun apply(wrapper: UserInfoWrapper): UserInfo = wrapper.data
}
