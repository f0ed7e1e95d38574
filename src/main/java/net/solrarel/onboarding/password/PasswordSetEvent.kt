package net.solrarel.onboarding.password

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class PasswordSetEvent
