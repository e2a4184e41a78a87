package styling;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Theme colours of a view, and colours laid over one another.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** Returns the colour that the view's theme gives the attribute. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }

    /** Lays color, at ratio times its own alpha, over background. */
    public static int blend(int background, int color, float ratio) {
        int alpha = Math.round(android.graphics.Color.alpha(color) * ratio);
        return androidx.core.graphics.ColorUtils.compositeColors(
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha), background);
    }
}
