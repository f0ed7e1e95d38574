/*
 * Maps each supported identity document to the string spellings used by different APIs (typeV1,
 * apiTypeV1, typeV2 and ixsaFenType), with lookups from three of them back to the constant.
 */
package net.solrarel.data.model.remote.onboarding.verification

enum class VerificationDocumentType(
    val typeV1: String,
    val apiTypeV1: String,
    val typeV2: String,
    val ixsaFenType: String
) {
    PASSPORT(
        typeV1 = "passport",
        apiTypeV1 = "passport",
        typeV2 = "passport",
        ixsaFenType = "PASSPORT"
    ) {
        override fun toString(): String = "passport"
    },

    IDENTITY_CARD(
        typeV1 = "national_identity_card",
        apiTypeV1 = "identityCard",
        typeV2 = "id_card",
        ixsaFenType = "NATIONAL_IDENTITY_CARD"
    ) {
        override fun toString(): String = "national_identity_card"
    },

    DRIVERS_LICENSE(
        typeV1 = "driving_licence",
        apiTypeV1 = "driversLicence",
        typeV2 = "drivers_licence",
        ixsaFenType = "DRIVING_LICENCE"
    ) {
        override fun toString(): String = "driving_licence"
    },

    RESIDENCE_PERMIT(
        typeV1 = "residence_permit",
        apiTypeV1 = "residence_permit",
        typeV2 = "residence_permit",
        ixsaFenType = "RESIDENCE_PERMIT"
    ) {
        override fun toString(): String = "residence_permit"
    };

    /**
     * Each constant overrides toString to return its typeV1 value, so string interpolation yields
     * the V1 spelling; for example, IDENTITY_CARD prints national_identity_card rather than its
     * enum name.
     */
    abstract override fun toString(): String

    companion object {
        /**
         * Lookups compare exactly and case-sensitively and return null when nothing matches; for
         * example, fromTypeV2("id_card") gives IDENTITY_CARD, while fromTypeV1("id_card") gives
         * null.
         */
        fun fromIxsaFenType(type: String): VerificationDocumentType? =
            VerificationDocumentType.values().firstOrNull {
                type == it.ixsaFenType
            }

        fun fromTypeV1(type: String): VerificationDocumentType? =
            VerificationDocumentType.values().firstOrNull {
                type == it.typeV1
            }

        fun fromTypeV2(type: String): VerificationDocumentType? =
            VerificationDocumentType.values().firstOrNull {
                type == it.typeV2
            }
    }
}
