/*
 * Holds the views of the graph detector layout that code touches, each final and set once by the
 * constructor; the gauge is a ProgressiveGauge. bannerText is kept as resultText, value as
 * valueText and valueSmall as smallValueText. lineSeparator, relativeLayout and toolbarTitle are
 * dropped.
 */
package views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.ProgressiveGauge;

/**
 * Views of fragment_graph that the fragment uses.
 */
public final class GraphBinding {

    public final ConstraintLayout root;
    public final ProgressiveGauge gauge;
    public final ImageView backButton;
    public final TextView resultText;
    public final ImageView imageView;
    public final FrameLayout adContainer;
    public final TextView valueText;
    public final TextView smallValueText;

    /**
     * Two ImageView and four TextView parameters share types, so a swap compiles and binds the
     * wrong view.
     */
    public GraphBinding(ConstraintLayout root, ProgressiveGauge gauge, ImageView backButton, TextView bannerText,
            ImageView imageView, FrameLayout adContainer, View lineSeparator,
            RelativeLayout relativeLayout, TextView toolbarTitle, TextView value, TextView valueSmall) {
        this.root = root;
        this.gauge = gauge;
        this.backButton = backButton;
        this.resultText = bannerText;
        this.imageView = imageView;
        this.adContainer = adContainer;
        this.valueText = value;
        this.smallValueText = valueSmall;
    }
}
