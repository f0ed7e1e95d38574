/*
 * Base type for the one-off events the confirm view model posts.
 */
package net.solrarel.app.withdrawal.confirmsca

abstract class WithdrawalConfirmScaEvent
