/*
 * Shows a Base64-encoded image through Coil, with a loading shimmer around it. The string is
 * decoded to a Bitmap on the IO dispatcher and kept in remembered state. That bitmap becomes the
 * data of an ImageRequest, which AsyncImage renders. Recomposition reuses the held bitmap, and
 * only a new string starts a fresh decode.
 */
package net.solrarel.common.ui.components.common

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.solrarel.common.extensions.loadingShimmer
import app.util.ImageUtils

@Composable
fun AppImageBase64(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    base64String: String?,
) {
    // A null string renders nothing at all, not even the shimmer placeholder.
    if (base64String == null) {
        return
    }

    // decode and reuse if the recompose
    var imageBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on base64String, so decoding reruns only when the string changes. Until a decode
    // finishes, imageBitmap holds null or the previous bitmap, and the request carries that value.
    LaunchedEffect(base64String) {
        imageBitmap = withContext(Dispatchers.IO) {
            ImageUtils.decodeBase64Bitmap(base64String)
        }
    }

    val context = LocalContext.current

    // The request is rebuilt on every recomposition, so it picks up imageBitmap once decoding
    // assigns it, and crossfade blends the image in.
    val imageRequest = ImageRequest
        .Builder(context)
        .data(imageBitmap)
        .crossfade(true)
        .build()

    // The shimmer is placed first in the chain, ahead of the caller's modifier, so it applies
    // outside whatever the caller passes.
    val realModifier = Modifier
        .loadingShimmer(isLoading).then(modifier)

    AsyncImage(
        model = imageRequest,
        contentDescription = "",
        modifier = realModifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}
