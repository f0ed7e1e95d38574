package net.solrarel.onboarding.pin

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class PinSetBase
