/*
 * Declares an empty sealed base; subclasses must share its package and module.
 */
package net.solrarel.common.banner

sealed class BannerDefaults
