package net.solrarel.data.model.local.enums

/**
 * Provider of Device Integrity data.
 */
enum class DeviceIntegrityProvider(
    val provider: String // provider identifier string
) {
    /** Play Integrity API */
    PLAY_INTEGRITY("play-integrity"),

    /** SafetyNet API */
    SAFETY_NET("safety-net")
}
