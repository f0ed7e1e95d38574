package net.solrarel.common.deposit.crypto.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.launch
import net.solrarel.common.extensions.dpToPx
import androidx.compose.ui.platform.testTag
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.glxn.qrgen.android.QRCode

/**
 * Renders the QR code image for a wallet address.
 * The QR code bitmap is generated in a [LaunchedEffect] keyed on the address, sized to half of
 * the smaller screen dimension. Nothing is rendered when the address is empty.
 */
@Composable
fun WalletQrCodeField(
    address: String,
    imageAccessId: String = "",
    onColor: Int = AppTheme.colors.content.primary.toArgb(),
    offColor: Int = AppTheme.colors.content.secondary.toArgb(),
) {
    // Not keyed, so the last generated bitmap persists across recompositions until the effect replaces or clears it.
    var qrImage by remember { mutableStateOf<ImageBitmap?>(null) }
    val config = LocalConfiguration.current

    // A new address cancels the running block and starts a fresh one.
    LaunchedEffect(address) {
        launch {
            // An empty address skips generation, so on first composition qrImage stays null and
            // nothing is shown.
            if (address.isNotEmpty()) {
                // Square side is half the smaller screen edge, e.g. 1080×2400 px gives min(540,
                // 1200) = 540 px.
                val size = (config.screenWidthDp.dpToPx().toInt() / 2)
                    .coerceAtMost(config.screenHeightDp.dpToPx().toInt() / 2)
                // Margin 1 keeps a one-module quiet zone, and level H lets the code survive about
                // 30% damage.
                val bitmap = QRCode.from(address)
                    .withSize(size, size)
                    .withHint(EncodeHintType.MARGIN, 1)
                    .withErrorCorrection(ErrorCorrectionLevel.H)
                    .withColor(onColor, offColor)
                    .bitmap()
                qrImage = bitmap.asImageBitmap()
            } else {
                qrImage = null
            }
        }
    }

    qrImage?.let { image ->
        Image(
            bitmap = image,
            contentDescription = "",
            modifier = Modifier
                .testTag(imageAccessId)
                .padding(bottom = Dimens.DimensSpacing.spacing16),
        )
    }
}
