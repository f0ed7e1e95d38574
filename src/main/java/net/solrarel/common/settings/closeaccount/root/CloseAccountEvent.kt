/*
 * Base type for the one-shot events the close-account view model posts.
 */
package net.solrarel.common.settings.closeaccount.root

abstract class CloseAccountEvent
