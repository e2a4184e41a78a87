/*
 * Holds the views of the digital detector layout that code touches, each final and set once by the
 * constructor. bannerText is kept as resultText, value as valueText and valueSmall as
 * smallValueText. lineSeparator, relativeLayout and toolbarTitle are accepted and not kept.
 */
package views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;

/**
 * Views of fragment_digital that the fragment uses.
 */
public final class DigitalBinding {

    public final ConstraintLayout root;
    public final AwesomeSpeedometer speedometer;
    public final ImageView backButton;
    public final TextView resultText;
    public final ImageView imageView;
    public final FrameLayout adContainer;
    public final TextView valueText;
    public final TextView smallValueText;

    /**
     * Parameters must come in this order. Two ImageView and four TextView parameters share types,
     * so swapped arguments compile and bind the wrong view.
     */
    public DigitalBinding(ConstraintLayout root, AwesomeSpeedometer speedometer, ImageView backButton, TextView bannerText,
            ImageView imageView, FrameLayout adContainer, View lineSeparator,
            RelativeLayout relativeLayout, TextView toolbarTitle, TextView value, TextView valueSmall) {
        this.root = root;
        this.speedometer = speedometer;
        this.backButton = backButton;
        this.resultText = bannerText;
        this.imageView = imageView;
        this.adContainer = adContainer;
        this.valueText = value;
        this.smallValueText = valueSmall;
    }
}
