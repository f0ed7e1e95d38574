/*
 * Holds values as strings for display, including a total and a date-time; only the two icon fields
 * may be null.
 */
package net.solrarel.app.ach.overview

data class AchDepositOverviewState(
        val userFirstAndLastName: String,
        val currentDateAndTime: String,
        val paymentMethodName: String,
        val paymentMethodDescription: String,
        val paymentMethodIconUrl: String?,
        val paymentMethodMask: String,
        val paymentMethodIconResId: Int?,
        val total: String,
        val termsUrl: String,
)
