package checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.subarstudio.golddetector.R;

/**
 * A checkbox that can tint its button with colors from the material theme for the checked,
 * enabled and disabled states, and that can center its button when it has no text.
 */
public class MaterialCheckBox extends AppCompatCheckBox {
  /**
   * ColorStateList picks the first row whose states all match, so row order matters. The colors
   * array in getMaterialThemeColorsTintList is indexed by these rows.
   */
  public static final int[][] CHECK_STATES = new int[][] {
      new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;
  public boolean centerIfNoText;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle,
        R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs,
        R.attr.checkboxStyle);
    // getContext() returns the theme-wrapped context passed to super, so attributes below resolve
    // against the wrapped theme rather than the caller's.
    context = getContext();

    TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox,
        R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

    if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      setButtonTintList(MaterialResources
          .getColorStateList(context, a, R.styleable.MaterialCheckBox_buttonTint));
    }
    // When the attributes are absent, theme colors stay off and centering stays on.
    useMaterialThemeColors =
        a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
    centerIfNoText =
        a.getBoolean(R.styleable.MaterialCheckBox_centerIfNoTextEnabled, true);

    // The TypedArray must not be read after it is recycled.
    a.recycle();
  }

  /**
   * The list is built once and cached in tintList. Nothing here clears it, so later theme changes
   * do not rebuild it. Colors follow CHECK_STATES: enabled and checked uses colorControlActivated
   * at ratio 1, enabled and unchecked uses colorOnSurface at 0.54, and both disabled rows use
   * 0.38.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int[][] states = CHECK_STATES;
      int[] colors = new int[states.length];
      int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int defaultBackgroundColor = MaterialColors.getColor(this, R.attr.colorSurface);
      int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
      colors[0] = MaterialColors.layer(defaultBackgroundColor, activatedColor, 1f);
      colors[1] = MaterialColors.layer(defaultBackgroundColor, onSurfaceColor, 0.54f);
      colors[2] = MaterialColors.layer(defaultBackgroundColor, onSurfaceColor, 0.38f);
      colors[3] = MaterialColors.layer(defaultBackgroundColor, onSurfaceColor, 0.38f);
      tintList = new ColorStateList(states, colors);
    }
    return tintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Theme colors apply only when no tint is set, so a tint from the layout attribute or from
    // setButtonTintList keeps priority.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // TextUtils.isEmpty treats null and "" alike. Without a button drawable, the normal draw below
    // runs.
    if (centerIfNoText && TextUtils.isEmpty(getText())) {
      Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this);
      if (buttonDrawable != null) {
        // Offset the canvas by half of the width left beside the drawable (mirrored for RTL),
        // making the button look centered.
        int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;
        // For example, width 100 and drawable 32 give 34, or -34 in RTL. Multiplying before
        // dividing keeps odd gaps symmetric: a gap of 33 gives 16 and -16.
        int translationX = direction * (getWidth() - buttonDrawable.getIntrinsicWidth()) / 2;
        // Saving and restoring stops the translation from leaking into later drawing on this
        // canvas.
        final int count = canvas.save();
        canvas.translate(translationX, 0);
        super.onDraw(canvas);
        canvas.restoreToCount(count);

        // If the view has a background drawable, we also offset its hotspot bounds
        // to match the translated position.
        if (getBackground() != null) {
          // Shifts the ripple hotspot by the same amount so touch feedback sits over the drawn
          // button.
          Rect hotspotBounds = buttonDrawable.getBounds();
          getBackground().setHotspotBounds(
              hotspotBounds.left + translationX,
              hotspotBounds.top,
              hotspotBounds.right + translationX,
              hotspotBounds.bottom);
        }
        // Returning skips the plain super.onDraw below, which would draw the button a second time.
        return;
      }
    }
    super.onDraw(canvas);
  }

  /**
   * Sets if the checkbox should be centered horizontally when there is no text.
   *
   * <p>The centering of the checkbox only occurs when there is no text in the checkbox.
   *
   * @param centerIfNoTextEnabled Boolean specifying if the checkbox should be horizontally centered
   * when there is no text.
   */
  public void setCenterIfNoTextEnabled(boolean centerIfNoTextEnabled) {
    // Nothing is invalidated here, so the change shows at the next draw.
    this.centerIfNoText = centerIfNoTextEnabled;
  }

  /**
   * Sets whether the checkbox should use the material theme colors for the different states.
   *
   * <p>If enabled, the button tint is built from the theme's {@code colorControlActivated},
   * {@code colorSurface} and {@code colorOnSurface}. If disabled, the button tint is cleared.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Clears any tint, including one set from the layout attribute.
      setButtonTintList(null);
    }
  }
}
