/*
 * Maps each what's-new event to the matching navigator call: close, open earn, or open earn
 * welcome. An observer calls it as a plain function.
 */
package net.solrarel.common.whatsnew

internal class NavigationEventHandler(private val navController: WhatsNewNavigator) :
    (WhatsNewEvent) -> Unit {

    override fun invoke(event: WhatsNewEvent) {
        when (event) {
            is WhatsNewCloseScreen -> navController.onClose()
            WhatsNewOpenEarnScreen -> navController.onOpenEarn()
            WhatsNewOpenEarnWelcomeScreen -> navController.onOpenEarnWelcome()
        }
    }
}
