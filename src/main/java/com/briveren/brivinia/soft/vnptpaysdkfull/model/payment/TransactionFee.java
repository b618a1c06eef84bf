/*
 * Read-only snapshot of wallet limits and fees that Gson fills from the server response; with no
 * constructor or setters, code can read these values but cannot change them. Most fields are int,
 * so a missing key reads as 0. cashInFee, cashOutFee and maxTransferIbftPerDay are boxed, so a
 * missing key reads as null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransactionFee implements Serializable {
    @SerializedName("bankId")
    private int bankId;
    @SerializedName("walletLevel")
    private String walletLevel;
    /**
     * The daily and per-transaction limits here are int: Gson rejects a JSON value above
     * 2,147,483,647 or one with a fractional part, and that fails the whole parse, not just this
     * field.
     */
    @SerializedName("maxCashInPerDay")
    private int maxCashInPerDay;
    @SerializedName("maxCashOutPerDay")
    private int maxCashOutPerDay;
    @SerializedName("maxPaymentPerDay")
    private int maxPaymentPerDay;
    @SerializedName("maxTransferPerDay")
    private int maxTransferPerDay;
    @SerializedName("minCashInPerTrans")
    private int minCashInPerTrans;
    @SerializedName("maxCashInPerTrans")
    private int maxCashInPerTrans;
    /**
     * Boxed, so it is null when the key is absent; assigning getCashInFee() to a double then
     * throws NullPointerException, so test it for null first.
     */
    @SerializedName("cashInFee")
    private Double cashInFee;
    /**
     * Unlike its neighbour cashInFeeWithoutLink, this is a long, so it accepts amounts beyond the
     * int range.
     */
    @SerializedName("extraCashInFeeWithoutLink")
    private long extraCashInFeeWithoutLink;
    @SerializedName("cashInFeeWithoutLink")
    private int cashInFeeWithoutLink;
    @SerializedName("minCashInFeeValue")
    private int minCashInFeeValue;
    /**
     * Also boxed and null when absent; the same unboxing rule as cashInFee applies.
     */
    @SerializedName("cashOutFee")
    private Double cashOutFee;
    @SerializedName("minCashOutFeeValue")
    private int minCashOutFeeValue;
    @SerializedName("minCashOutPerTrans")
    private int minCashOutPerTrans;
    @SerializedName("maxCashOutPerTrans")
    private int maxCashOutPerTrans;
    @SerializedName("walletAccountType")
    private int walletAccountType;
    @SerializedName("maxTransferPerTrans")
    private int maxTransferPerTrans;
    @SerializedName("minTransferPerTrans")
    private int minTransferPerTrans;
    /**
     * The two IBFT per-transaction bounds are long, while the other transfer bounds are int and
     * are subject to the int range limit.
     */
    @SerializedName("minTransferIbftPerTrans")
    private long minTransferIbftPerTrans;
    @SerializedName("maxTransferIbftPerTrans")
    private long maxTransferIbftPerTrans;
    @SerializedName("maxCashOutCounterPerTrans")
    private int maxCashOutCounterPerTrans;
    /**
     * A Float, not a long: values above 16,777,216 may lose their last digits (for example,
     * 50,000,001 is stored as 50,000,000), and a missing key gives null, not 0.
     */
    @SerializedName("maxTransferIbftPerDay")
    private Float maxTransferIbftPerDay;
    @SerializedName("minCashOutCounterPerTrans")
    private int minCashOutCounterPerTrans;
    /**
     * The two monthly free-count fields read as 0 when absent, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("numberCashOutFreeByMonth")
    private int numberCashOutFreeByMonth;
    @SerializedName("numberIbftFreeByMonth")
    private int numberIbftFreeByMonth;

    public int getBankId() {
        return bankId;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public int getMaxCashInPerDay() {
        return maxCashInPerDay;
    }

    public int getMaxCashOutPerDay() {
        return maxCashOutPerDay;
    }

    public int getMaxPaymentPerDay() {
        return maxPaymentPerDay;
    }

    public int getMaxTransferPerDay() {
        return maxTransferPerDay;
    }

    public int getMinCashInPerTrans() {
        return minCashInPerTrans;
    }

    public int getMaxCashInPerTrans() {
        return maxCashInPerTrans;
    }

    public Double getCashInFee() {
        return cashInFee;
    }

    public long getExtraCashInFeeWithoutLink() {
        return extraCashInFeeWithoutLink;
    }

    public int getCashInFeeWithoutLink() {
        return cashInFeeWithoutLink;
    }

    public int getMinCashInFeeValue() {
        return minCashInFeeValue;
    }

    public Double getCashOutFee() {
        return cashOutFee;
    }

    public int getMinCashOutFeeValue() {
        return minCashOutFeeValue;
    }

    public int getMinCashOutPerTrans() {
        return minCashOutPerTrans;
    }

    public int getMaxCashOutPerTrans() {
        return maxCashOutPerTrans;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public int getMaxTransferPerTrans() {
        return maxTransferPerTrans;
    }

    public int getMinTransferPerTrans() {
        return minTransferPerTrans;
    }

    public long getMinTransferIbftPerTrans() {
        return minTransferIbftPerTrans;
    }

    public long getMaxTransferIbftPerTrans() {
        return maxTransferIbftPerTrans;
    }

    public int getMaxCashOutCounterPerTrans() {
        return maxCashOutCounterPerTrans;
    }

    public Float getMaxTransferIbftPerDay() {
        return maxTransferIbftPerDay;
    }

    public int getMinCashOutCounterPerTrans() {
        return minCashOutCounterPerTrans;
    }

    public int getNumberCashOutFreeByMonth() {
        return numberCashOutFreeByMonth;
    }

    public int getNumberIbftFreeByMonth() {
        return numberIbftFreeByMonth;
    }
}
