/*
 * Composable helpers that turn a resource id into a Painter or a String by passing it to Compose's
 * painterResource or stringResource. Each one wraps the lookup in a replaceable group on the given
 * Composer, and in a trace event when tracing is on. Both must therefore be called during
 * composition with the caller's live Composer and change flags.
 */
package net.solrarel.common.extensions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

public abstract class ResourceExtensionsKt {
    /**
     * composer.startReplaceableGroup and composer.endReplaceableGroup bracket the body and must stay paired, with the same key passed to
     * startReplaceableGroup and to traceEventStart.
     */
    public static final Painter toPainter(int iRes, Composer composer, int changed) {
        composer.startReplaceableGroup(-1498835334);
        // Tracing is started and ended under the same isTraceInProgress check, so a trace event
        // opened here is closed before the group ends.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1498835334, changed, -1, "net.solrarel.common.extensions.toPainter (ResourceExtensions.kt:31)");
        }
        // The mask changed & 14 keeps bits 1 to 3, which hold the change flags for the first
        // argument, and passes them on for iRes. For example, changed = 22 (0b10110) gives 6
        // (0b00110).
        Painter painterResource = PainterResources_androidKt.painterResource(iRes, composer, changed & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return painterResource;
    }

    /**
     * Same start/end group pairing as toPainter, with its own key.
     */
    public static final String toStringResource(int iRes, Composer composer, int changed) {
        composer.startReplaceableGroup(1275321740);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1275321740, changed, -1, "net.solrarel.common.extensions.toStringResource (ResourceExtensions.kt:41)");
        }
        // The change flags are masked to the first argument's bits exactly as in toPainter, so
        // Compose sees the same change flags for iRes.
        String stringResource = StringResources_androidKt.stringResource(iRes, composer, changed & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return stringResource;
    }
}
