// Stand-in for Google Mobile Ads: callbacks of a full-screen ad.
package x1;

public abstract class j_2 {
    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Shown. */
    public void e() {
    }
}
