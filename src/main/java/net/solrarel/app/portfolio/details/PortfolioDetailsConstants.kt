/*
 * Declares an empty abstract class in the portfolio details package.
 */
package net.solrarel.app.portfolio.details

abstract class PortfolioDetailsConstants
