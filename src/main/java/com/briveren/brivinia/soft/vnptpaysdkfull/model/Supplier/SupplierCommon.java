/*
 * Builds a new list of supplier entries, each pairing a display name with a short code taken from
 * the same index of two parallel arrays; every call returns a fresh, modifiable list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier;

import java.util.ArrayList;
import java.util.List;

public class SupplierCommon {

    public static List<SupplierValue> getValues() {
        List<SupplierValue> list = new ArrayList<SupplierValue>();

        String[] strSupplier = new String[]{"Vinaphone","Viettel", "Mobifone"};
        String[] strValue = new String[]{"VP","VT", "MB"};

        // The loop is bounded by strSupplier alone, so both arrays must keep the same length and
        // order; for i = 1 the second name is paired with the second code.
        for (int i=0; i< strSupplier.length; i++) {
            SupplierValue supplierValue = new SupplierValue();
            supplierValue.setSupplier(strSupplier[i]);
            supplierValue.setValue(strValue[i]);
            list.add(supplierValue);
        }
        return  list;
    }

}
