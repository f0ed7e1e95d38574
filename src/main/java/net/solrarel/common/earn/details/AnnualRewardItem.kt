/*
 * Holds a percent text and a content text as an EarnDetailItem that is compared by value, since
 * equals and hashCode both use exactly these two strings.
 */
package net.solrarel.common.earn.details

class AnnualRewardItem(private val percent: String, private val content: String) : EarnDetailItem() {
    fun getPercent() = percent

    fun getContent() = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnualRewardItem) return false

        if (percent != other.percent) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = percent.hashCode()
        // Multiplying by 31 before adding makes field order matter in the resulting hash.
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnnualRewardItem(percent=$percent, content=$content)"
    }
}
