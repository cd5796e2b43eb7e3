// Stand-in for Google Mobile Ads: an error while showing an ad.
package com.google.android.gms.ads;

public class AdError {
}
