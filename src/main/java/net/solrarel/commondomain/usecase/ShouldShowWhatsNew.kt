package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import app.earn2.EarnGuard
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.contracts.FlagSingleProvider

class ShouldShowWhatsNew(
    private val getUserInfo: GetUserInfoUseCase,
    private val whatsNewStore: FlagSingleProvider,
) : SingleUseCase() {
    override fun createSingle(params: Any?): Single<Result> {
        return load(params as Unit)
    }

    fun load(params: Unit): Single<Result> {
        // Both sources must succeed. An error from either fails the result instead of defaulting
        // to not showing.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.GetUserInfoParams()),
            whatsNewStore.loadRemote(),
            { userInfoResult, hasBeenSeen ->
                val earnRoutingGuard = EarnGuard(userInfoResult)

                Result(
                    show = !hasBeenSeen && earnRoutingGuard.isEligible() && shouldShow()
                )
            },
        )
    }

    // Shown only between the start of February 2024 and the start of March 2024 (UTC)
    private fun shouldShow(): Boolean {
        val zone = DateTimeZone.UTC
        val periodStart = DateTime.now(zone).Y().U(1).X(2).Z(2024)
        val periodEnd = DateTime.now(zone).Y().U(1).X(3).Z(2024)
        val now = DateTime.now(zone)
        return now.l(periodStart) && now.f(periodEnd)
    }

    data class Result(
        val show: Boolean,
    )
}
