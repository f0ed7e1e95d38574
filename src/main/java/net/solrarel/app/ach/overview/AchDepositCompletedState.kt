/*
 * Holds the fixed result-screen model for a finished ACH deposit: texts, accessibility id strings,
 * an icon, and optional currency and amount details. It is a plain class whose equals, hashCode
 * and toString are written by hand over all sixteen constructor properties. As a result, two
 * instances with the same values compare equal and print the same way. The nullable and defaulted
 * properties let the failure path leave the currency fields null while the success path fills
 * them.
 */
package net.solrarel.app.ach.overview

/**
 * Each property ending in AccessId carries an identifier string paired with the matching text.
 * hideDepositMethods and showDisclaimer switch optional parts of the result screen on or off.
 */
class AchDepositCompletedState(
    val isSuccess: Boolean,
    val title: String,
    val titleAccessId: String? = null,
    val iconResId: Int,
    val subtitle: String,
    val subtitleAccessId: String? = null,
    val description: String? = null,
    val currencyIconUrl: String? = null,
    val currencyName: String? = null,
    val currencyCode: String? = null,
    val depositAmount: String? = null,
    val ctaButtonTitle: String,
    val ctaButtonTitleAccessId: String? = null,
    val hideDepositMethods: Boolean,
    val showDisclaimer: Boolean = false,
    val showErrorDescription: Boolean = false,
) {
    /**
     * Checks reference identity first, then the type, then each property in declaration order, and
     * returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchDepositCompletedState) return false

        if (isSuccess != other.isSuccess) return false
        if (title != other.title) return false
        if (titleAccessId != other.titleAccessId) return false
        if (iconResId != other.iconResId) return false
        if (subtitle != other.subtitle) return false
        if (subtitleAccessId != other.subtitleAccessId) return false
        if (description != other.description) return false
        if (currencyIconUrl != other.currencyIconUrl) return false
        if (currencyName != other.currencyName) return false
        if (currencyCode != other.currencyCode) return false
        if (depositAmount != other.depositAmount) return false
        if (ctaButtonTitle != other.ctaButtonTitle) return false
        if (ctaButtonTitleAccessId != other.ctaButtonTitleAccessId) return false
        if (hideDepositMethods != other.hideDepositMethods) return false
        if (showDisclaimer != other.showDisclaimer) return false
        if (showErrorDescription != other.showErrorDescription) return false

        return true
    }

    /**
     * Accumulates 31 * result + field hash in the same order as equals, mapping each Boolean to 1
     * or 0 and each null to 0. For example, with isSuccess true the start value 1 becomes 31 +
     * title.hashCode() after the title step.
     */
    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + title.hashCode()
        result = 31 * result + (titleAccessId?.hashCode() ?: 0)
        result = 31 * result + iconResId
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (subtitleAccessId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (currencyIconUrl?.hashCode() ?: 0)
        result = 31 * result + (currencyName?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (depositAmount?.hashCode() ?: 0)
        result = 31 * result + ctaButtonTitle.hashCode()
        result = 31 * result + (ctaButtonTitleAccessId?.hashCode() ?: 0)
        result = 31 * result + (if (hideDepositMethods) 1 else 0)
        result = 31 * result + (if (showDisclaimer) 1 else 0)
        result = 31 * result + (if (showErrorDescription) 1 else 0)
        return result
    }

    /**
     * Prints every property as name=value in declaration order, and a null prints as the text
     * null.
     */
    override fun toString(): String {
        return "AchDepositCompletedState(" +
            "isSuccess=$isSuccess, " +
            "title=$title, " +
            "titleAccessId=$titleAccessId, " +
            "iconResId=$iconResId, " +
            "subtitle=$subtitle, " +
            "subtitleAccessId=$subtitleAccessId, " +
            "description=$description, " +
            "currencyIconUrl=$currencyIconUrl, " +
            "currencyName=$currencyName, " +
            "currencyCode=$currencyCode, " +
            "depositAmount=$depositAmount, " +
            "ctaButtonTitle=$ctaButtonTitle, " +
            "ctaButtonTitleAccessId=$ctaButtonTitleAccessId, " +
            "hideDepositMethods=$hideDepositMethods, " +
            "showDisclaimer=$showDisclaimer, " +
            "showErrorDescription=$showErrorDescription" +
            ")"
    }
}
