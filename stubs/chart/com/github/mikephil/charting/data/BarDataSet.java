// Stand-in for MPAndroidChart's bar data set: its entries and colour. The stand-in chart draws no
// value labels and no legend, so the label and the value switch are not kept.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private int color = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() { return entries; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public void setDrawValues(boolean enabled) { }
}
