package net.solrarel.common.ui.theme;

import androidx.compose.material3.y0_2;
import x0.h_2;
import y.g_2;

public abstract class AppShapes {

    private static final y0_2 Shapes;

    static {
        // Two shape entries are built from 4 and one from 0. The first and fifth arguments are
        // null.
        float f = 4;
        Shapes = new y0_2(null, g_2.c(h_2.k(f)), g_2.c(h_2.k(f)), g_2.c(h_2.k((float) 0)), null, 17, null);
    }

    public static final y0_2 getShapes() {
        return Shapes;
    }
}
