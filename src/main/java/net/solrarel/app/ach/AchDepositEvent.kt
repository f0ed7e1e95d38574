/*
 * Base type that the ACH deposit event classes extend.
 */
package net.solrarel.app.ach

abstract class AchDepositEvent
