/*
 * Stand-in for the gauge views of com.github.anastr.speedviewlib, which no registry here serves:
 * only what the detector screens call (setUnit, n) and a plain drawing of the speed and its unit.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class Gauge extends View {

    public float speed;
    public String unit = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** Moves the gauge to the given speed. */
    public void n(float speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the speed and unit as centred text, whereas the library's gauges draw a dial
        // with an indicator.
        canvas.drawText(String.format("%.2f %s", speed, unit), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
