/*
 * Pairs a long time with a float data point. Both fields stay mutable through setters, and equals,
 * hashCode and toString all use both fields.
 */
package app.chart;

public final class DataPointAtTime {
    private float dataPoint;
    private long time;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) other;
        // Float.compare makes NaN equal NaN and tells 0.0f apart from -0.0f, which matches
        // Float.hashCode.
        return this.time == dataPointAtTime.time && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    /**
     * A setter call changes the hash, so an instance must not be changed while it is a key in a
     * hash set or map. For example, time 1 with data point 0.0f hashes to 1*31 + 0 = 31.
     */
    public int hashCode() {
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ")";
    }
}
