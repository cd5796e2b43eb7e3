// Stand-in for Google Mobile Ads: the initialisation status handed to the listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
