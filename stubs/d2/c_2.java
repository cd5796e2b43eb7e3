// Stand-in for Google Mobile Ads: the listener told when initialisation is complete.
package d2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
