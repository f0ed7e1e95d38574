package net.solrarel.common.ui.theme;

import androidx.compose.material3.Shapes;
import x0.h_2;
import y.g_2;

public abstract class AppShapes {

    private static final Shapes Shapes;

    static {
        // Two shape entries are built from 4 and one from 0. The first and fifth arguments are
        // null.
        float f = 4;
        Shapes = new Shapes(null, g_2.c(h_2.k(f)), g_2.c(h_2.k(f)), g_2.c(h_2.k((float) 0)), null, 17, null);
    }

    public static final Shapes getShapes() {
        return Shapes;
    }
}
