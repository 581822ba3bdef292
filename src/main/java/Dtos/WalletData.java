/*
 * Carries one account's reward amounts for steem, sbd and vests, plus a flag string. All are
 * unparsed strings with plain getters and setters.
 */
package Dtos;

public class WalletData {
    /**
     * These fields are package-private, and each stays null until its setter runs.
     */
    String account,reward_steem,reward_sbd,reward_vests,setflage;

    public String getSetflage() {
        return setflage;
    }

    public void setSetflage(String setflage) {
        this.setflage = setflage;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReward_steem() {
        return reward_steem;
    }

    public void setReward_steem(String reward_steem) {
        this.reward_steem = reward_steem;
    }


    public String getReward_sbd() {
        return reward_sbd;
    }

    public void setReward_sbd(String reward_sbd) {
        this.reward_sbd = reward_sbd;
    }

    public String getReward_vests() {
        return reward_vests;
    }

    public void setReward_vests(String reward_vests) {
        this.reward_vests = reward_vests;
    }
}
