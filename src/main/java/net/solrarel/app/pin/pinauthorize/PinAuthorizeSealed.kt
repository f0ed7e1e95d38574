package net.solrarel.app.pin.pinauthorize

/**
 * Sealed: subclasses may only be declared in this package and module.
 */
sealed class PinAuthorizeSealed
