/*
 * Sealed root of one-off events the indicators view model sends.
 */
package net.solrarel.app.tradeview.indicators

internal sealed class IndicatorsEvent
