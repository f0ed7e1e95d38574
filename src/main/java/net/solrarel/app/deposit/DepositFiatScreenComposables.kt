/*
 * Holds the fiat deposit conversion warning as a replaceable composable in a singleton object.
 * Callers get it directly from the field or through the getter, and both return whatever lambda is
 * assigned at that moment.
 */
package net.solrarel.app.deposit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import androidx.compose.ui.platform.testTag
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.depositFiatWarning

object DepositFiatScreenComposables {
    /** Spacing followed by the currency conversion warning label. */
    @JvmField
    var conversionWarning: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.height(Dimens.DimensSpacing.spacing8)
        )
        AppText(
            modifier = Modifier.testTag("fund_convert_info_label"),
            text = R.string.deposit_conversion_warning.toStringResource(),
            style = AppTheme.typography.depositFiatWarning
        )
    }

    /**
     * The field is read on each call, so the result reflects any reassignment made before the
     * call.
     */
    fun getConversionWarningLambda(): @Composable () -> Unit = conversionWarning
}
