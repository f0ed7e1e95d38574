package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.f_2;
import androidx.compose.material.ripple.o_2;
import androidx.compose.runtime.l;

/**
 * Custom ripple used in the app.
 */
public final class RippleGreenTheme implements o_2 {

    public static final int $stable = 0;

    /**
     * Stateless singleton. Both overrides read from the theme on every call.
     */
    public static final RippleGreenTheme INSTANCE = new RippleGreenTheme();

    private RippleGreenTheme() {
    }

    // Default ripple color.
    @Override // androidx.compose.material.ripple.o_2
    public long a(l composer, int i) {
        // Each override has its own key, repeated in o_2.S and closed by composer.S.
        composer.A(-98222158);
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.S(
                    -98222158,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleGreenTheme.defaultColor (Ripple.kt:26)"
            );
        }
        // Green reads getRippleColor() directly, while RippleRedTheme goes through
        // getRipple().getColor(). Both pass 6 as the int argument.
        long g = AppTheme.INSTANCE.getColors(composer, 6).getGlobal().getGreen().getRippleColor();
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.R();
        }
        composer.S();
        return g;
    }

    // Ripple alpha values.
    @Override // androidx.compose.material.ripple.o_2
    public f_2 b(l composer, int i) {
        composer.A(817432951);
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.S(
                    817432951,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleGreenTheme.rippleAlpha (Ripple.kt:29)"
            );
        }
        // Returns the same alpha instance as RippleRedTheme, so changing RippleAlphas changes both
        // ripples.
        f_2 baseRippleAlpha = RippleAlphas.getBaseRippleAlpha();
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.R();
        }
        composer.S();
        return baseRippleAlpha;
    }
}
