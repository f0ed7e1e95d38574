/*
 * Decides whether to show the rate-app prompt. It reads the session count, whether the rate dialog
 * was presented, a cached displayed flag and the first session date. If either flag is set, the
 * answer is false. Otherwise FIRST_BUY alone gives true. SIMPLE_LOGIN gives true only when the
 * first session date is non-zero, at least 30 whole days have passed since then, and there have
 * been at least 10 sessions.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import app.holders.ValueHolder
import net.solrarel.data.model.local.enums.RatePromptAction
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.providers.FirstSessionDateProvider
import app.providers.IntStore
import app.providers.RateAppStatsProvider

class ShouldShowRatePrompt(
    private val rateAppStatsProvider: RateAppStatsProvider,
    private val sessionCountProvider: IntStore,
    private val firstSessionDateProvider: FirstSessionDateProvider,
    private val rateDialogDisplayedCache: ValueHolder,
) : ActionUseCase<ShouldShowRatePrompt.RatePromptParams, Boolean>() {

    /**
     * Check if should show the actual rate prompt dialog.
     */
    override fun execute(params: RatePromptParams): Boolean = shouldShowRatePrompt(params)

    fun shouldShowRatePrompt(params: RatePromptParams): Boolean {
        val sessionCount = sessionCountProvider.numSessions
        val isAppRated = rateAppStatsProvider.isRateDialogPresented
        // A null cache value counts as false; a value that is not a Boolean makes the cast throw.
        val isRateAppDisplayed = rateDialogDisplayedCache.get() as Boolean? ?: false
        val firstSessionDate = firstSessionDateProvider.firstSessionDate

        val conditionFulfilled: Boolean = isRateAppDisplayed || isAppRated

        if (conditionFulfilled) {
            return false
        } else {
            val currentDateTime = DateTime.now(DateTimeZone.UTC)
            // firstSessionDate is epoch milliseconds, so it becomes an instant for the subtraction
            // below.
            val lastDateTime = DateTime(firstSessionDate)

            // 86400000 milliseconds in a day
            val numberOfDaysBetweenSessions = (currentDateTime.millis - lastDateTime.millis) / 86400000

            // A first session date of 0L counts as unset, which blocks the login path.
            val isSimpleLoginAction = params.actions.contains(RatePromptAction.SIMPLE_LOGIN) && firstSessionDate != 0L
            val shouldShowIfSimpleLogin =
                isSimpleLoginAction && numberOfDaysBetweenSessions >= 30L && sessionCount >= 10

            // FIRST_BUY ignores the session count and the elapsed days.
            val shouldShowFirstBuy = params.actions.contains(RatePromptAction.FIRST_BUY)

            return shouldShowIfSimpleLogin || shouldShowFirstBuy
        }
    }

    data class RatePromptParams(
        val actions: Set<RatePromptAction>,
    )
}
