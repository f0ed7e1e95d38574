package net.solrarel.app.pin.pinauthorize

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class PinAuthorizeSealed
