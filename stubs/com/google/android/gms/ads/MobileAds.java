// Stand-in for Google Mobile Ads (play-services-ads is not served here): no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises nothing and reports completion at once. */
    public static void a(Context context, d2.c_2 listener) {
        listener.a(new d2.b_2());
    }
}
