/*
 * Holds one campaign entry parsed by Gson from remote JSON, with each property filled from the
 * JSON key named in its SerializedName annotation.
 */
package net.solrarel.data.model.remote.tradewin

import com.google.gson.annotations.SerializedName

/**
 * The start and end timestamps are read as Long and volumePerTicket as Int, while tickets and
 * maxTickets stay text, so any ticket arithmetic must parse them first. Gson can fill these fields
 * without running this constructor, so a key missing from the JSON leaves a non-null property
 * null.
 */
data class Campaign(
    @SerializedName("cta")
    val cta: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("endDateTimestamp")
    val endDateTimestamp: Long,
    @SerializedName("enrolled")
    val enrolled: Boolean,
    @SerializedName("excerpt")
    val excerpt: String,
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("faqUrl")
    val faqUrl: String,
    @SerializedName("genericLabel1")
    val genericLabel1: String,
    @SerializedName("genericLabel2")
    val genericLabel2: String,
    @SerializedName("genericValue1")
    val genericValue1: String,
    @SerializedName("genericValue2")
    val genericValue2: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("marketUrl")
    val marketUrl: String,
    @SerializedName("maxTickets")
    val maxTickets: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("startDateTimestamp")
    val startDateTimestamp: Long,
    @SerializedName("tickets")
    val tickets: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("tooltipText")
    val tooltipText: String,
    @SerializedName("touUrl")
    val touUrl: String,
    @SerializedName("volumePerTicket")
    val volumePerTicket: Int
)
