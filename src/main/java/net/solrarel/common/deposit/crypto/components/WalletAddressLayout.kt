/*
 * Renders a labelled wallet address as a centred column: an optional top gap, a read-only field
 * holding the address with a QR icon and a copy icon as trailing actions, an 8dp gap, and an
 * optional caller-supplied view beneath. The loading state and access ids pass straight through to
 * the field and the icons. Tapping copy writes the address to the clipboard before the caller's
 * callback runs, while tapping the QR icon only forwards to the caller.
 */
package net.solrarel.common.deposit.crypto.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.res.painterResource
import net.solrarel.app.R
import net.solrarel.common.extensions.IsTrue
import net.solrarel.common.extensions.accessId
import net.solrarel.common.ui.components.textfield.StaticTextActionField
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import app.util.ClipboardHelper

@Composable
internal fun WalletAddressLayout(
    title: String,
    value: String,
    titleAccessId: String = "",
    valueAccessId: String = "",
    qrAddressAccessId: String = "",
    qrCopyAddressAccessId: String = "",
    isLoading: Boolean,
    hasTopPadding: Boolean = false,
    bottomView: (@Composable () -> Unit)?,
    onCopyClick: (() -> Unit)? = null,
    onQrCodeClick: (() -> Unit)? = null,
) {
    // Read here rather than inside the click lambda because LocalContext.current is a composition
    // local and can only be read during composition; the copy handler captures it.
    val context = LocalContext.current
    // remember keeps one source across recompositions, and both icons pass this same instance to
    // indication.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With the default false no top gap is wanted; the 16dp spacer is handed to the IsTrue
        // extension on the flag.
        hasTopPadding.IsTrue {
            Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        }
        StaticTextActionField(
            title = title,
            titleAccessId = titleAccessId,
            value = value,
            valueAccessId = valueAccessId,
            isLoading = isLoading,
            actions = listOf<@Composable RowScope.() -> Unit>(
                {
                    // Both icons and their spacers sit in one lambda, so the field receives a
                    // single action entry and lays them out together in its RowScope. With
                    // onQrCodeClick null the icon stays clickable, but a tap does nothing.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_qr_scan),
                        contentDescription = "",
                        modifier = Modifier
                            .indication(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                            )
                            .clickable(
                                onClick = { onQrCodeClick?.invoke() },
                            )
                            .accessId(qrAddressAccessId),
                        tint = AppTheme.colors.icon.action.enabled,
                    )

                    Spacer(modifier = Modifier.width(Dimens.DimensSpacing.spacing12))

                    // The copy happens first and onCopyClick runs afterwards, so the callback sees
                    // the value already on the clipboard; the value is passed for both
                    // ClipboardHelper arguments.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = "",
                        modifier = Modifier
                            .indication(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                            )
                            .clickable(
                                onClick = {
                                    ClipboardHelper.copyToClipboard(context, value, value)
                                    onCopyClick?.invoke()
                                },
                            )
                            .accessId(qrCopyAddressAccessId),
                        tint = AppTheme.colors.icon.action.enabled,
                    )

                    // Trailing 12dp gap after the copy icon, the same width as the gap between the
                    // two icons.
                    Spacer(modifier = Modifier.width(Dimens.DimensSpacing.spacing12))
                },
            ),
        )
        // This 8dp gap is emitted even when bottomView is null.
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
        bottomView?.invoke()
    }
}
