/* Stand-in for the AwesomeSpeedometer of com.github.anastr.speedviewlib: a plain Gauge (see Gauge). */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws like the plain Gauge in this stub, as text only, not in the library's own dial style.
 */
public class AwesomeSpeedometer extends Gauge {

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
