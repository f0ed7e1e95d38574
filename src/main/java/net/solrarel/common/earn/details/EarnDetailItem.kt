/*
 * Common supertype for rows of an earn details list; declares no members.
 */
package net.solrarel.common.earn.details

abstract class EarnDetailItem
