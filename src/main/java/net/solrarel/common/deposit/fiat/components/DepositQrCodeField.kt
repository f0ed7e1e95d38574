/*
 * Renders the QR-code deposit section: a title, the QR image built from a base64 string, a
 * download button that forwards to the caller's callback, a helper text, an "or" divider and a
 * heading for manual bank transfer. Nothing is drawn unless the caller sets isVisible, and the
 * loading flag affects only the helper text and the "or" label. All elements are emitted straight
 * into the caller's layout, so the caller's container decides how they stack.
 */
package net.solrarel.common.deposit.fiat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import androidx.compose.ui.res.stringResource
import net.solrarel.common.extensions.loadingPlaceholder
import androidx.compose.ui.platform.testTag
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.ButtonContentType
import net.solrarel.common.ui.components.button.OutlinedButtonStyles
import net.solrarel.common.ui.components.common.HorizontalDivider as AppDivider
import net.solrarel.common.ui.components.common.AppImageBase64
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.depositQrCodeDownloadDescription
import net.solrarel.common.ui.theme.depositQrCodeOrDivider
import net.solrarel.common.ui.theme.depositQrCodeTitle

/**
 * qrCodeData is passed unchanged to AppImageBase64, null included. The function keeps no state of
 * its own and reacts only to its parameters on recomposition.
 */
@Composable
internal fun DepositQrCodeField(
    isVisible: Boolean = false,
    isLoading: Boolean = false,
    qrCodeData: String?,
    downloadQrCode: () -> Unit,
) {
    // The early return skips every spacer and element, so a hidden field takes up no space at all.
    if (!isVisible) return

    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))

    AppText(
        text = stringResource(R.string.deposit_qr_code_title),
        style = AppTheme.typography.depositQrCodeTitle,
    )

    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))

    Box(modifier = Modifier.fillMaxWidth()) {
        // A fixed size, centred inside a full-width Box, keeps the image in the middle whatever
        // horizontal alignment the parent uses.
        AppImageBase64(
            modifier = Modifier
                .size(Dimens.qrCodeSize)
                .align(Alignment.Center)
                .testTag("deposit_qr_image"),
            base64String = qrCodeData,
        )
    }

    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))

    // A click only calls downloadQrCode; whatever saving or sharing follows is up to the caller.
    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("download_button"),
        text = stringResource(R.string.deposit_qr_code_download_button),
        style = OutlinedButtonStyles.primary(),
        buttonType = ButtonContentType.TEXT_LEFT_ICON,
        icon = IconHolder(
            iconRes = R.drawable.ic_download,
            tint = OutlinedButtonStyles.primary().contentColor,
        ),
        onClick = { downloadQrCode() },
    )

    // Only this text and the "or" label get the loading placeholder; the image and the button stay
    // unchanged while isLoading is true.
    AppText(
        modifier = Modifier
            .padding(top = Dimens.Spacing.spacingSmall)
            .loadingPlaceholder(isLoading),
        text = stringResource(R.string.deposit_qr_code_download_description),
        style = AppTheme.typography.depositQrCodeDownloadDescription,
    )

    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both dividers take weight 1f, so they split the width left over after the label equally.
        // For example, a 360dp row with an 88dp-wide label, padding included, leaves 136dp for
        // each side.
        AppDivider(
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.border.neutral.divider,
        )
        AppText(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = Dimens.Spacing.spacing24)
                .loadingPlaceholder(isLoading),
            text = stringResource(R.string.deposit_or),
            style = AppTheme.typography.depositQrCodeOrDivider,
        )
        AppDivider(
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.border.neutral.divider,
        )
    }

    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))

    // This heading reuses the QR title style, so both deposit options appear as sections of equal
    // rank.
    AppText(
        text = stringResource(R.string.deposit_bank_transfer_manually_title),
        style = AppTheme.typography.depositQrCodeTitle,
    )
}
