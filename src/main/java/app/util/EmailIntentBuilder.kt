/*
 * Collects text for a mailto URI and turns it into an ACTION_SENDTO intent, which targets apps
 * that handle mailto links.
 */
package app.util

import android.content.Intent
import android.net.Uri

internal data class Builder(
    private val stringBuilder: StringBuilder = StringBuilder()
) {
    private var hasQueryParameters = false

    /**
     * Returns this so that calls can chain. The text is appended as is, with no URI encoding.
     */
    fun append(value: String): Builder {
        stringBuilder.append(value)
        return this
    }

    fun build(): Intent {
        val uri = Uri.parse("mailto:$stringBuilder")
        return Intent(Intent.ACTION_SENDTO, uri)
    }
}
