/*
 * Holds a shared composable that draws a fixed vertical gap of spacing32.
 */
package net.solrarel.common.deposit.crypto.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.theme.Dimens

object WalletAddressLayoutSingletons {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Spacer(Modifier.height(Dimens.DimensSpacing.spacing32))
    }
}
