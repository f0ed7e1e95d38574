/*
 * Wraps a remote Banner so it can appear in a list as a banner item.
 */
package net.solrarel.app.dashboard.adapter

import net.solrarel.data.model.remote.Banner

data class PromptItem(val banner: Banner) : BannerItem()
