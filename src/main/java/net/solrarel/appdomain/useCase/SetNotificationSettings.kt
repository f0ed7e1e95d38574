/*
 * Sends the user's new-assets notification preference to the repository and reduces the HTTP
 * response to a success flag. createSingle hands off to updateNotificationSettings, which wraps
 * the flag in a request body and maps the response through a stateless mapper.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.notifications.NotificationSettingsBody
import retrofit2.Response

class SetNotificationSettings(private val appRepository: AppRepository) :
    SingleUseCase<SetNotificationSettings.SetNotificationSettingsParams, SetNotificationSettings.SetNotificationSettingsResult>() {

    override fun createSingle(params: SetNotificationSettingsParams): Single<SetNotificationSettingsResult> {
        return updateNotificationSettings(params)
    }

    fun updateNotificationSettings(params: SetNotificationSettingsParams): Single<SetNotificationSettingsResult> =
        appRepository.updateNotificationSettings(
            NotificationSettingsBody(
                params.isNewAssetsEnabled
            )
        ).map(SetNotificationSettingsMapper)

    /**
     * Success follows Retrofit's isSuccessful, meaning a status code from 200 to 299. Other
     * statuses give isSuccess false instead of an error, while transport failures still make the
     * Single fail.
     */
    object SetNotificationSettingsMapper : Function<Response<*>, SetNotificationSettingsResult> {
        override fun apply(it: Response<*>): SetNotificationSettingsResult = toResult(it)

        // The response body is never read; only the status decides the result.
        private fun toResult(it: Response<*>): SetNotificationSettingsResult {
            return SetNotificationSettingsResult(it.isSuccessful)
        }
    }

    data class SetNotificationSettingsParams(val isNewAssetsEnabled: Boolean)

    data class SetNotificationSettingsResult(val isSuccess: Boolean)
}
