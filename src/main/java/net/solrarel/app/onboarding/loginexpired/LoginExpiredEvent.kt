package net.solrarel.app.onboarding.loginexpired

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class LoginExpiredEvent
