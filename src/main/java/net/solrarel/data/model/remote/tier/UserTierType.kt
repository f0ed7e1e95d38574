/*
 * Two user tiers, mapped to and from the JSON strings tier_one and tier_two.
 */
package net.solrarel.data.model.remote.tier

import com.google.gson.annotations.SerializedName

enum class UserTierType(val value: String) {
    @SerializedName("tier_one")
    TIER_ONE("tier_one"),
    @SerializedName("tier_two")
    TIER_TWO("tier_two"),
}
