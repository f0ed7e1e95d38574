/*
 * Every class named in PAYLOADS is instantiated by reflection through its largest constructor,
 * with a distinct sample value per parameter. The instance is written to a Parcel, the parcel is
 * rewound, and the result read back through the class's static CREATOR is compared with the
 * original by equals. Mismatches and exceptions are gathered into one text, so a single run
 * reports every failing payload. The distinct samples make two fields of the same type unequal, so
 * reading them back in swapped order shows up as a mismatch.
 */
package net.solrarel.app

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Constructor
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screens' payloads travel in Bundles: each hand-written Parcelable must read back, field by field,
 * what it wrote.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayloadParcelTest {

    /**
     * Shared by all builds in the test and never reset, so no two samples in the run share a
     * number.
     */
    private var counter = 0

    /** A value of [type] that differs from the values given to the other fields. */
    private fun sample(type: Class<*>, depth: Int): Any {
        // For example, with i = 3 a String is "v3", an Int 13, a Long 103, a Double 3.5, a Float
        // 3.25, a Boolean false and a BigDecimal 1.3.
        val i = ++counter
        return when {
            type == String::class.java -> "v$i"
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> 10 + i
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> 100L + i
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> 0.5 + i
            type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> 0.25f + i
            // Booleans follow the parity of i, so neighbouring boolean fields alternate.
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> i % 2 == 0
            type == BigDecimal::class.java -> BigDecimal("1.$i")
            // The enum constant is chosen by i modulo the constant count, so successive enum
            // fields tend to get different constants.
            type.isEnum -> type.enumConstants.let { it[i % it.size] }
            // Any List parameter gets an empty list, whatever its element type.
            List::class.java.isAssignableFrom(type) -> emptyList<Any>()
            // Nested Parcelables are built the same way. The depth bound stops types that contain
            // themselves, and beyond it the type falls through to the exception.
            depth < 3 && Parcelable::class.java.isAssignableFrom(type) -> build(type, depth + 1)
            else -> throw IllegalArgumentException("no sample for $type")
        }
    }

    /**
     * Constructors with Kotlin's DefaultConstructorMarker are skipped, since their mask parameters
     * would be filled with samples. The one with most parameters is taken to set every field.
     * maxBy throws if no constructor remains.
     */
    private fun build(type: Class<*>, depth: Int = 0): Any {
        val constructor: Constructor<*> = type.declaredConstructors
            .filter { c -> c.parameterTypes.none { it.name == "kotlin.jvm.internal.DefaultConstructorMarker" } }
            .maxBy { it.parameterCount }
        // Lets private constructors be called too.
        constructor.isAccessible = true
        return constructor.newInstance(*constructor.parameterTypes.map { sample(it, depth) }.toTypedArray())
    }

    /**
     * Writing leaves the data position at the end, so it is reset to 0 before reading. The finally
     * block returns the parcel to its pool even when reading throws.
     */
    private fun roundTrip(payload: Parcelable): Any? {
        val parcel = Parcel.obtain()
        try {
            payload.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // getField finds only a public static CREATOR. Without one, the exception is caught in
            // the test and reported for that payload.
            val creator = payload.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun everyPayloadReadsBackWhatItWrote() {
        val failures = PAYLOADS.mapNotNull { name ->
            val payload = build(Class.forName(name)) as Parcelable
            // A thrown exception becomes the copy itself, so it compares unequal and its text
            // appears in the report.
            val copy = runCatching { roundTrip(payload) }.getOrElse { it }
            // Equality relies on each payload class's own equals.
            if (copy == payload) null else "$name:\n  wrote $payload\n  read  $copy"
        }
        // Comparing with "" puts every failure into the assertion message at once.
        assertEquals("", failures.joinToString("\n"))
    }

    private companion object {
        /**
         * Names are loaded with Class.forName outside runCatching, so a name that no longer
         * resolves stops the test with ClassNotFoundException instead of being listed.
         */
        val PAYLOADS = listOf(
            "net.solrarel.app.AppActivityPayload",
            "net.solrarel.app.PinLockActivityPayload",
            "net.solrarel.app.ach.AchDepositPayload",
            "net.solrarel.app.ach.methodslist.AchDepositListPayload",
            "net.solrarel.app.ach.overview.AchDepositOverviewPayload",
            "net.solrarel.app.bankaccount.BankAccountPayload",
            "net.solrarel.app.currencypicker.CurrencyPickerPayload",
            "net.solrarel.app.deposit.DepositFiatPayload",
            "net.solrarel.app.deposit.depositmethod.DepositMethodPayload",
            "net.solrarel.app.featureblocked.FeatureBlockedPayload",
            "net.solrarel.app.legalacceptance.LegalAcceptancePayload",
            "net.solrarel.app.main.MainActivityPayload",
            "net.solrarel.app.maintenance.MaintenancePayload",
            "net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload",
            "net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload",
            "net.solrarel.app.portfolio.details.PortfolioDetailsPayload",
            "net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload",
            "net.solrarel.app.portfolio.transfer.TransferPayload",
            "net.solrarel.app.quickbuy.QuickBuyPayload",
            "net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload",
            "net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload",
            "net.solrarel.app.settings.SettingsPayload",
            "net.solrarel.app.settings.mydevices.details.MyDeviceDetailsPayload",
            "net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload",
            "net.solrarel.app.trade.TradePayload",
            "net.solrarel.app.trade.openorders.details.OpenOrderDetailsPayload",
            "net.solrarel.app.tradeview.TradeviewPayload",
            "net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartPayload",
            "net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartPayload",
            "net.solrarel.app.tradingpairs.TradingPairsPayload",
            "net.solrarel.app.transactions.TransactionsPayload",
            "net.solrarel.app.updateapp.UpdateAppPayload",
            "net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload",
            "net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload",
            "net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload",
            "net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload",
            "net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload",
            "net.solrarel.app.withdrawal.fiat.WithdrawalPayload",
            "net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload",
            "net.solrarel.common.webview.MobileWebViewPayload",
            "net.solrarel.common.notifications.NotificationMarketingModel",
            "net.solrarel.commondomain.model.TravelRuleData",
        )
    }
}
