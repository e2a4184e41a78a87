/* Stand-in for the PointerSpeedometer of com.github.anastr.speedviewlib: a plain Gauge (see Gauge). */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws like the plain Gauge in this stub, not in the library's pointer style.
 */
public class PointerSpeedometer extends Gauge {

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
