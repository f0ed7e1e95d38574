/*
 * Row model for one tier attribute, built from a TierInformation for the user's tier or as a
 * placeholder.
 */
package app.tier

import java.util.UUID
import net.solrarel.data.model.remote.tier.UserTierType
import net.solrarel.data.model.remote.tier.response.TierInformation

/**
 * key is part of equals and hashCode, and it defaults to a fresh UUID, so two rows with equal
 * visible fields are still unequal.
 */
data class TierLevelItem(
    private val key: String = UUID.randomUUID().toString(),
    val title: String,
    val description: String,
    val value: String,
    val info: String? = null,
    val hasDivider: Boolean = true
) {
    companion object {
        fun fromTierInformation(
            tierInformation: TierInformation,
            userTierType: UserTierType?,
            hasDivider: Boolean
        ) = TierLevelItem(
            title = tierInformation.title,
            description = tierInformation.description,
            value = when (userTierType) {
                // A null or unlisted tier leaves value as "".
                UserTierType.TIER_ONE -> tierInformation.tierOne
                UserTierType.TIER_TWO -> tierInformation.tierTwo
                else -> ""
            },
            info = when (userTierType) {
                // Only TIER_ONE gets info text; every other case, including TIER_TWO and null,
                // gets "" rather than null.
                UserTierType.TIER_ONE -> tierInformation.tierOneInfo
                else -> ""
            },
            hasDivider = hasDivider
        )

        /**
         * Six placeholder rows, each with its own random key and a divider.
         */
        fun createDummyItems(): List<TierLevelItem> {
            return buildList {
                repeat(6) {
                    add(
                        TierLevelItem(
                            title = "dummy name",
                            description = "dummy description",
                            value = "dummy tier value",
                            info = ""
                        )
                    )
                }
            }
        }
    }
}
