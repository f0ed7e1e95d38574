/*
 * Common base type for favorites list rows; it has no members.
 */
package net.solrarel.app.dashboard.adapter

abstract class FavoriteItemBase
