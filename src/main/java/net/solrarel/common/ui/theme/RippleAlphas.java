package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.f_2;

public abstract class RippleAlphas {
    /**
     * One shared instance with all four values at 0.2, returned to both ripple themes.
     */
    private static final f_2 baseRippleAlpha = new f_2(0.2f, 0.2f, 0.2f, 0.2f);

    public static final f_2 getBaseRippleAlpha() {
        return baseRippleAlpha;
    }
}
