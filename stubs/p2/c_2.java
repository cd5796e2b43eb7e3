// Stand-in for Google Mobile Ads: a rewarded ad that loads at once and rewards when shown.
package p2;

import android.app.Activity;
import android.content.Context;

import x1.f_2;
import x1.j_2;
import x1.n_2;

public class c_2 {
    private j_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, d_2 loadCallback) {
        loadCallback.b(new c_2());
    }

    public void c(j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, n_2 rewardListener) {
        if (callback != null) {
            callback.e();
        }
        rewardListener.a(b_2.REWARD);
        if (callback != null) {
            callback.b();
        }
    }
}
