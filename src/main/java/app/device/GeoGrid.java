/*
 * Shared geographic constants: longitude -180 to 180 and latitude -90 to 90 as {first, last}
 * arrays for BinCalculator, plus one shared 16-bin calculator.
 */
package app.device;

public abstract class GeoGrid {
    public static final GeoGridHolder holder = new GeoGridHolder();
    public static final Double[] longitudeRange = new Double[]{Double.valueOf(-180.0d), Double.valueOf(180.0d)};
    public static final Double[] latitudeRange = new Double[]{Double.valueOf(-90.0d), Double.valueOf(90.0d)};
    public static final BinCalculator binCalculator = new BinCalculator(16);

    public static final class GeoGridHolder {
    }
}
