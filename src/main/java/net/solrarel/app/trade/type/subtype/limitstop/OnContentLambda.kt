/*
 * Renders a disclaimer inside the app theme as two nested composable lambdas. The outer lambda
 * wraps BitstampTheme, with dark mode taken from the fragment and AppType.ADVANCED, and passes it
 * an inner lambda as content. The inner lambda draws AutoStakingDisclaimerView with the title and
 * body of the DisclaimerContent. Both levels use the same pattern: skip the group when the
 * composer allows it, otherwise emit the UI between optional trace start and end calls.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.solrarel.common.core.components.AutoStakingDisclaimerView
import net.solrarel.common.ui.theme.BitstampTheme
import net.solrarel.data.di.interceptors.AppType

class OnContentLambda(
    private val fragment: TradeLimitStopFragment,
    private val content: DisclaimerContent,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    private class InnerContentLambda(
        private val content: DisclaimerContent,
    ) : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int) {
            renderContent(composer, changed)
        }

        private fun renderContent(composer: Composer, changed: Int) {
            // Renders unless the change flags masked with 0xB equal 2 and the composer is
            // skipping; changed 2 while skipping goes to skipToGroupEnd, while changed 0 always
            // renders.
            if (changed and 0x0000_000B != 0x0000_0002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1006696646,
                        changed,
                        -1,
                        "net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment.RenderViewModelState.onContent.<anonymous>.<anonymous>.<anonymous> (TradeLimitStopFragment.kt:719)",
                    )
                }
                AutoStakingDisclaimerView(
                    null,
                    true,
                    null,
                    content.title,
                    content.body,
                    null,
                    null,
                    composer,
                    48,
                    101,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the disclaimer already emitted for this group instead of drawing
                // it again.
                composer.skipToGroupEnd()
            }
        }
    }

    private fun renderContent(composer: Composer, changed: Int) {
        // Same skip rule as the inner lambda: for example, changed 0 renders even when the
        // composer could skip.
        if (changed and 0x0000_000B != 0x0000_0002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1844227552,
                    changed,
                    -1,
                    "net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment.RenderViewModelState.onContent.<anonymous>.<anonymous> (TradeLimitStopFragment.kt:718)",
                )
            }
            BitstampTheme(
                isDarkMode = fragment.isDarkThemeEnabled(),
                appType = AppType.ADVANCED,
                content = composableLambda(composer, -1006696646, true, InnerContentLambda(content)),
                composer = composer,
                changed = 432,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
