/*
 * Base type for the one-shot events the promo view model sends its screen.
 */
package net.solrarel.app.protosimplepromo

abstract class ProToSimplePromoEvent
