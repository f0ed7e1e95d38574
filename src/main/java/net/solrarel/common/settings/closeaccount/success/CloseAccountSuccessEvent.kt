/*
 * Base type for the events the success view model sends to its screen.
 */
package net.solrarel.common.settings.closeaccount.success

abstract class CloseAccountSuccessEvent
