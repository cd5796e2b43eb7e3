// Stand-in for Google Mobile Ads: an interstitial that loads at once and shows nothing.
package i2;

import android.app.Activity;
import android.content.Context;

import x1.f_2;
import x1.j_2;

public class a_2 {
    private j_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void c(j_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
