package net.solrarel.common.ui.theme;

import androidx.compose.material3.g2_2;
import androidx.compose.material3.k0_2;
import androidx.compose.material3.y0_2;
import androidx.compose.runtime.l;
import androidx.compose.runtime.o_2;

/**
 * Single shared instance. Its getters return theme values for the given composer.
 */
public final class AppTheme {

    public static final int $stable = 0;

    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    /**
     * The key given to composer.A is repeated as the first argument of o_2.S. The o_2.S/o_2.R pair
     * runs only when o_2.G() is true, and composer.S must be reached on every return path.
     */
    public final AppColors getColors(l composer, int i) {
        composer.A(-447498278);
        if (o_2.G()) {
            o_2.S(
                    -447498278,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-colors> (Theme.kt:34)"
            );
        }
        // Colors are looked up through composer with the key from AppThemeLocals, unlike shapes,
        // which are a fixed value.
        AppColors appColors = (AppColors) composer.o(AppThemeLocals.getLocalAppColors());
        if (o_2.G()) {
            o_2.R();
        }
        composer.S();
        return appColors;
    }

    public final y0_2 getShapes(l composer, int i) {
        composer.A(978055021);
        if (o_2.G()) {
            o_2.S(
                    978055021,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-shapes> (Theme.kt:42)"
            );
        }
        // Always the same AppShapes value; composer only brackets the call.
        y0_2 shapes = AppShapes.getShapes();
        if (o_2.G()) {
            o_2.R();
        }
        composer.S();
        return shapes;
    }

    public final g2_2 getTypography(l composer, int i) {
        composer.A(-1956539830);
        if (o_2.G()) {
            o_2.S(
                    -1956539830,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-typography> (Theme.kt:38)"
            );
        }
        g2_2 c = k0_2.INSTANCE.c(composer, k0_2.$stable);
        if (o_2.G()) {
            o_2.R();
        }
        composer.S();
        return c;
    }
}
