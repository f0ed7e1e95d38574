package net.solrarel.onboarding.pinunlock

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class PinUnlockEffect
