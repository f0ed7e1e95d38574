/*
 * Holds one composable lambda that draws a search icon for a text field. As an object property it
 * is created once, so every caller receives the same lambda instance.
 */
package net.solrarel.app.currencypicker

import androidx.compose.runtime.Composable
import net.solrarel.app.R
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.components.textfield.AppTextFieldIcon

object CurrencyPickerSingletons {
    val searchIcon: @Composable () -> Unit = {
        AppTextFieldIcon(
            IconHolder(R.drawable.ic_search),
        )
    }
}
