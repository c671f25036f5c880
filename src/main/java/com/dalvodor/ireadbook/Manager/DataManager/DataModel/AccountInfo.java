package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * The signed-in user's wallet. cardNo is empty when no bank card is bound.
 */
public class AccountInfo {

    /**
     * Amounts are strings and default to empty, not "0", so parse them before doing sums.
     */
    private String cash = "";

    private String rewardCash = "";

    private String canWithdrawalCash = "";

    private String bank = "";

    private String cardNo = "";

    public String getCash() {
        return cash;
    }

    public String getRewardCash() {
        return rewardCash;
    }

    public String getCanWithdrawalCash() {
        return canWithdrawalCash;
    }

    public String getBank() {
        return bank;
    }

    public String getCardNo() {
        return cardNo;
    }
}
