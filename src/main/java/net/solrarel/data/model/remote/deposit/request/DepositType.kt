/*
 * Gson reads and writes these constants as the lowercase strings "sepa" and "international".
 */
package net.solrarel.data.model.remote.deposit.request

import com.google.gson.annotations.SerializedName

enum class DepositType {
    @SerializedName("sepa")
    SEPA,

    @SerializedName("international")
    INTERNATIONAL
}
