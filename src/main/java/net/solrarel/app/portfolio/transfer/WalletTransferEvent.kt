/*
 * Sealed root type, so a `when` over transfer events can be exhaustive.
 */
package net.solrarel.app.portfolio.transfer

sealed class WalletTransferEvent
