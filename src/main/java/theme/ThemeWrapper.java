package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Gives a view the theme overlay (android:theme) that its attributes or its default style name.
 */
public final class ThemeWrapper {

    private static final int[] THEME = {android.R.attr.theme};

    private ThemeWrapper() {
    }

    /** Returns the context wrapped in that overlay, or the context itself when there is none. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        return themeId == 0 ? context : new ContextThemeWrapper(context, themeId);
    }
}
