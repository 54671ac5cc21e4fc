// Stand-in for the bar chart of the MPAndroidChart library, which no registry here serves: only the
// members the app calls. It draws one plain bar per entry, scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarData getData() { return data; }

    public void setData(BarData data) { this.data = data; }

    public ComponentBase getDescription() { return description; }

    public ComponentBase getLegend() { return legend; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) return;
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) max = Math.max(max, e.getY());
        }
        // One slot per entry; an entry's x is its slot, as the app numbers its days from 0.
        float slot = (float) getWidth() / data.getEntryCount();
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = max > 0f ? getHeight() * (1f - e.getY() / max) : getHeight();
                canvas.drawRect((e.getX() + 0.15f) * slot, top, (e.getX() + 0.85f) * slot, getHeight(), paint);
            }
        }
    }
}
