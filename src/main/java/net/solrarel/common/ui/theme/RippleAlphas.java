/*
 * Holds one shared ripple alpha set, created once and returned by its getter.
 */
package net.solrarel.common.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;

public abstract class RippleAlphas {
    /**
     * All four state alphas are 0.2, so every interaction state ripples equally.
     */
    private static final RippleAlpha baseRippleAlpha = new RippleAlpha(0.2f, 0.2f, 0.2f, 0.2f);

    public static final RippleAlpha getBaseRippleAlpha() {
        return baseRippleAlpha;
    }
}
