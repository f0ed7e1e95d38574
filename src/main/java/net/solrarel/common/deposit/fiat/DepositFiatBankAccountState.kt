/*
 * Immutable state for a bank-account deposit screen, holding the loading flag, amounts, country
 * texts, disclaimers, info items, optional QR data and an optional dialog. As a data class, it is
 * updated through copy(), and equality compares every field.
 */
package net.solrarel.common.deposit.fiat

import app.deposit.PaymentDialogContract
import net.solrarel.commondomain.model.BankAccountInfoItem
import net.solrarel.commondomain.model.DepositFiatGuard

/**
 * Defaults describe a screen still loading with no guard and no dialog, and the two recipient
 * fields start as fixed filler text rather than empty.
 */
data class DepositFiatBankAccountState(
    val isLoading: Boolean = true,
    val routeScreenSource: String = "",
    val uniqueReferenceValue: String = "",
    val amountValue: String = "",
    val estimatedAmount: String? = null,
    val toolbarTitle: String = "",
    val selectedCountry: String = "",
    val selectCountryText: String = "",
    val countryText: String = "",
    val recipientInformation: String = "dummy text longer than usual but still long",
    val recipientsBank: String = "dummy text longer than usual but still long",
    val showConvertDisclaimer: Boolean = false,
    val showTierLevelOneInfo: Boolean = false,
    val tierLevelOneDescription: String = "",
    val convertDisclaimerText: String = "",
    val companyInfoItems: List<BankAccountInfoItem> = emptyList(),
    val showQrCode: Boolean = false,
    val qrCodeData: String? = null,
    val currency: String = "",
    val onInitializeGuard: DepositFiatGuard = DepositFiatGuard.None,
    val responseDialog: PaymentDialogContract? = null,
)
