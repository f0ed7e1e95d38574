/*
 * Decides whether to show a one-time promo and supplies its end date for display. The stored shown
 * flag and the device's mobile-services platform are read once, when createSingle is called. The
 * fetched user info is then mapped to a result. The promo shows only on Google services, only if
 * it was not shown before, and only if the user's promo date exists and the current time falls
 * inside the window.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import app.providers.ProToSimplePromoProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class GetProToSimplePromo(
    private val getUserInfo: GetUserInfoUseCase,
    private val getDeviceServicePlatform: MobileServicesUseCase,
    private val proToSimplePromoProvider: ProToSimplePromoProvider,
) : SingleUseCase<Unit, GetProToSimplePromo.Result>() {
    data class Result(val show: Boolean, val endDate: String?)

    public override fun createSingle(params: Unit): Single<Result> {
        val userInfoSource = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        /**
         * This is read when the Single is created, not when it is subscribed, so a Single
         * subscribed later still uses this value.
         */
        val wasProToSimplePromoShown =
            proToSimplePromoProvider.isProToSimplePromoShown
        val isGoogle =
            getDeviceServicePlatform.detectMobileServices(Unit) == PushProviderOption.GOOGLE
        return userInfoSource
            .map { userInfo ->
                val oneTimePromoDate = userInfo.proToSimpleAppRewardPromo
                // This is an empty string when the user has no promo date.
                val endDateTimeAsString = oneTimePromoDate
                    ?.let { dateString -> formatDate(dateString) }
                    ?: ""
                val isPromoDisplayed =
                    !wasProToSimplePromoShown
                        && oneTimePromoDate != null
                        && isDateInRange(oneTimePromoDate)
                Result(
                    show = isPromoDisplayed && isGoogle,
                    endDate = endDateTimeAsString,
                )
            }
    }

    /**
     * Turns a timestamp into month and day. For example, "2024-01-10T15:30:00" becomes "January
     * 10" in an English locale. Input that cannot be parsed is returned unchanged.
     */
    private fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MMMM dd", Locale.getDefault())
        val date = try {
            inputFormat.parse(dateString)
        } catch (error: ParseException) {
            null
        }
        return date?.let { outputFormat.format(it) } ?: dateString
    }

    // Compares the current UTC time against a fixed 2023 start and the end derived from the promo date
    private fun isDateInRange(currentDateString: String?): Boolean {
        val zone = DateTimeZone.UTC
        val today = DateTime.now(zone).withTimeAtStartOfDay()
        val startDate = today.withDayOfMonth(1).withMonthOfYear(12).withYear(2023)
        // The promo date is parsed as an ISO string in the default zone, and the window ends one
        // day after it. For example, "2024-01-10T00:00:00" ends the window at midnight starting 11
        // January.
        val endDate = currentDateString?.let { DateTime(it).plusDays(1) }
        val now = DateTime.now(zone)
        return endDate != null &&
            now.isAfter(startDate) &&
            now.isBefore(endDate)
    }
}
