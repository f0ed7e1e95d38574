/*
 * Decides whether to show what's-new content by combining user info, a stored seen flag and a
 * fixed UTC time window. It returns true only when the flag is unset, the user passes the
 * EarnGuard eligibility check and the current time falls inside the window.
 */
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
) : SingleUseCase<Unit, ShouldShowWhatsNew.Result>() {
    override fun createSingle(params: Unit): Single<Result> {
        return load(params)
    }

    fun load(params: Unit): Single<Result> {
        // zip waits for both the user info and the stored flag; an error from either one fails the
        // result.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            whatsNewStore.loadRemote() as Single<Boolean>,
            { userInfoResult, hasBeenSeen ->
                val earnRoutingGuard = EarnGuard(userInfoResult)

                Result(
                    show = !hasBeenSeen && earnRoutingGuard.isEligible && shouldShow()
                )
            },
        )
    }

    // Shown only between the start of February 2024 and the start of March 2024 (UTC)
    private fun shouldShow(): Boolean {
        val zone = DateTimeZone.UTC
        val periodStart = DateTime.now(zone).withTimeAtStartOfDay().withDayOfMonth(1).withMonthOfYear(2).withYear(2024)
        val periodEnd = DateTime.now(zone).withTimeAtStartOfDay().withDayOfMonth(1).withMonthOfYear(3).withYear(2024)
        val now = DateTime.now(zone)
        // Both bounds are exclusive, so the exact instant of periodStart counts as outside the
        // window.
        return now.isAfter(periodStart) && now.isBefore(periodEnd)
    }

    data class Result(
        val show: Boolean,
    )
}
