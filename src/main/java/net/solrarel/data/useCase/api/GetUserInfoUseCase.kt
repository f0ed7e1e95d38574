package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.AppRepository
import net.solrarel.data.model.remote.UserInfo
import provider.PushNotificationsProvider
import provider.UserInfoProvider

class GetUserInfoUseCase(
    private val appRepository: AppRepository,
    private val userInfoProvider: UserInfoProvider,
    private val pushNotificationsProvider: PushNotificationsProvider,
) : SingleUseCase() {

    /**
     * For each response, the cached username, first name and push settings are overwritten before
     * the same UserInfo is passed on unchanged.
     */
    fun fetchUserInfo(params: Params): Single<UserInfo> =
        appRepository.getAccounts(params.refresh).map {
            with(it) {
                userInfoProvider.updateUsername(username)
                userInfoProvider.updateFirstName(firstName)

                // The enabled state and the stored setting both take the same server flag, so they
                // stay in step.
                pushNotificationsProvider.enablePushNotifications(isPushNotificationsSettingEnabled)
                pushNotificationsProvider.setPushNotificationsSetting(
                    isPushNotificationsSettingEnabled
                )
            }
            it
        }

    override fun createSingle(params: Any?): Single<*> =
        fetchUserInfo(params as Params)

    /*Params*/

    data class Params(
        val refresh: Boolean = false,
    )
}
