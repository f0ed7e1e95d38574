// Stand-in for MPAndroidChart's YAxis: an axis plus the headroom (percent of the range) kept above
// the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
