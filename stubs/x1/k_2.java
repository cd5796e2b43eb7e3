// Stand-in for Google Mobile Ads: an error while loading an ad (loads never fail here).
package x1;

public abstract class k_2 {
    public abstract String c();
}
