// Stand-in for Google Mobile Ads: the listener that receives the reward of a rewarded ad.
package x1;

public interface n_2 {
    void a(p2.b_2 rewardItem);
}
