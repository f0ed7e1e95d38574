/*
 * Common supertype shared by the portfolio event data classes.
 */
package net.solrarel.app.portfolio

abstract class PortfolioEvent
