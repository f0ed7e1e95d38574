/*
 * Row model for a currency picker that maps currency fields onto the ListItemContent slots of a
 * list row. fromCurrency builds a row with balances hidden and labels derived from the lowercased
 * code.
 */
package currencypicker

import app.labels.CodeNameLabels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import net.solrarel.common.ui.components.list.ListItemContent
import net.solrarel.data.model.remote.LogoSize
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

data class CurrencyPickerItem(
    val key: String = UUID.randomUUID().toString(),
    val balance: BigDecimal?,
    val balanceBaseText: String?,
    val balanceCounterText: String?,
    val showBalanceBase: Boolean,
    val showBalanceCounter: Boolean,
    val currencyCode: String,
    val currencySymbol: String,
    val currencyName: String,
    val currencyLogo: String,
    val nameAccessId: String,
    val currencyCodeAccessId: String,
) : ListItemContent {

    /**
     * The leading slot shows the code label rather than the raw code, and the supporting slot
     * shows the name label.
     */
    override fun getLeadingText(): String =
        currencyCodeAccessId

    override fun getTrailingText(): String? =
        null

    override fun getSupportingText(): String =
        nameAccessId

    override fun getIconColor(composer: Composer, changed: Int): Color? =
        null

    override fun getBadgeText(): String =
        currencyLogo

    /**
     * For example, code USD with showBalanceBase and balanceBaseText "10.00" gives "USD • 10.00",
     * otherwise just "USD"; a null text prints as "null".
     */
    override fun getDetail(): String =
        when (showBalanceBase) {
            true -> "$currencyCode • $balanceBaseText"
            false -> currencyCode
        }

    override fun getTitle(): String =
        currencyName

    /**
     * This is null unless showBalanceCounter is set, and even then it is null when
     * balanceCounterText is.
     */
    override fun getValue(): String? =
        if (showBalanceCounter) balanceCounterText else null

    fun getNameAndCode() = "$currencyName $currencyCode"

    companion object {
        /**
         * Locale.ROOT keeps the lowercased code, and so the labels, independent of the device
         * locale; balances are zero and hidden, and the logo uses the extra-large size.
         */
        fun fromCurrency(item: net.solrarel.data.model.remote.Currency): CurrencyPickerItem {
            return CurrencyPickerItem(
                balance = BigDecimal.ZERO,
                balanceBaseText = "",
                balanceCounterText = "",
                showBalanceBase = false,
                showBalanceCounter = false,
                currencyCode = item.code,
                currencySymbol = "",
                currencyName = item.name,
                currencyLogo = item.getLogo(LogoSize.EXTRA_LARGE),
                nameAccessId = CodeNameLabels.nameLabel(item.code.lowercase(Locale.ROOT)),
                currencyCodeAccessId = CodeNameLabels.codeLabel(item.code.lowercase(Locale.ROOT))
            )
        }
    }

}
