package net.solrarel.onboarding.phoneregister.phonecode

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
internal abstract class PhoneNumberConfirmEvent
