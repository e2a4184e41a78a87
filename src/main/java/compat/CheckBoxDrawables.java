package compat;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/**
 * The button drawable of a compound button.
 */
public final class CheckBoxDrawables {

    private CheckBoxDrawables() {
    }

    public static Drawable getDrawable(CompoundButton button) {
        return CompoundButtonCompat.getButtonDrawable(button);
    }
}
