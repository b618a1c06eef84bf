/*
 * Builds fixed lists of money amounts as CardValue objects, plus small lookup tables of amounts.
 * Each list builder walks a literal int array and makes a new CardValue per amount, setting value
 * and discount value to that same amount. Each builder returns a fresh ArrayList, so one caller
 * can change its result without affecting another. The getValueDisable maps are likewise rebuilt
 * on every call.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardsValue {
    public static List<CardValue> getCashInValues() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        // The amounts are grouped by leading digit (10000, 100000, 1000000, then 20000 and so on)
        // rather than sorted ascending, and the list keeps this order.
        int[] amounts = {10000, 100000, 1000000, 20000, 200000, 2000000, 30000, 300000, 3000000, 40000, 400000, 4000000, 50000, 500000, 5000000, 60000, 600000, 6000000, 70000, 700000, 7000000, 80000, 800000, 8000000, 90000, 900000, 9000000};
        // The bound 27 is written out instead of using amounts.length, so adding or removing an
        // amount means changing this number too. A larger bound throws
        // ArrayIndexOutOfBoundsException and a smaller one drops the tail.
        for (int i = 0; i < 27; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getCashInValuesFirst() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        // A three-amount list, and getCashInValuesFirstNews extends it with 1000000, 2000000 and
        // 5000000.
        int[] amounts = {100000, 200000, 500000};
        for (int i = 0; i < 3; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getCashInValuesFirstNews() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {100000, 200000, 500000, 1000000, 2000000, 5000000};
        // As in every builder here, the loop count must equal the array length.
        for (int i = 0; i < 6; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getLowBalanceAutoPay() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        // The only list that starts below 10000, at 5000.
        int[] amounts = {5000, 10000, 20000, 50000, 100000, 200000, 500000};
        for (int i = 0; i < 7; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getMyData() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        // Three parallel arrays share the index i for price, data size and label, so entry 1 is
        // 14000 with 500 and the name 500 MB. The three arrays must keep the same length and
        // order.
        int[] amounts = {6000, 14000, 27000};
        int[] dataAmounts = {200, 500, 1000};
        String[] names = {"200 MB", "500 MB", "1 GB"};
        for (int i = 0; i < 3; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setName(names[i]);
            cardValue.setMyData(dataAmounts[i]);
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getTransferValuesFirst() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {200000, 500000, 1000000};
        for (int i = 0; i < 3; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    /**
     * Key and value are the same amount, so the map works as a set of amounts for containsKey or
     * get. Here it holds 10000, 30000 and 300000.
     */
    public static HashMap<Integer, Integer> getValueDisableGarena() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        Integer tenThousand = Integer.valueOf(10000);
        hashMap.put(tenThousand, tenThousand);
        Integer thirtyThousand = Integer.valueOf(30000);
        hashMap.put(thirtyThousand, thirtyThousand);
        Integer threeHundredThousand = Integer.valueOf(300000);
        hashMap.put(threeHundredThousand, threeHundredThousand);
        return hashMap;
    }

    /**
     * Holds 30000 and 300000, the same pair as getValueDisableZing.
     */
    public static HashMap<Integer, Integer> getValueDisableGate() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        Integer thirtyThousand = Integer.valueOf(30000);
        hashMap.put(thirtyThousand, thirtyThousand);
        Integer threeHundredThousand = Integer.valueOf(300000);
        hashMap.put(threeHundredThousand, threeHundredThousand);
        return hashMap;
    }

    /**
     * Holds the same three amounts as getValueDisableGarena plus 500000.
     */
    public static HashMap<Integer, Integer> getValueDisableOnCash() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        Integer tenThousand = Integer.valueOf(10000);
        hashMap.put(tenThousand, tenThousand);
        Integer thirtyThousand = Integer.valueOf(30000);
        hashMap.put(thirtyThousand, thirtyThousand);
        Integer threeHundredThousand = Integer.valueOf(300000);
        hashMap.put(threeHundredThousand, threeHundredThousand);
        Integer fiveHundredThousand = Integer.valueOf(500000);
        hashMap.put(fiveHundredThousand, fiveHundredThousand);
        return hashMap;
    }

    public static HashMap<Integer, Integer> getValueDisableVcoin() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        Integer thirtyThousand = Integer.valueOf(30000);
        hashMap.put(thirtyThousand, thirtyThousand);
        return hashMap;
    }

    public static HashMap<Integer, Integer> getValueDisableZing() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        Integer thirtyThousand = Integer.valueOf(30000);
        hashMap.put(thirtyThousand, thirtyThousand);
        Integer threeHundredThousand = Integer.valueOf(300000);
        hashMap.put(threeHundredThousand, threeHundredThousand);
        return hashMap;
    }

    public static List<CardValue> getValues() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {10000, 20000, 30000, 50000, 100000, 200000, 300000, 500000};
        for (int i = 0; i < 8; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getValuesTaldaVan() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {500000, 1000000, 1500000};
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        for (int i = 0; i < 3; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            // Only this builder and getValuesMinTaldaVan set a name. In the other amount lists
            // name stays null.
            cardValue.setName(new StringBuilder().append(decimalFormat.format(amount)).append(" \u0111").toString());
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getValuesAutoPay() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {50000, 100000, 200000, 300000, 500000};
        for (int i = 0; i < 5; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }

    public static List<CardValue> getValuesMinTaldaVan() {
        ArrayList<CardValue> arrayList = new ArrayList<>();
        int[] amounts = {30000, 50000, 100000};
        // Uses the same formatting as getValuesTaldaVan, so 30000 becomes 30,000 plus the suffix
        // under a US locale. A new DecimalFormat is made per call, so no formatter is shared
        // between threads; this matters because DecimalFormat is not thread-safe.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        for (int i = 0; i < 3; i++) {
            int amount = amounts[i];
            CardValue cardValue = new CardValue();
            cardValue.setValue(amount);
            cardValue.setName(new StringBuilder().append(decimalFormat.format(amount)).append(" \u0111").toString());
            cardValue.setDiscountValue(amount);
            arrayList.add(cardValue);
        }
        return arrayList;
    }
}
