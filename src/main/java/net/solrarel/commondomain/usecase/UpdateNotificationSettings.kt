/*
 * Passes one notification settings object to the repository for saving and returns the
 * repository's Single unchanged, with no mapping or error handling of its own.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.notifications.NotificationSettings

/**
 * The use case is being used to save updated notification settings.
 */
class UpdateNotificationSettings(private val appRepository: AppRepository) : SingleUseCase<UpdateNotificationSettings.Params, Any>() {

    override fun createSingle(params: Params): Single<out Any> = update(params)

    fun update(params: Params) = appRepository.saveNotificationSettings(params.settings)

    data class Params(val settings: NotificationSettings)
}
