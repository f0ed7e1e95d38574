/*
 * Describes the crypto deposit warning dialog as an immutable value that holds its title,
 * description, icon and two buttons, each paired with an access id, and hands the screen context
 * to BaseDialogContent.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.BaseDialogContent
import app.files.ScreenContext

/**
 * The default button labels are read from resourceProvider while the object is built, which works
 * because it is declared before them.
 */
data class DepositCryptoWarningDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val titleAccessId: String,
    override val description: String,
    override val descriptionAccessId: String,
    override val icon: Int = DrawableResourceIds.ic_warning,
    override val iconColor: Color = ColorDefaults.defaultIconColor(),
    override val actionButton: String = resourceProvider.getString(R.string.wallet_deposit_warning_overlay_confirm_button),
    override val actionButtonAccessId: String,
    override val closeButton: String = resourceProvider.getString(R.string.dialog_cancel_action),
    override val closeButtonAccessId: String
) : BaseDialogContent(resourceProvider), DepositCryptoDialogCallbacks
