/*
 * Logs field b of each error passed to c under the debug tag.
 */
package ads;

import android.util.Log;

import f2.c_2;
import f2.j_2;

public class BannerLoadLogger extends c_2 {

    @Override
    public void c(j_2 loadAdError) {
        Log.d("devtag", "failed= "+loadAdError.b);
    }
}
