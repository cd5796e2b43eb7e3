// Stand-in for Google Mobile Ads: the load callback of an interstitial.
package i2;

import x1.k_2;

public abstract class b_2 {
    public void a(k_2 loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
