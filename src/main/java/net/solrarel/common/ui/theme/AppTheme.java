package net.solrarel.common.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Single shared instance. Its getters return theme values for the given composer.
 */
public final class AppTheme {

    public static final int $stable = 0;

    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    /**
     * The key given to composer.startReplaceableGroup is repeated as the first argument of ComposerKt.traceEventStart. The ComposerKt.traceEventStart/ComposerKt.traceEventEnd pair
     * runs only when ComposerKt.isTraceInProgress() is true, and composer.endReplaceableGroup must be reached on every return path.
     */
    public final AppColors getColors(Composer composer, int i) {
        composer.startReplaceableGroup(-447498278);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -447498278,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-colors> (Theme.kt:34)"
            );
        }
        // Colors are looked up through composer with the key from AppThemeLocals, unlike shapes,
        // which are a fixed value.
        AppColors appColors = (AppColors) composer.consume(AppThemeLocals.getLocalAppColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return appColors;
    }

    public final Shapes getShapes(Composer composer, int i) {
        composer.startReplaceableGroup(978055021);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    978055021,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-shapes> (Theme.kt:42)"
            );
        }
        // Always the same AppShapes value; composer only brackets the call.
        Shapes shapes = AppShapes.getShapes();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return shapes;
    }

    public final Typography getTypography(Composer composer, int i) {
        composer.startReplaceableGroup(-1956539830);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1956539830,
                    i,
                    -1,
                    "net.solrarel.common.ui.theme.AppTheme.<get-typography> (Theme.kt:38)"
            );
        }
        Typography c = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return c;
    }
}
