// Stand-in for Google Mobile Ads: the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    /** The one reward every rewarded ad of this stand-in hands out. */
    static final RewardItem REWARD = new RewardItem("BeezyCoins", 10);

    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
