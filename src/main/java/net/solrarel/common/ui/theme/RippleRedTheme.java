package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Same structure as RippleGreenTheme, with the color taken from the red group.
 */
public final class RippleRedTheme implements RippleTheme {

    public static final int $stable = 0;

    public static final RippleRedTheme INSTANCE = new RippleRedTheme();

    private RippleRedTheme() {
    }

    // Default ripple color.
    @Override // RippleTheme
    public long a(Composer composer, int i) {
        // The key differs from the green theme's. It is repeated in ComposerKt.traceEventStart and closed by
        // composer.endReplaceableGroup.
        composer.startReplaceableGroup(1641124708);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1641124708,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleRedTheme.defaultColor (Ripple.kt:53)"
            );
        }
        // The red color sits one level deeper than green, under getRipple().
        long g = AppTheme.INSTANCE.getColors(composer, 6).getGlobal().getRed().getRipple().getColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return g;
    }

    // Ripple alpha values.
    @Override // RippleTheme
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        composer.startReplaceableGroup(-941159831);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -941159831,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleRedTheme.rippleAlpha (Ripple.kt:56)"
            );
        }
        // Shares the single RippleAlphas instance with the green theme.
        RippleAlpha baseRippleAlpha = RippleAlphas.getBaseRippleAlpha();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return baseRippleAlpha;
    }
}
