/*
 * Draws the payment method block of the fiat deposit screen: a section heading, a divider, a row
 * with an optional round icon, a title with an optional subtitle and a change button, then a
 * closing divider. All values come from the caller. The only callback is onChangePaymentMethod,
 * which the change button triggers. While isLoading is true, the texts and icon shimmer and the
 * button is disabled and shows its loading state, so the method cannot be changed mid-load.
 */
package net.solrarel.app.deposit.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

import net.solrarel.app.R
import net.solrarel.common.extensions.loadingShimmer as shimmerWhen
import androidx.compose.ui.platform.testTag
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.ButtonStyles
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.depositWalletTitle
import net.solrarel.common.ui.theme.accountStatusListItemTitle
import net.solrarel.common.ui.theme.accountStatusListItemSubvalue

@Composable
fun DepositFiatPaymentMethodItemView(
    isLoading: Boolean = false,
    title: String,
    subtitle: String,
    iconUrl: String?,
    onChangePaymentMethod: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.DimensSpacing.spacing20)
            .testTag("deposit_wallet_fiat_selector"),
    ) {
        // The section heading comes from a string resource rather than a parameter, so it is the
        // same for every payment method.
        AppText(
            modifier = Modifier.shimmerWhen(isLoading),
            text = toStringResource(R.string.deposit_destination),
            style = AppTheme.typography.depositWalletTitle,
        )

        Spacer(
            modifier = Modifier.height(Dimens.DimensSpacing.spacing8),
        )

        HorizontalDivider(
            thickness = Dimens.dividerSize,
            color = AppTheme.colors.border.neutral.subtle,
        )

        Row(
            modifier = Modifier
                .padding(
                    top = Dimens.DimensSpacing.spacing12,
                    bottom = Dimens.DimensSpacing.spacing12,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null iconUrl leaves out the image and its end padding, so the text column starts
            // at the left edge of the row.
            if (iconUrl != null) {
                // Coil loads the URL asynchronously with a crossfade. The image is sized to
                // Dimens.iconSize in both directions, cropped to fill that square and clipped to a
                // circle.
                AsyncImage(
                    modifier = Modifier
                        .padding(end = Dimens.DimensSpacing.spacing12)
                        .height(Dimens.iconSize)
                        .width(Dimens.iconSize)
                        .clip(CircleShape)
                        .shimmerWhen(isLoading),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(iconUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
            }

            // Weight 1 lets the text column take all the width the icon and button leave, which
            // keeps the button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                AppText(
                    modifier = Modifier
                        .shimmerWhen(isLoading)
                        .testTag("destination_wallet_name_label"),
                    text = title,
                    style = AppTheme.typography.accountStatusListItemTitle,
                )

                // A blank subtitle, such as an empty or whitespace-only string, drops both the
                // text and the spacer above it, so no gap is left under the title.
                if (subtitle.isNotBlank()) {
                    Spacer(
                        modifier = Modifier.height(Dimens.DimensSpacing.spacing4),
                    )

                    AppText(
                        modifier = Modifier
                            .shimmerWhen(isLoading)
                            .testTag("destination_wallet_available_label"),
                        text = subtitle,
                        style = AppTheme.typography.accountStatusListItemSubvalue,
                    )
                }
            }

            // isEnabled is the inverse of isLoading, so the button can be pressed only once
            // loading ends.
            AppButton(
                modifier = Modifier.testTag("change_button"),
                text = toStringResource(R.string.wallet_amount_change_payment),
                isEnabled = !isLoading,
                isLoading = isLoading,
                style = ButtonStyles.primary(),
            ) {
                onChangePaymentMethod()
            }
        }

        // The closing divider mirrors the one above the row, so the selected method sits between
        // two lines.
        HorizontalDivider(
            thickness = Dimens.dividerSize,
            color = AppTheme.colors.border.neutral.subtle,
        )
    }
}
