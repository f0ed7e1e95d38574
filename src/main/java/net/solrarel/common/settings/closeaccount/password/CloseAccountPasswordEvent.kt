/*
 * Base type for one-off events the password ViewModel posts to its screen.
 */
package net.solrarel.common.settings.closeaccount.password

abstract class CloseAccountPasswordEvent
