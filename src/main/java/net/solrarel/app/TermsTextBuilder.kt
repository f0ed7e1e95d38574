/*
 * Builds styled, clickable notice text. buildDisclaimerText writes the disclaimer, a line break,
 * then the privacy and terms labels four spaces apart. Each label is underlined and opens the
 * matching hCaptcha page in a custom tab through the helper imported as BrowserHelper.
 * buildLinkText substitutes an action string into a template resource and makes that action text
 * open the given url.
 */
package net.solrarel.app

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import app.common.SpannableBuilder
import app.util.CookieHelper as BrowserHelper

abstract class TermsTextBuilder {
    companion object {
        @JvmStatic
        fun buildDisclaimerText(
            context: Context,
            disclaimer: String,
            privacyText: String,
            termsText: String
        ): CharSequence {
            // The spans nest: the underline opens first and the clickable span inside it, and both
            // are closed in reverse order around the privacy text.
            return SpannableBuilder()
                .append(disclaimer)
                .append("\n")
                .openSpan(UnderlineSpan())
                .openSpan(
                    object : ClickableSpan() {
                        // The click handler captures context, so the returned text keeps a
                        // reference to it.
                        override fun onClick(widget: View) {
                            BrowserHelper.openCustomTab(
                                context,
                                "https://www.hcaptcha.com/privacy"
                            )
                        }
                    }
                )
                .append(privacyText)
                .closeSpan()
                .closeSpan()
                .append("    ")
                .openSpan(UnderlineSpan())
                .openSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            BrowserHelper.openCustomTab(
                                context,
                                "https://www.hcaptcha.com/terms"
                            )
                        }
                    }
                )
                .append(termsText)
                .build()
        }

        @JvmStatic
        fun buildLinkText(context: Context, url: String, textRes: Int, actionRes: Int): CharSequence {
            val action: String = context.getString(actionRes)
            // For example, the template "Tap {action} to continue" with action "here" becomes "Tap
            // here to continue".
            val text: String = context.getString(textRes).replace("{action}", action)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    BrowserHelper.openCustomTab(context, url)
                }
            }
            // indexOf returns the first match, so with the text above start is 4 and end is 8. If
            // the action text does not appear, start is -1 and setSpan throws.
            val start: Int = text.indexOf(action)
            val end: Int = start + action.length
            val spannable = SpannableStringBuilder()
            spannable.append(text)
            // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not over
            // text inserted at its end.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
