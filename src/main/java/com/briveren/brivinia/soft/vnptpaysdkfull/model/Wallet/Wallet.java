/*
 * Holds one wallet's numeric balances, type, level and status, plus two date strings, as a mutable
 * Android Parcelable. An instance is built either from all thirteen values through the full
 * constructor or from a Parcel through CREATOR. writeToParcel emits the fields in the exact order
 * the Parcel constructor reads them back. Only availableBalance is a long; the ids and the other
 * four balances are ints, and the setters overwrite fields with no checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class Wallet implements Parcelable {
    private int id;
    private int walletUserId;
    private int settingId;
    /**
     * This is the only long field, so both parcel methods must use writeLong and readLong at this
     * position; an int read here would shift every later field by four bytes.
     */
    private long availableBalance;
    private int waitingBalance;
    private int pendingBalance;
    private int freezingBalance;
    private int promotionBalance;
    private int walletType;
    private int walletLevel;
    /**
     * Both dates are kept as raw strings, and nothing in this class parses or checks their format.
     */
    private String createdDate;
    private String lastUpdate;
    private int status;

    /**
     * availableBalance arrives as an int and widens into the long field, so a wallet built here
     * holds at most 2147483647 in it.
     */
    public Wallet(int id, int walletUserId, int settingId, int availableBalance, int waitingBalance, int pendingBalance, int freezingBalance, int promotionBalance, int walletType, int walletLevel, String createdDate, String lastUpdate, int status) {
        this.id = id;
        this.walletUserId = walletUserId;
        this.settingId = settingId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.createdDate = createdDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    /**
     * Reads three ints, one long, six ints, two strings and one int, which is the sequence
     * writeToParcel writes. A field added to one method must be added at the same position in the
     * other.
     */
    public Wallet(Parcel in) {
        id = in.readInt();
        walletUserId = in.readInt();
        settingId = in.readInt();
        availableBalance = in.readLong();
        waitingBalance = in.readInt();
        pendingBalance = in.readInt();
        freezingBalance = in.readInt();
        promotionBalance = in.readInt();
        walletType = in.readInt();
        walletLevel = in.readInt();
        createdDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild Wallet objects from parcels. newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFreezingBalance() {
        return freezingBalance;
    }

    public int getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public int getPromotionBalance() {
        return promotionBalance;
    }

    public int getSettingId() {
        return settingId;
    }

    public int getStatus() {
        return status;
    }

    public int getWaitingBalance() {
        return waitingBalance;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getWalletUserId() {
        return walletUserId;
    }

    /**
     * Takes an int although the field is a long, so a value beyond int range can only reach the
     * field through the Parcel constructor.
     */
    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(int freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(int pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(int waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(int walletUserId) {
        this.walletUserId = walletUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(walletUserId);
        dest.writeInt(settingId);
        dest.writeLong(availableBalance);
        dest.writeInt(waitingBalance);
        dest.writeInt(pendingBalance);
        dest.writeInt(freezingBalance);
        dest.writeInt(promotionBalance);
        dest.writeInt(walletType);
        dest.writeInt(walletLevel);
        dest.writeString(createdDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
    }
}
