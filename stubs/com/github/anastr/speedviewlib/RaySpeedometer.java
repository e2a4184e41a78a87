/* Stand-in for the RaySpeedometer of com.github.anastr.speedviewlib: a plain Gauge (see Gauge). */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws like the plain Gauge in this stub, as text only.
 */
public class RaySpeedometer extends Gauge {

    public RaySpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
