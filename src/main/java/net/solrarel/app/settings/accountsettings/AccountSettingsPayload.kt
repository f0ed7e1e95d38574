/*
 * Parcelable launch option telling the account screen whether to offer deactivation.
 */
package net.solrarel.app.settings.accountsettings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSettingsPayload(val showDeactivateAccount: Boolean) : Parcelable
