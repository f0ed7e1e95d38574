/*
 * Companion getters return shared event instances, using fully qualified names because each
 * property name matches the name it returns.
 */
package net.solrarel.common.portfolio.normetec

abstract class NormeTecSealed {
    companion object {
        /** Leave the screen. */
        val NormeTecCloseScreen: NormeTecSealed
            get() = net.solrarel.common.portfolio.normetec.NormeTecCloseScreen.INSTANCE

        /** The result popup was dismissed. */
        val AddSuccessEvent: NormeTecSealed
            get() = net.solrarel.common.portfolio.normetec.AddSuccessEvent
    }
}
