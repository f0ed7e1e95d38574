package net.solrarel.app.onboarding.unblockdevice

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class UnblockDeviceEvent
