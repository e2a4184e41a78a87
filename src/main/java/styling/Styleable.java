package styling;

import com.subarstudio.golddetector.R;

/**
 * Attribute sets read by the project's views, indexed as aapt orders them.
 */
public final class Styleable {

    /** Index 0: buttonTint, 1: centerIfNoText, 2: useMaterialThemeColors. */
    public static final int[] MaterialCheckBox = R.styleable.MaterialCheckBox;

    private Styleable() {
    }
}
