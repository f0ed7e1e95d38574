/*
 * Holds the values that SelectWithdrawalOptionViewModel.setPayload reads; @Parcelize generates the
 * Parcelable code, so it can be passed in a Bundle.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.commondomain.model.PaymentMethodLocalType

@Parcelize
data class SelectWithdrawalOptionPayload(
    val fromCurrencyCode: String,
    val toCurrencyCode: String,
    val selectedWithdrawalOptionId: String,
    val paymentMethodLocalType: PaymentMethodLocalType
) : Parcelable
