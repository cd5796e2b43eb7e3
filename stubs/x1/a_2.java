// Stand-in for Google Mobile Ads: an error while showing an ad.
package x1;

public class a_2 {
}
