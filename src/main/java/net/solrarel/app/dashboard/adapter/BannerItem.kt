package net.solrarel.app.dashboard.adapter

sealed class BannerItem
