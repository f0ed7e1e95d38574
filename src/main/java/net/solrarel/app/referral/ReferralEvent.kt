/*
 * Base type for the one-off referral screen actions the ViewModel emits.
 */
package net.solrarel.app.referral

sealed class ReferralEvent
