package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Colour state lists read from styled attributes.
 */
public final class ColorResources {

    private ColorResources() {
    }

    /** Returns the list at index, loading a referenced resource through AppCompat. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        return resourceId != 0 ? AppCompatResources.getColorStateList(context, resourceId)
                : attributes.getColorStateList(index);
    }
}
