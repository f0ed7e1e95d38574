package app.geometry;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Fixed-point text of a float for the toString of the geometry types.
 */
public final class FloatFormat {

    private FloatFormat() {
    }

    /**
     * The value with exactly digits decimals, rounded half up: toFixed(1.25f, 1) is "1.3". NaN and
     * the infinities print as "NaN", "Infinity" and "-Infinity".
     */
    public static String toFixed(float value, int digits) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0 ? "-Infinity" : "Infinity";
        }
        return new BigDecimal(Float.toString(value))
                .setScale(Math.max(digits, 0), RoundingMode.HALF_UP)
                .toPlainString();
    }
}
