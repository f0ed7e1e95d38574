package net.solrarel.app.settings.support

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class SupportEvent
