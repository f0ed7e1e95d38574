package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.f_2;
import androidx.compose.material.ripple.o_2;
import androidx.compose.runtime.l;

/**
 * Same structure as RippleGreenTheme, with the color taken from the red group.
 */
public final class RippleRedTheme implements o_2 {

    public static final int $stable = 0;

    public static final RippleRedTheme INSTANCE = new RippleRedTheme();

    private RippleRedTheme() {
    }

    // Default ripple color.
    @Override // androidx.compose.material.ripple.o_2
    public long a(l composer, int i) {
        // The key differs from the green theme's. It is repeated in o_2.S and closed by
        // composer.S.
        composer.A(1641124708);
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.S(
                    1641124708,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleRedTheme.defaultColor (Ripple.kt:53)"
            );
        }
        // The red color sits one level deeper than green, under getRipple().
        long g = AppTheme.INSTANCE.getColors(composer, 6).getGlobal().getRed().getRipple().getColor();
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.R();
        }
        composer.S();
        return g;
    }

    // Ripple alpha values.
    @Override // androidx.compose.material.ripple.o_2
    public f_2 b(l composer, int i) {
        composer.A(-941159831);
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.S(
                    -941159831,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.RippleRedTheme.rippleAlpha (Ripple.kt:56)"
            );
        }
        // Shares the single RippleAlphas instance with the green theme.
        f_2 baseRippleAlpha = RippleAlphas.getBaseRippleAlpha();
        if (androidx.compose.runtime.o_2.G()) {
            androidx.compose.runtime.o_2.R();
        }
        composer.S();
        return baseRippleAlpha;
    }
}
