/*
 * Finishes a home result by copying it with the what's-new, promo and notification-permission
 * flags once PromoZipMapper's three requests have emitted; apply only forwards to combine.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.Function3
import net.solrarel.commondomain.usecase.GetProToSimplePromo
import net.solrarel.commondomain.usecase.ShouldShowWhatsNew
import net.solrarel.common.extensions.shouldRequestNotificationPermission

internal class PromoCombiner(
    private val loadHomeData: LoadHomeData,
    private val result: LoadHomeData.Result,
) : Function3<ShouldShowWhatsNew.Result, GetProToSimplePromo.Result, Boolean, LoadHomeData.Result> {

    private fun combine(
        showWhatsNewResult: ShouldShowWhatsNew.Result,
        showProToSimplePromoResult: GetProToSimplePromo.Result,
        notificationPermissionStoreResult: Boolean,
    ): LoadHomeData.Result {
        // A Context extension decides from the stored Boolean whether to ask for notification
        // permission, using the context held by LoadHomeData.
        val showNotificationPermission = loadHomeData.context.shouldRequestNotificationPermission(notificationPermissionStoreResult)
        // copy keeps every home field and replaces only the four that had defaults in Result; a
        // null promo end date becomes an empty string.
        return result.copy(
            showWhatsNew = showWhatsNewResult.show,
            showProToSimplePromo = showProToSimplePromoResult.show,
            showNotificationPermission = showNotificationPermission,
            proToSimplePromoEndDate = showProToSimplePromoResult.endDate ?: "",
        )
    }

    override fun apply(
        showWhatsNewResult: ShouldShowWhatsNew.Result,
        showProToSimplePromoResult: GetProToSimplePromo.Result,
        notificationPermissionStoreResult: Boolean,
    ): LoadHomeData.Result {
        return combine(
            showWhatsNewResult,
            showProToSimplePromoResult,
            notificationPermissionStoreResult,
        )
    }
}
