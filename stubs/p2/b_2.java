// Stand-in for Google Mobile Ads: the reward of a rewarded ad.
package p2;

public class b_2 {
    /** The one reward every rewarded ad of this stand-in hands out. */
    static final b_2 REWARD = new b_2("BeezyCoins", 10);

    private final String type;
    private final int amount;

    b_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String a() {
        return type;
    }

    public int b() {
        return amount;
    }
}
