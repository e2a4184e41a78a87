/*
 * Robolectric tests of the help screen's texts and of the banner that BannerAds puts in a screen's
 * ad container. The banner is the g_2 view, whose load always fails here.
 */
package detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.BannerAds;

import com.subarstudio.golddetector.R;

import f2.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The help screen, and the banner that every screen but Settings shows. */
@RunWith(RobolectricTestRunner.class)
public class InstructionAndBannerTest {

    @Test
    public void helpScreenShowsItsTextsAndABanner() {
        ScreenActivity help = Screens.open(R.id.instructions_button).get();
        assertEquals(help.getString(R.string.instructions), Screens.text(help, R.id.tvToolbarTitle));
        assertEquals(help.getString(R.string.detect_by), Screens.text(help, R.id.detect_by));
        assertEquals(help.getString(R.string.tip_1), Screens.text(help, R.id.tvTip1));
        assertEquals(help.getString(R.string.detect_by_2), Screens.text(help, R.id.detect_by_2));
        assertEquals(help.getString(R.string.tip_2), Screens.text(help, R.id.tvTip2));
        FrameLayout ads = help.findViewById(R.id.layoutAdContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof g_2);
    }

    @Test
    @Config(qualifiers = "w392dp-h800dp")
    public void detectorScreenLoadsABannerAndLogsItsFailure() {
        ScreenActivity screen = Screens.open(R.id.digital_button).get();
        FrameLayout ads = screen.findViewById(R.id.layoutAdContainer);
        assertEquals(1, ads.getChildCount());
        g_2 banner = (g_2) ads.getChildAt(0);
        assertEquals(screen.getString(R.string.banner_ad_id), banner.adUnitId);
        assertEquals(392, banner.adSize.width);
        assertEquals(61, banner.adSize.height);
        // The failure is posted to the main looper, so idling delivers it to the listener, which
        // must log it under devtag with a message starting "failed= ".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("devtag").stream()
                .anyMatch(log -> log.msg.startsWith("failed= ")));
    }

    @Test
    public void bannerHeightStaysBetween50And90dp() {
        // The height is clamped: a 1000 dp wide screen is held to 90, a 300 dp one is raised to
        // 50, and 700 dp gives 87 in between.
        assertEquals(90, bannerHeight("w1000dp-h800dp"));
        assertEquals(87, bannerHeight("w700dp-h1000dp"));
        assertEquals(50, bannerHeight("w300dp-h800dp"));
    }

    /**
     * Qualifiers are set before the activity is built so that its metrics follow them. The height
     * is read from the static BannerAds.adView, so this relies on showBanner storing there the
     * view it just made.
     */
    private static int bannerHeight(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAds.showBanner(activity, new FrameLayout(activity));
        return BannerAds.adView.adSize.height;
    }
}
