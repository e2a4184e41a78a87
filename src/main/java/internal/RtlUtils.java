package internal;

import android.view.View;

/**
 * Layout direction of a view.
 */
public final class RtlUtils {

    private RtlUtils() {
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
