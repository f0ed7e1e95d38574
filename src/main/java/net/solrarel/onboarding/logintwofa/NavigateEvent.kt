/*
 * A login two-factor event carrying a MobileWebViewPayload in its url field.
 */
package net.solrarel.onboarding.logintwofa

import net.solrarel.common.webview.MobileWebViewPayload

data class NavigateEvent(val url: MobileWebViewPayload) : LoginTwoFaEvent()
