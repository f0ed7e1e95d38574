package net.solrarel.app.settings.changepin

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class ChangePinEvent
