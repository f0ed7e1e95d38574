/*
 * Plain holder of a saved card's fields, without Gson annotations or Parcelable.
 */
package net.solrarel.data.model.remote

data class CreditCard(
    val id: String,
    val isExpired: Boolean,
    val brand: String,
    val number: String,
    val holder: String,
    val expiry: String,
)
