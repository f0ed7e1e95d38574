/*
 * Runs as the flatMap step after the home-data zip. For each home result it starts the three
 * promo-related requests and zips them into PromoCombiner, so a failure in any of them fails the
 * load.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class PromoZipMapper(
    private val loadHomeData: LoadHomeData,
) : Function<LoadHomeData.Result, SingleSource<LoadHomeData.Result>> {

    override fun apply(result: LoadHomeData.Result): SingleSource<LoadHomeData.Result> {
        val showWhatsNewSingle = loadHomeData.showWhatsNew.load(Unit)
        val showProToSimplePromoSingle = loadHomeData.showProToSimplePromo.createSingle(Unit)
        val notificationPermissionSingle = loadHomeData.notificationPermissionStore.loadDefaultData() as Single<Boolean>

        // The source order matches the parameters of PromoCombiner's Function3.
        return Single.zip(
            showWhatsNewSingle,
            showProToSimplePromoSingle,
            notificationPermissionSingle,
            PromoCombiner(loadHomeData, result)
        )
    }

}
