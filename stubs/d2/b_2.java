// Stand-in for Google Mobile Ads: the initialisation status handed to the listener.
package d2;

public class b_2 {
}
