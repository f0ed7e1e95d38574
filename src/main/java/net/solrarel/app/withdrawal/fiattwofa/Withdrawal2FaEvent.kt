/*
 * Base type of every event the two-factor view model publishes through its events stream.
 */
package net.solrarel.app.withdrawal.fiattwofa

abstract class Withdrawal2FaEvent
