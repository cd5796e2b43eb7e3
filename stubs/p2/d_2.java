// Stand-in for Google Mobile Ads: the load callback of a rewarded ad.
package p2;

import x1.k_2;

public abstract class d_2 {
    public void a(k_2 loadAdError) {
    }

    public void b(c_2 ad) {
    }
}
