/*
 * Abstract base type for the entries held in a BannerItems list.
 */
package net.solrarel.app.dashboard.adapter

abstract class BannerItem
