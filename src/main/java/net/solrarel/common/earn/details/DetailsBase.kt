/*
 * Empty abstract class; it cannot be instantiated and declares no members.
 */
package net.solrarel.common.earn.details

abstract class DetailsBase
