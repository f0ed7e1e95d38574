package net.solrarel.common.extensions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class ResourceExtensionsKt {
    /**
     * composer.A and composer.S bracket the body and must stay paired, with the same key used in A
     * and in S.
     */
    public static final Painter toPainter(int iRes, Composer composer, int changed) {
        composer.A(-1498835334);
        if (o_2.G()) {
            o_2.S(-1498835334, changed, -1, "net.solrarel.common.extensions.toPainter (ResourceExtensions.kt:31)");
        }
        // changed & 14 keeps only bits 1 to 3, for example 22 & 14 = 6.
        Painter painterResource = r0.e_2.d(iRes, composer, changed & 14);
        if (o_2.G()) {
            o_2.R();
        }
        composer.S();
        return painterResource;
    }

    /**
     * Same A/S pairing as toPainter, with its own key.
     */
    public static final String toStringResource(int iRes, Composer composer, int changed) {
        composer.A(1275321740);
        if (o_2.G()) {
            o_2.S(1275321740, changed, -1, "net.solrarel.common.extensions.toStringResource (ResourceExtensions.kt:41)");
        }
        // changed & 14 keeps only bits 1 to 3, for example 22 & 14 = 6.
        String str = r0.h_2.a(iRes, composer, changed & 14);
        if (o_2.G()) {
            o_2.R();
        }
        composer.S();
        return str;
    }
}
