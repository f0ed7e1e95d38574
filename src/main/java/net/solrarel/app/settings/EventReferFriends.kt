/*
 * Event carrying the loaded referral for the refer-friends action.
 */
package net.solrarel.app.settings

import net.solrarel.data.model.remote.referral.Referral

data class EventReferFriends(private val referral: Referral) : SettingsEvent()
