/*
 * Holds the views of the ray speedometer layout that code touches, each final and set once by the
 * constructor. Arguments are kept under other names: bannerText as statusText, imageView as
 * rotatingImage, value as valueText and valueSmall as formattedText. lineSeparator, relativeLayout
 * and toolbarTitle are accepted and dropped.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.RaySpeedometer;

/**
 * Views of fragment_collabration that the fragment uses.
 */
public final class CollabBinding {

    public final ConstraintLayout root;
    public final RaySpeedometer speedometer;
    public final ImageView backButton;
    public final TextView statusText;
    public final ImageView rotatingImage;
    public final FrameLayout adContainer;
    public final TextView valueText;
    public final TextView formattedText;

    /**
     * The parameter order must match every caller's. Two ImageView and four TextView parameters
     * share a type, so a swap compiles and binds the wrong view.
     */
    public CollabBinding(ConstraintLayout root, RaySpeedometer speedometer, ImageView backButton, TextView bannerText,
            ImageView imageView, FrameLayout adContainer, View lineSeparator,
            RelativeLayout relativeLayout, TextView toolbarTitle, TextView value, TextView valueSmall) {
        this.root = root;
        this.speedometer = speedometer;
        this.backButton = backButton;
        this.statusText = bannerText;
        this.rotatingImage = imageView;
        this.adContainer = adContainer;
        this.valueText = value;
        this.formattedText = valueSmall;
    }
}
