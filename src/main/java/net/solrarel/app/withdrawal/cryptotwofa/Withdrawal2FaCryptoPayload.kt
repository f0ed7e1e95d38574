/*
 * Parcelable wrapper around a single string value, empty by default, so it can be stored in a
 * Bundle.
 */
package net.solrarel.app.withdrawal.cryptotwofa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Withdrawal2FaCryptoPayload(val value: String = "") : Parcelable
