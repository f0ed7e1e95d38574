/*
 * Carries a marketing push's link and whether it must open in a web view, moving the two values
 * between bundles, deep-link query strings and Parcels. fromBundle and hasActionUrl read the
 * ACTION_ keys of a bundle, toDeepLinkUrl writes the values as query parameters, and getUrlParam
 * and parseForceWebview read them back from such a link.
 */
package net.solrarel.common.notifications

import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class NotificationMarketingModel(
    private val url: String?,
    private val forceWebView: Boolean
) : Parcelable {

    /**
     * Uri.encode escapes the link's own ?, & and = so the whole link stays inside the single url
     * parameter.
     */
    fun toDeepLinkUrl() =
        "$#/marketing/news/?$QUERY_PARAM_URL=${Uri.encode(url)}&$QUERY_PARAM_FORCE_WEBVIEW=$forceWebView"

    /**
     * Writes url, then the flag as 1 or 0; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(if (forceWebView) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        const val QUERY_PARAM_URL = "url"
        const val QUERY_PARAM_FORCE_WEBVIEW = "forceWebview"
        const val ACTION_URL = "ACTION_URL"
        const val ACTION_FORCE_WEBVIEW = "ACTION_FORCE_WEBVIEW"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMarketingModel> =
            MarketingModelCreator()

        /**
         * forceWebView is true only for the string true in any case, such as TRUE; a missing key
         * or a value like 1 gives false.
         */
        fun fromBundle(bundle: Bundle) =
            NotificationMarketingModel(
                url = bundle.getString(ACTION_URL),
                forceWebView = bundle.getString(ACTION_FORCE_WEBVIEW)?.lowercase(
                    Locale.ROOT) == "true"
            )

        /**
         * The link's own query keeps its '&'s, which the default sanitizer would turn into '_'.
         */
        fun getUrlParam(url: String): String = UrlQuerySanitizer().apply {
            // No parameters are registered, so without this getValue would find nothing.
            allowUnregisteredParamaters = true
            unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAmpLegal()
            parseUrl(url)
        }.getValue(QUERY_PARAM_URL)
        /**
         * The url constructor allows unregistered parameters with the default sanitizer, which is
         * enough for a true/false value; anything other than true in any case yields false.
         */
        fun parseForceWebview(url: String) =
            UrlQuerySanitizer(url).getValue(QUERY_PARAM_FORCE_WEBVIEW)?.lowercase(
                Locale.ROOT) == "true"

        /**
         * True only when a non-empty string is stored under ACTION_URL.
         */
        fun hasActionUrl(bundle: Bundle) =
            bundle.containsKey(ACTION_URL) && !bundle.getString(ACTION_URL).isNullOrEmpty()
    }

    class MarketingModelCreator : Parcelable.Creator<NotificationMarketingModel> {
        override fun createFromParcel(parcel: Parcel) =
            NotificationMarketingModel(parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<NotificationMarketingModel>(size)
    }
}
