// Small replacement for MPAndroidChart 3.x: the slices of a pie chart with their colours and the gap between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float space) {
        // Unclamped; the library clamps to 0–20 dp.
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Stored: slices are not highlighted in this replacement. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
