/*
 * Static helpers that forward int, long, float and double values to the inherited
 * NumberConversions methods, plus two math constants.
 */
package util.math;

public abstract class NumberRounder extends NumberConversions {

    /**
     * These values match Math.PI and Math.E exactly.
     */
    public static final double PI = 3.141592653589793D;
    public static final double E = 2.718281828459045D;

	public static int intValue(final int number) {
		return NumberConversions.fromInt(number);
	}

	public static int longToInt(long num) {
		return NumberConversions.fromLong(num);
	}

	public static int doubleToInt(double num) {
		return NumberConversions.toInt(num);
	}

	/**
	 * The float goes to the same toInt name that doubleToInt calls.
	 */
	public static int floatToInt(float num) {
		return NumberConversions.toInt(num);
	}

	public static long doubleToLong(double num) {
		return NumberConversions.toLong(num);
	}

	public static long floatToLong(float num) {
		return NumberConversions.toLong(num);
	}

}
