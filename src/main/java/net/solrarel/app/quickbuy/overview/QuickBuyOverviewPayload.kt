/*
 * Carries a quick-buy order's amounts, currencies, trading pair, price, payment-method details and
 * fees as one Parcelable value, so it can be passed between Android components. The body getters
 * expose some fields under other names without storing anything extra. writeToParcel and
 * ParcelCreator.createFromParcel encode and decode the same fields in the same order. Android
 * rebuilds the object through the CREATOR field.
 */
package net.solrarel.app.quickbuy.overview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.ProviderInfo

data class QuickBuyOverviewPayload(
    val amountToReceive: BigDecimal,
    val amountToSpend: BigDecimal,
    val fiatCurrency: Currency,
    val cryptoCurrency: Currency,
    val tradingPair: TradingPair,
    val price: BigDecimal,
    val showPaymentMethodDetails: Boolean = true,
    val paymentMethodTitle: String? = null,
    val paymentMethodDescription: String? = null,
    val paymentMethodMask: String? = null,
    val paymentMethodIconUrl: String? = null,
    val paymentMethodId: String? = null,
    val googlePayPaymentType: GooglePayPaymentType? = null,
    val providerInfo: ProviderInfo? = null,
    val provider: String? = null,
    val paymentMethodIconResId: Int? = null,
    val creditCardMask: String? = null,
    val paymentMethodType: SelectedPaymentType,
    val tradingFee: Fee,
    val instantServiceFee: BigDecimal?= null,
    val imageUrl: String? = null,
) : Parcelable {

    /*
     * The overview view model reads the purchase as a pair: the asset bought is the base, the fiat
     * spent is the quote. QuickBuyViewModel fills the fields from the trade model's pair (its base
     * currency, the asset, as fiatCurrency; its counter currency, the fiat, as cryptoCurrency).
     */
    val amount: BigDecimal get() = amountToReceive
    /**
     * These aliases are body getters, not constructor properties. They are therefore never
     * parceled and stay out of equals, hashCode, toString and copy.
     */
    val baseAmount: BigDecimal get() = amountToSpend
    val baseCurrency: Currency get() = fiatCurrency
    val quoteCurrency: Currency get() = cryptoCurrency
    val pair: TradingPair get() = tradingPair
    val fees: Fee get() = tradingFee
    val paymentMethodFees: BigDecimal? get() = instantServiceFee
    val selectedPaymentType: SelectedPaymentType get() = paymentMethodType
    val providerName: String? get() = provider

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * that order. Adding, removing or reordering a field here without the same change in the
     * reader shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal values go through Java serialization. writeSerializable also accepts null,
        // which the nullable instantServiceFee relies on.
        out.writeSerializable(amountToReceive)
        out.writeSerializable(amountToSpend)
        out.writeParcelable(fiatCurrency, flags)
        out.writeParcelable(cryptoCurrency, flags)
        out.writeParcelable(tradingPair, flags)
        out.writeSerializable(price)
        // The boolean is stored as an int, 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (showPaymentMethodDetails) 1 else 0)
        out.writeString(paymentMethodTitle)
        out.writeString(paymentMethodDescription)
        out.writeString(paymentMethodMask)
        out.writeString(paymentMethodIconUrl)
        out.writeString(paymentMethodId)
        out.writeParcelable(googlePayPaymentType, flags)
        out.writeParcelable(providerInfo, flags)
        out.writeString(provider)
        // Presence flag, followed by the value only when present
        if (paymentMethodIconResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, a resource id of 42 writes 1 then 42, and a null id writes only 0. The
            // reader reads the second int only after a nonzero flag.
            out.writeInt(paymentMethodIconResId)
        }
        out.writeString(creditCardMask)
        // The enum is stored by constant name and restored with valueOf. A name with no matching
        // constant makes valueOf throw during reading.
        out.writeString(paymentMethodType.name)
        out.writeParcelable(tradingFee, flags)
        out.writeSerializable(instantServiceFee)
        out.writeString(imageUrl)
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickBuyOverviewPayload> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<QuickBuyOverviewPayload> {
        override fun createFromParcel(parcel: Parcel): QuickBuyOverviewPayload {
            // Required Parcelable fields are cast with as, so a null read throws a cast exception.
            // The nullable googlePayPaymentType and providerInfo take the result uncast. The icon
            // id reads its presence flag first and reads the value only when that flag is nonzero,
            // mirroring the writer.
            return QuickBuyOverviewPayload(
                amountToReceive = parcel.readSerializable() as BigDecimal,
                amountToSpend = parcel.readSerializable() as BigDecimal,
                fiatCurrency = parcel.readParcelable<Currency>(QuickBuyOverviewPayload::class.java.classLoader) as Currency,
                cryptoCurrency = parcel.readParcelable<Currency>(QuickBuyOverviewPayload::class.java.classLoader) as Currency,
                tradingPair = parcel.readParcelable<TradingPair>(QuickBuyOverviewPayload::class.java.classLoader) as TradingPair,
                price = parcel.readSerializable() as BigDecimal,
                showPaymentMethodDetails = parcel.readInt() != 0,
                paymentMethodTitle = parcel.readString(),
                paymentMethodDescription = parcel.readString(),
                paymentMethodMask = parcel.readString(),
                paymentMethodIconUrl = parcel.readString(),
                paymentMethodId = parcel.readString(),
                googlePayPaymentType = parcel.readParcelable(QuickBuyOverviewPayload::class.java.classLoader),
                providerInfo = parcel.readParcelable(QuickBuyOverviewPayload::class.java.classLoader),
                provider = parcel.readString(),
                paymentMethodIconResId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                creditCardMask = parcel.readString(),
                paymentMethodType = SelectedPaymentType.valueOf(parcel.readString()!!),
                tradingFee = parcel.readParcelable<Fee>(QuickBuyOverviewPayload::class.java.classLoader) as Fee,
                instantServiceFee = parcel.readSerializable() as BigDecimal?,
                imageUrl = parcel.readString(),
                )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcelable array support.
         */
        override fun newArray(size: Int): Array<out QuickBuyOverviewPayload?> {
            return arrayOfNulls(size)
        }
    }
}
