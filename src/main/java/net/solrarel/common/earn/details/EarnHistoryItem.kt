/*
 * Turns one remote EarnHistory record into a display-ready row holding an amount in the base
 * currency, a value text and colour chosen from status and value, a type-based icon, and a date
 * string. create does all formatting once, so the row carries only strings and resource ids and
 * the view needs no currency or time logic. The shared dateFormatter prints in the device's
 * default zone, and the date getter exposes that same text so it can be parsed back with the
 * formatter.
 */
package net.solrarel.common.earn.details

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.CurrencyFormatter
import net.solrarel.app.R
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.extensions.toDisplayName
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.earn.EarnHistory
import net.solrarel.data.model.remote.earn.EarnHistoryStatus
import net.solrarel.data.model.remote.earn.EarnHistoryType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

data class EarnHistoryItem(
    val id: String,
    val logo: String,
    val type: EarnHistoryType,
    val title: String,
    val amountText: String,
    val valueText: String,
    @ColorRes val valueColor: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val iconBackground: Int,
    val dateText: String,
) : EarnDetailItem() {

    /**
     * The date text that groupItems parses back with dateFormatter to build the day headers.
     */
    val date: String
        get() = dateText

    companion object {
        /**
         * The pattern prints day, full month name, year and a 12-hour time with an AM/PM marker.
         * The zone is read once when the companion loads, so a later change to the device zone is
         * not reflected.
         */
        val dateFormatter: DateTimeFormatter =
            DateTimeFormat.forPattern("dd MMMM yyyy 'at' hh:mm a").withZone(DateTimeZone.getDefault())

        fun create(history: EarnHistory, currencyBase: Currency, currencyCounter: Currency): EarnHistoryItem {
            val title = history.type.name.toDisplayName()

            // Only received rewards have an icon; other types show none
            @DrawableRes val icon: Int = when (history.type) {
                EarnHistoryType.REWARD_RECEIVED -> {
                    DrawableResourceIds.ic_stake
                }
                else -> {
                    // Zero stands for no drawable, so both icon and background are non-zero only
                    // for REWARD_RECEIVED.
                    0
                }
            }
            @DrawableRes val iconBackground: Int = when (history.type) {
                EarnHistoryType.REWARD_RECEIVED -> {
                    DrawableResourceIds.bg_circle_blue_light
                }
                else -> {
                    0
                }
            }

            val amountText =
                CurrencyFormatter.formatCurrency(
                    history.amount,
                    currencyBase.currencySymbol,
                    currencyBase.decimals,
                    true
                )

            // The stored datetime is read as a UTC instant, and printing shifts it into the
            // formatter's zone.
            val time = DateTime(history.datetime, DateTimeZone.UTC)
            val dateText = dateFormatter.print(time)

            @ColorRes val valueColor: Int
            val valueText: String
            // Branch order matters: a PENDING record shows its status in the warning colour even
            // when a value is present. Otherwise a non-null value is formatted in the counter
            // currency. The status name in the secondary colour appears only when both checks
            // fail.
            when {
                history.status == EarnHistoryStatus.PENDING -> {
                    valueColor = R.color.warning_900
                    valueText = history.status.name.lowercase().capitalizeFirst()
                }
                history.value != null -> {
                    valueText = CurrencyFormatter.formatCurrency(
                        history.value,
                        currencyCounter.currencySymbol,
                        currencyCounter.decimals,
                        true
                    )
                    valueColor = R.color.secondary_text
                }
                else -> {
                    valueColor = R.color.secondary_text
                    valueText = history.status.name.lowercase().capitalizeFirst()
                }
            }

            return EarnHistoryItem(
                id = history.hashCode().toString(),
                logo = currencyBase.getLogo(LogoSize.EXTRA_LARGE),
                type = history.type,
                title = title,
                amountText = amountText,
                valueText = valueText,
                valueColor = valueColor,
                icon = icon,
                iconBackground = iconBackground,
                dateText = dateText
            )
        }
    }
}
