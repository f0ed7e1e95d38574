/*
 * Sealed root type for the one-shot navigation events the deposit method view model posts.
 */
package net.solrarel.app.deposit.depositmethod

sealed class DepositMethodSealed
