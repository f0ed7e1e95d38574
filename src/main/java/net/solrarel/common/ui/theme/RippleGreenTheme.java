package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Custom ripple used in the app.
 */
public final class RippleGreenTheme implements RippleTheme {

    public static final int $stable = 0;

    /**
     * Stateless singleton. Both overrides read from the theme on every call.
     */
    public static final RippleGreenTheme INSTANCE = new RippleGreenTheme();

    private RippleGreenTheme() {
    }

    // Default ripple color.
    @Override // RippleTheme
    public long a(Composer composer, int i) {
        // Each override has its own key, repeated in ComposerKt.traceEventStart and closed by composer.endReplaceableGroup.
        composer.startReplaceableGroup(-98222158);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -98222158,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleGreenTheme.defaultColor (Ripple.kt:26)"
            );
        }
        // Green reads getRippleColor() directly, while RippleRedTheme goes through
        // getRipple().getColor(). Both pass 6 as the int argument.
        long g = AppTheme.INSTANCE.getColors(composer, 6).getGlobal().getGreen().getRippleColor();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return g;
    }

    // Ripple alpha values.
    @Override // RippleTheme
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        composer.startReplaceableGroup(817432951);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    817432951,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleGreenTheme.rippleAlpha (Ripple.kt:29)"
            );
        }
        // Returns the same alpha instance as RippleRedTheme, so changing RippleAlphas changes both
        // ripples.
        RippleAlpha baseRippleAlpha = RippleAlphas.getBaseRippleAlpha();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return baseRippleAlpha;
    }
}
