/*
 * Creates a view inside the given holder, sets its unit id from a string resource, sizes it from
 * the current screen in density-independent units, requests content and attaches a listener that
 * logs failures. The latest view is kept in a shared static field.
 */
package ads;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.subarstudio.golddetector.R;

import f2.e_2;
import f2.f_2;
import f2.g_2;

public class BannerAds {

    /**
     * Replaced on every showBanner call.
     */
    public static g_2 adView;
    public static void showBanner(Activity activity, FrameLayout bannerHolder) {
        adView = new g_2(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_id));
        bannerHolder.addView(adView);
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        // The size is set after the view is added to the holder but before the request is made.
        adView.setAdSize(getAdSize(activity));
        adView.a(adRequest);
        adView.setAdListener(new BannerLoadLogger());
    }

    private static f_2 getAdSize(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated: 1080 px at density 3.0 gives 360.
        int adWidth = (int)(widthPixels / density);

        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        // Any missing piece gives -1, which selects the fixed size f_2.q instead of a computed
        // one.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        f_2 adSize;
        if (screenHeight == -1) {
            adSize = f_2.q;
        } else {
            // Height follows the width, limited to 15% of the screen height (at most 90dp) and at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Example: adWidth 360 and screenHeight 640 give maxHeight min(90, 96) = 90 and
            // round(360 / 320 * 50) = 56, which stays 56.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new f_2(adWidth, adHeight);
        }
        // Flag d is set in both branches.
        adSize.d = true;
        return adSize;
    }
}
