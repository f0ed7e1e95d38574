/*
 * Keeps one composable lambda, built once when the object is first loaded with its tracked flag
 * set to false, so every caller that picks it up shares the same instance instead of creating a
 * new lambda.
 */
package net.solrarel.common.ui.components.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object AppCenterTopBarSingletons {
    // Empty content used as the default for the top bar's actions slot.
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            758110268,
            false,
            object : Function3<RowScope, Composer, Int, Unit> {
                // Ignores the scope, composer and changed-flags arguments and emits nothing, so
                // placing this lambda in a slot adds no UI.
                override fun invoke(
                    scope: RowScope,
                    composer: Composer,
                    changed: Int,
                ) {
                }
            },
        )
}
