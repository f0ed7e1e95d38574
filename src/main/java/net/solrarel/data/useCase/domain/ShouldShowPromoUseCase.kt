/*
 * Decides whether to show a promotion: it shows only when the current UTC time falls strictly
 * inside a fixed window and the mobile-services use case reports the GOOGLE push option.
 */
package net.solrarel.data.useCase.domain

import app.error.UseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ShouldShowPromoUseCase(
    private val getDeviceServicePlatform: MobileServicesUseCase,
) : UseCase<Unit, ShouldShowPromoUseCase.Result>() {

    override fun execute(params: Unit): Result {
        // Each bound starts from today's UTC midnight and then overwrites the day, month and year,
        // so it lands on midnight of a fixed day.
        val promoStartDate = DateTime
            .now(DateTimeZone.UTC)
            .withTimeAtStartOfDay()
            .withDayOfMonth(6)
            .withMonthOfYear(11)
            .withYear(2023)
        val promoEndDate = DateTime
            .now(DateTimeZone.UTC)
            .withTimeAtStartOfDay()
            .withDayOfMonth(1)
            .withMonthOfYear(1)
            .withYear(2024)
        // Both bounds are checked against the same current instant
        val now = DateTime.now(DateTimeZone.UTC)
        // The comparisons are strict, so a call at exactly the start midnight returns false, as
        // does any instant at or after the end midnight.
        val isDateInRange = now.isAfter(promoStartDate) && now.isBefore(promoEndDate)
        val isGooglePlayStoreAvailable = getDeviceServicePlatform.execute(Unit) == PushProviderOption.GOOGLE
        return Result(isDateInRange && isGooglePlayStoreAvailable)
    }

    data class Result(val show: Boolean)
}
