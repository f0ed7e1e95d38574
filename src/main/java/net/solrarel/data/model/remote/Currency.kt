/*
 * Models one currency read by Gson from the JSON keys in its annotations, and is Parcelable so it
 * can be passed between Android components. Getters hide the nullable flags and symbol and supply
 * defaults for them. getLogo builds size-specific logo URLs from the stored one. Two factories
 * build fiat currencies without server data: one for US dollars from the JDK currency table, one
 * from a fiat deposit item.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale

@SuppressLint("ParcelCreator")
@Parcelize
data class Currency(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: CurrencyType,
    @SerializedName("symbol")
    private val symbol: String?,
    @SerializedName("decimals")
    val decimals: Int,
    @SerializedName("withdrawal_decimals")
    val withdrawalDecimals: Int,
    @SerializedName("trading_fee_decimals")
    val tradingFeeDecimals: Int,
    @SerializedName("logo")
    private var logo: String,
    @SerializedName("tags")
    val tags: List<CurrencyTag>?,
    @SerializedName("withdrawal_disclaimer")
    val withdrawalDisclaimer: String?,
    @SerializedName("min_withdrawal_amount")
    val minWithdrawalAmount: BigDecimal?,
    @SerializedName("can_deposit")
    private val _canDeposit: Boolean?,
    @SerializedName("can_withdraw")
    private val _canWithdraw: Boolean?,
    @SerializedName("deposit_disclaimer")
    val depositDisclaimer: String?,
    @SerializedName("supported_chain_types")
    val supportedChainTypes: List<String>,
    @SerializedName("deposit_address_uniqueness_disclaimer")
    val depositAddressUniquenessDisclaimer: String?
) : Parcelable {

    /**
     * A missing or null can_deposit reads as false, so a currency is depositable only when the
     * server sets it explicitly.
     */
    val canDeposit: Boolean
        get() = _canDeposit ?: false

    val canWithdraw: Boolean
        get() = _canWithdraw ?: false

    /**
     * Falls back to the code only when symbol is null. An empty symbol, as mapFrom sets, stays
     * empty, so "" is shown instead of the ISO code.
     */
    val currencySymbol: String
        get() = symbol ?: code

    // Swaps the ".png" suffix of the logo URL for the size-specific suffix
    fun getLogo(logoSize: LogoSize = LogoSize.LARGE): String {
        // Every ".png" occurrence is replaced, not only the ending. A logo without ".png" comes
        // back unchanged apart from trimmed whitespace. The empty logo from mapFrom yields an
        // empty string.
        return logo.replace(".png", logoSize.size).trim()
    }

    val isCrypto: Boolean
        get() = type == CurrencyType.CRYPTO

    val isFiat: Boolean
        get() = type == CurrencyType.FIAT

    companion object {
        const val DEFAULT_DECIMALS = 8
        fun createDefault(): Currency {
            // The code always comes from Locale.US, but displayName and symbol follow the device's
            // default locale, so their text can differ between devices.
            val currency = java.util.Currency.getInstance(Locale.US)
            val defaultDecimalSize = 2
            return Currency(
                code = currency.currencyCode!!,
                name = currency.displayName!!,
                type = CurrencyType.FIAT,
                symbol = currency.symbol,
                decimals = defaultDecimalSize,
                withdrawalDecimals = defaultDecimalSize,
                tradingFeeDecimals = defaultDecimalSize,
                logo = "https://assets.exchange.example/static/apps/mobile/images/currency-logos/USD@2x.png",
                tags = emptyList(),
                withdrawalDisclaimer = "",
                minWithdrawalAmount = BigDecimal.ZERO,
                _canDeposit = true,
                _canWithdraw = true,
                depositDisclaimer = null,
                supportedChainTypes = emptyList(),
                depositAddressUniquenessDisclaimer = null
            )
        }

        /**
         * Only isoCode and currency come from the deposit item. Every other field is fixed: fiat
         * type, two decimals, and both deposit and withdrawal enabled.
         */
        fun mapFrom(item: DepositFiatCurrency): Currency {
            return Currency(
                code = item.isoCode,
                name = item.currency,
                type = CurrencyType.FIAT,
                symbol = "",
                decimals = 2,
                withdrawalDecimals = 2,
                tradingFeeDecimals = 2,
                logo = "",
                tags = listOf(),
                withdrawalDisclaimer = "",
                minWithdrawalAmount = BigDecimal.ZERO,
                _canDeposit = true,
                _canWithdraw = true,
                depositDisclaimer = null,
                supportedChainTypes = emptyList(),
                depositAddressUniquenessDisclaimer = null
            )
        }
    }
}
