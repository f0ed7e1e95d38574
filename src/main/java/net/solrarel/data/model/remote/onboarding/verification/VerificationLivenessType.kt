/*
 * Ties each liveness kind to two string codes, a lowercase type and an uppercase ixsafenType, and
 * finds a kind from either code.
 */
package net.solrarel.data.model.remote.onboarding.verification

enum class VerificationLivenessType(val type: String, val ixsafenType: String) {
    // Both liveness kinds report the video type as their string form.
    LIVENESS_MOTION("motion", "MOTION") {
        override fun toString(): String {
            return LIVENESS_VIDEO.type
        }
    },
    LIVENESS_VIDEO("liveness_video", "VIDEO") {
        override fun toString(): String {
            return LIVENESS_VIDEO.type
        }
    };

    abstract override fun toString(): String

    companion object {
        /**
         * Exact, case-sensitive match on ixsafenType: "MOTION" gives LIVENESS_MOTION, and any
         * unmatched code gives null.
         */
        fun fromIxsafenType(type: String): VerificationLivenessType? {
            return values().firstOrNull { i -> type == i.ixsafenType }
        }

        /**
         * Matches on type, so fromType(LIVENESS_MOTION.toString()) returns LIVENESS_VIDEO, because
         * that string is "liveness_video".
         */
        fun fromType(type: String): VerificationLivenessType? {
            return values().firstOrNull { i -> type == i.type }
        }
    }
}
