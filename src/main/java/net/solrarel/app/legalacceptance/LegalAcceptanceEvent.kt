package net.solrarel.app.legalacceptance

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class LegalAcceptanceEvent
