/*
 * Empty abstract supertype that TickerWidgetModel extends, so widget items share one type.
 */
package net.solrarel.commondomain.model

abstract class TickerWidgetItem
