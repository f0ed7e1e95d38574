package comparison

public abstract class MathUtils : MathBase() {
    public companion object {
        /**
         * The value at fraction between start (0) and stop (1); outside 0..1 it extrapolates.
         */
        @JvmStatic
        public fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop

        /**
         * Returns the greatest of two or more (vararg) values.
         *
         * @return The largest of the specified values.
         */
        @JvmStatic
        public fun max(x: Float, vararg y: Float): Float {
            // With no vararg values, x is returned unchanged.
            var result = x
            y.forEach {
                // maxOf returns NaN if either Float is NaN, so one NaN argument makes the result
                // NaN.
                result = maxOf(result, it)
            }
            return result
        }

        @JvmStatic
        public fun max(x: Int, vararg y: Int): Int {
            var result = x
            y.forEach {
                result = maxOf(result, it)
            }
            return result
        }

        /**
         * Returns the least of two or more (vararg) values.
         *
         * @return The smallest of the specified values.
         */
        @JvmStatic
        public fun min(x: Float, vararg y: Float): Float {
            var result = x
            y.forEach {
                // As in max, a single NaN argument makes the result NaN.
                result = minOf(result, it)
            }
            return result
        }

    }
}
