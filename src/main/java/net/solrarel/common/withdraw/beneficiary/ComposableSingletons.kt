/*
 * Holds one composable lazy-list item that shows the beneficiary information disclaimer, padded
 * left and right by spacing24 with no vertical padding, then a spacing16-high spacer. Keeping it
 * in an object field gives every caller the same lambda instance instead of a new one each time.
 */
package net.solrarel.common.withdraw.beneficiary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldTitle

object ComposableSingletons {
    // Disclaimer list item, followed by a spacer
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        AppText(
            toStringResource(R.string.beneficiary_information_disclaimer),
            Modifier.padding(Dimens.DimensSpacing.spacing24, 0.dp, Dimens.DimensSpacing.spacing24, 0.dp),
            style = AppTheme.typography.staticTextFieldTitle,
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(Dimens.DimensSpacing.spacing16))
    }

    /**
     * Returns whatever lambda1 holds now; since it is a var, a reassignment changes what callers
     * get.
     */
    fun Lambda_1(): @Composable LazyItemScope.() -> Unit {
        return lambda1
    }
}
