package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserInfo
import app.providers.PushNotificationsProvider
import app.providers.UserInfoProvider

class GetUserInfoUseCase(
    private val appRepository: AppRepository,
    private val userInfoProvider: UserInfoProvider,
    private val pushNotificationsProvider: PushNotificationsProvider,
) : SingleUseCase<Any?, Any>() {

    /**
     * Fetches the account info and caches the username, first name and push notification flags in
     * the providers, then re-emits the same UserInfo unchanged.
     */
    fun fetchUserInfo(params: Params): Single<UserInfo> =
        appRepository.getAccounts(params.refresh).map {
            with(it) {
                userInfoProvider.setUserName(username)
                userInfoProvider.setUserFirstName(firstName)

                pushNotificationsProvider.isPushNotificationsEnabled = isPushNotificationsSettingEnabled
                pushNotificationsProvider.isPushNotificationsSettingsEnabled = isPushNotificationsSettingEnabled
            }
            // The map returns the original object, so callers see exactly what the repository
            // emitted.
            it
        }

    override fun createSingle(params: Any?): Single<*> =
        fetchUserInfo(params as Params)

    /*Params*/

    data class Params(
        val refresh: Boolean = false,
    )
}
