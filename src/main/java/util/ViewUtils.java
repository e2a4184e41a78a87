/*
 * Static helper that adds FLAG_KEEP_SCREEN_ON to the window of an Activity context. Any other
 * context, such as the application, is passed over silently.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Window setup shared by the screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Keeps the screen on while the activity behind the context shows, as a detector is held still. */
    public static void setupWindow(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
