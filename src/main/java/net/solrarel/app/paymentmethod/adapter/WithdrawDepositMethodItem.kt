/*
 * Parcelable row model for a withdraw or deposit method. The nullable access ids default to null
 * and are passed with title, description and limit when the row is bound.
 */
package net.solrarel.app.paymentmethod.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import net.solrarel.commondomain.model.PaymentMethodLocalType

@Parcelize
data class WithdrawDepositMethodItem(
    val type: PaymentMethodLocalType,
    val title: String,
    val titleAccessId: String? = null,
    val description: String,
    val descriptionAccessId: String? = null,
    val limit: String,
    val limitAccessId: String? = null,
    val duration: String,
    val phoneNumberRequired: Boolean,
    val isEnabled: Boolean,
) : PaymentListItem(), Parcelable
