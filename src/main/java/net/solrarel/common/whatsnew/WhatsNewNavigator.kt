package net.solrarel.common.whatsnew

/**
 * What the what's-new screen asks its host to do.
 */
interface WhatsNewNavigator {
    fun onClose()

    fun onOpenEarn()

    fun onOpenEarnWelcome()
}
