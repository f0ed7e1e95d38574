/*
 * Base type for fiat deposit actions, such as CloseScreen.
 */
package net.solrarel.common.deposit.fiat

abstract class FiatDepositAction
