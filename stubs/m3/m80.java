/* Stand-in for the ad service's holder of its main-thread Handler (b), as BannerAds names it. */
package m3;

import android.os.Handler;
import android.os.Looper;

public final class m80 {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
