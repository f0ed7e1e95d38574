/*
 * Holds the first promotion page as a stored composable lambda: an image, then a title text and a
 * description text, with a spacing16 spacer between each. The lambda has no layout container of
 * its own, so the caller's layout decides how these five children are arranged. Both texts get
 * spacing16 padding at the start and end, but the image does not. The text styles come from
 * getPromoTitle and getPromoDescription applied to getTypography().
 */
package net.solrarel.app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.getPromoDescription
import net.solrarel.common.ui.theme.getPromoTitle
import net.solrarel.common.ui.theme.getTypography

object PromoComposableSingletons {
    val firstPage: @Composable () -> Unit = {
        Image(
            painter = toPainter(R.drawable.ic_promo_first),
            contentDescription = ""
        )
        Spacer(
            modifier = Modifier.height(Dimens.Default.spacing16)
        )
        Text(
            text = stringResource(R.string.promotion_page_1_title),
            modifier = Modifier.padding(
                start = Dimens.Default.spacing16,
                end = Dimens.Default.spacing16
            ),
            style = getPromoTitle(getTypography())
        )
        Spacer(
            modifier = Modifier.height(Dimens.Default.spacing16)
        )
        Text(
            text = stringResource(R.string.promotion_page_1_content),
            modifier = Modifier.padding(
                start = Dimens.Default.spacing16,
                end = Dimens.Default.spacing16
            ),
            style = getPromoDescription(getTypography())
        )
    }
}
