package net.solrarel.onboarding.login

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class LoginEvent
