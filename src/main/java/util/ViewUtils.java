package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * View lookups and window setup shared by the screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Returns the view with the given id inside root, or null when there is none. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    /** Keeps the screen on while the activity behind the context shows, as a detector is held still. */
    public static void setupWindow(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
