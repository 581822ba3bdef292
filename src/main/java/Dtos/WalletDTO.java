/*
 * Carries one account's wallet figures as strings, plus a list of wallet history entries. Every
 * field has a plain getter and setter with no parsing or checking, so each value keeps whatever
 * format the caller stored.
 */
package Dtos;

import java.util.ArrayList;

public class WalletDTO {
    /**
     * These fields are package-private, so other classes in Dtos can read or write them without
     * the setters. Each one is null until it is set.
     */
    String  saving,savingSbd,userName,steem,steemDollars,  steemPower,estimateAccValue,currentReward_firstValue ,currentReward_secondValue;
    /**
     * Null until setWalletHistoryList runs. The setter stores the caller's list itself, so later
     * changes to that list show through getWalletHistoryList.
     */
    ArrayList<WalletHistoryDTO> walletHistoryList;

    public String getUserName() {
        return userName;
    }

    public String getSaving() {
        return saving;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public String getSavingSbd() {
        return savingSbd;
    }

    public void setSavingSbd(String savingSbd) {
        this.savingSbd = savingSbd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getSteem() {
        return steem;
    }

    public void setSteem(String steem) {
        this.steem = steem;
    }

    public String getSteemDollars() {
        return steemDollars;
    }

    public void setSteemDollars(String steemDollars) {
        this.steemDollars = steemDollars;
    }

    public String getSteemPower() {
        return steemPower;
    }

    public void setSteemPower(String steemPower) {
        this.steemPower = steemPower;
    }

    public String getEstimateAccValue() {
        return estimateAccValue;
    }

    public void setEstimateAccValue(String estimateAccValue) {
        this.estimateAccValue = estimateAccValue;
    }

    public String getCurrentReward_firstValue() {
        return currentReward_firstValue;
    }

    public void setCurrentReward_firstValue(String currentReward_firstValue) {
        this.currentReward_firstValue = currentReward_firstValue;
    }

    public String getCurrentReward_secondValue() {
        return currentReward_secondValue;
    }

    public void setCurrentReward_secondValue(String currentReward_secondValue) {
        this.currentReward_secondValue = currentReward_secondValue;
    }
    public ArrayList<WalletHistoryDTO> getWalletHistoryList() {
        return walletHistoryList;
    }

    public void setWalletHistoryList(ArrayList<WalletHistoryDTO> walletHistoryList) {
        this.walletHistoryList = walletHistoryList;
    }
}
