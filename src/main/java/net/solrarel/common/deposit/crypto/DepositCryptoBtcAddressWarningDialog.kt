/*
 * Warning dialog content for the deposit-crypto flow. Callers supply the title and description.
 * The icon, icon colour and button label default to the warning icon, the warning colour and the
 * ok string. That string is looked up through the earlier `resourceProvider` parameter.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.ui.graphics.Color
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.BaseDialogContent
import app.files.ScreenContext
import app.ui.theme.ColorDefaults

data class DepositCryptoBtcAddressWarningDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String,
    override val icon: Int = DrawableResourceIds.ic_warning,
    override val iconColor: Color = ColorDefaults.warningColor(),
    override val actionButton: String = resourceProvider.getString(R.string.ok),
) : BaseDialogContent(resourceProvider), DepositCryptoDialogCallbacks
