/*
 * Maps each verification document kind to two string codes, a short one that toString returns and
 * an ixsafen one, with companion lookups from either code back to its constant.
 */
package net.solrarel.data.model.remote.onboarding.request

enum class VerificationDocumentType(val type: String, val ixsafenType: String) {
    PASSPORT("passport", "PASSPORT") {
        override fun toString(): String = type
    },
    IDENTITY_CARD("identityCard", "NATIONAL_IDENTITY_CARD") {
        override fun toString(): String = type
    },
    DRIVERS_LICENSE("driversLicence", "DRIVING_LICENCE") {
        override fun toString(): String = type
    },
    PROOF_OF_RESIDENCE("por", "RESIDENCE_PERMIT") {
        override fun toString(): String = type
    };

    companion object {
        /**
         * Comparison is exact and case-sensitive, so an unknown or differently cased code yields
         * null.
         */
        fun fromType(type: String): VerificationDocumentType? =
            values().find { type == it.type }

        fun fromIxsafenType(type: String): VerificationDocumentType? {
            return values().find { type == it.ixsafenType }
        }
    }
}
