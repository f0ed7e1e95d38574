/*
 * The one-off navigation results of the what's-new screen: close it, or open one of two earn
 * screens.
 */
package net.solrarel.common.whatsnew

sealed class WhatsNewEvent

object WhatsNewCloseScreen : WhatsNewEvent()

object WhatsNewOpenEarnScreen : WhatsNewEvent()

object WhatsNewOpenEarnWelcomeScreen : WhatsNewEvent()
