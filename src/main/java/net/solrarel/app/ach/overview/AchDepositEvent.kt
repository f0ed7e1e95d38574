/*
 * Serves as the base type for the one-off events the ACH deposit overview emits.
 */
package net.solrarel.app.ach.overview

abstract class AchDepositEvent
