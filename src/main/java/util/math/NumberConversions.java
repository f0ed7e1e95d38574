/*
 * Static narrowing helpers that use plain Java casts.
 */
package util.math;

public abstract class NumberConversions {
    public static int fromInt(int number) {
        return number;
    }

    /**
     * Keeps only the low 32 bits, so values outside the int range wrap around.
     */
    public static int fromLong(long number) {
        return (int) number;
    }

    /**
     * Truncates toward zero; NaN gives 0 and out-of-range values clamp to the int bounds.
     */
    public static int toInt(double number) {
        return (int) number;
    }

    public static int toInt(float number) {
        return (int) number;
    }

    public static long toLong(double number) {
        return (long) number;
    }

    public static long toLong(float number) {
        return (long) number;
    }
}
