package net.solrarel.app.onboarding.unblockdevice

/**
 * Sealed: the fragment's handler switches over every subclass of this type.
 */
sealed class UnblockDeviceEvent
