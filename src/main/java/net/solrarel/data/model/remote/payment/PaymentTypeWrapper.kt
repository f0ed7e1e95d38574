package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each list entry is a concrete subclass of the abstract PaymentType.
 */
data class PaymentTypeWrapper(
    @c_2("data") val data: List<PaymentType>
)
