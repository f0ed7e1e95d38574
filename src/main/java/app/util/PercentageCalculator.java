/*
 * Returns the absolute difference of a and b as a percentage of b.
 */
package app.util;

public abstract class PercentageCalculator {
    public static double percentageDifference(double a, double b) {
        double diff = Math.abs(a - b);
        // A zero b returns 0 instead of dividing. For example, a=150 and b=100 give 50.0, and a=50
        // and b=100 also give 50.0.
        if (b == 0.0d) {
            return 0.0d;
        }
        return (diff / b) * 100;
    }
}
