/*
 * Holds the second promotion page as a stored composable lambda, built like the first page but
 * with the second drawable and the page-2 title and content strings. It emits an image, a spacer,
 * a title text, a spacer and a description text with no container of its own, so the calling
 * layout arranges them. Only the texts get spacing16 padding at the start and end. Their styles
 * come from getPromoTitle and getPromoDescription over getTypography().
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

object PromoDetailsComposableSingletons {
    val secondPage: @Composable () -> Unit = {
        Image(
            painter = toPainter(R.drawable.ic_promo_second),
            contentDescription = ""
        )
        Spacer(
            modifier = Modifier.height(Dimens.Default.spacing16)
        )
        Text(
            text = stringResource(R.string.promotion_page_2_title),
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
            text = stringResource(R.string.promotion_page_2_content),
            modifier = Modifier.padding(
                start = Dimens.Default.spacing16,
                end = Dimens.Default.spacing16
            ),
            style = getPromoDescription(getTypography())
        )
    }
}
