/*
 * Builds a centered dialog body that shows a wallet address as a QR code: title, description, QR
 * image, then a filled share button and an outlined close button, with spacers between them. The
 * caller supplies all text and the address; WalletQrCodeField draws the QR image and draws nothing
 * while the address is empty. Both callbacks are optional, so a null callback leaves its button
 * shown but doing nothing.
 */
package net.solrarel.common.deposit.crypto.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.app.R
import androidx.compose.ui.platform.testTag
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.button.OutlinedButtonStyles
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.dialogSubtitle
import net.solrarel.common.ui.theme.dialogTitle

/**
 * The layout keeps no state of its own. A new qrCodeData makes the QR field build a new bitmap,
 * because that field's effect is keyed on the address.
 */
@Composable
internal fun WalletQrCodeLayout(
    title: String,
    description: String,
    qrCodeData: String,
    onActionClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
) {
    // Children stack from the top and are centered horizontally. The QR image has no width
    // modifier, so it sits in the middle, while the buttons fill the width.
    Column(
        modifier = Modifier.padding(
            start = Dimens.DimensSpacing.spacing20,
            top = Dimens.DimensSpacing.spacing20,
            end = Dimens.DimensSpacing.spacing20,
            bottom = Dimens.DimensSpacing.spacing24,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            text = title,
            modifier = Modifier.testTag(tag = "popup_title_label"),
            style = AppTheme.typography.dialogTitle,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        AppText(
            text = description,
            modifier = Modifier.testTag(tag = "popup_description_label"),
            style = AppTheme.typography.dialogSubtitle,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // The QR field adds its own bottom padding under the image, so the gap below it is that
        // padding plus the next spacer. With an empty address, only the spacers remain.
        WalletQrCodeField(
            address = qrCodeData,
            imageAccessId = "address_qr_image",
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // What sharing does is left entirely to onActionClick.
        AppButton(
            modifier = Modifier
                .testTag(tag = "popup_positive_button")
                .fillMaxWidth(),
            text = R.string.wallet_deposit_qr_code_dialog_action_share.toStringResource(),
            style = FilledButtonStyles.primary(),
            onClick = {
                onActionClick?.invoke()
            },
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing12))
        // This button only invokes the callback; closing the dialog is up to the caller.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag = "popup_negative_button"),
            text = R.string.close.toStringResource(),
            style = OutlinedButtonStyles.secondary(),
            onClick = {
                onCloseClick?.invoke()
            },
        )
    }
}
