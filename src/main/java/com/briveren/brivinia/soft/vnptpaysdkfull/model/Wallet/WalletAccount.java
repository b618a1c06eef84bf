/*
 * Holds one wallet account's balances, account type, status and date strings on top of BaseItem,
 * and moves it between Android components as a Parcelable. Unlike Wallet, walletId and all five
 * balances are longs. Parcelling is layered: writeToParcel lets BaseItem write first and then
 * appends this class's fields. The Parcel constructor reads one long for BaseItem's constructor,
 * then reads the same fields back in the same order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.BaseItem;

public class WalletAccount extends BaseItem implements Parcelable {
    private long walletId;
    private long availableBalance;
    private long waitingBalance;
    private long pendingBalance;
    private long freezingBalance;
    private long promotionBalance;
    private int accountType;
    private String createdDate;
    private String lastUpdate;
    private int status;

    /**
     * This is the only constructor, so every instance comes from a parcel. super(in.readLong())
     * consumes the first long, which means BaseItem's writeToParcel must write exactly one long
     * for the fields below to line up.
     */
    public WalletAccount(Parcel in) {
        super(in.readLong());
        walletId = in.readLong();
        availableBalance = in.readLong();
        waitingBalance = in.readLong();
        pendingBalance = in.readLong();
        freezingBalance = in.readLong();
        promotionBalance = in.readLong();
        accountType = in.readInt();
        createdDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
    }

    /**
     * WalletInfor's createTypedArrayList relies on this CREATOR to rebuild each account. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel in) {
            return new WalletAccount(in);
        }

        @Override
        public WalletAccount[] newArray(int size) {
            return new WalletAccount[size];
        }
    };

    public int getAccountType() {
        return accountType;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getFreezingBalance() {
        return freezingBalance;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getPendingBalance() {
        return pendingBalance;
    }

    public long getPromotionBalance() {
        return promotionBalance;
    }

    public int getStatus() {
        return status;
    }

    public long getWaitingBalance() {
        return waitingBalance;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    /**
     * This overload serves int callers, and the value widens to long. setPromotionBalance(5) picks
     * this overload and setPromotionBalance(5L) picks the next one, and both store 5.
     */
    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }
    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(walletId);
        dest.writeLong(availableBalance);
        dest.writeLong(waitingBalance);
        dest.writeLong(pendingBalance);
        dest.writeLong(freezingBalance);
        dest.writeLong(promotionBalance);
        dest.writeInt(accountType);
        dest.writeString(createdDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
    }
}
