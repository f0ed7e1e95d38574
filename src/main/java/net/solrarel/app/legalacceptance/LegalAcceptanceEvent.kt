package net.solrarel.app.legalacceptance

/**
 * Delivered once through the view model's SingleLiveEvent and handled in the fragment's
 * handleEvent.
 */
sealed class LegalAcceptanceEvent
