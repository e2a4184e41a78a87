/*
 * Stand-in for the ad service's banner view. There is no ad network here, so a load always fails:
 * the failure is posted on the main thread, and the listener set by then receives it.
 */
package f2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g_2 extends View {

    public String adUnitId;
    public f_2 adSize;
    public c_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    /**
     * Repeat calls just overwrite here, whereas the library's banner throws once its size or unit
     * id is already set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request; with no ad network the listener gets a failure. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.c(new j_2("no ad network"));
            }
        });
    }
}
