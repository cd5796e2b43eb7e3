// Stand-in for Google Mobile Ads: an error while loading an ad (loads never fail here).
package com.google.android.gms.ads;

public abstract class LoadAdError {
    public abstract String getMessage();
}
