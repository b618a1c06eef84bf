/*
 * Two static lookup tables are filled once, in the static initializer, when the class is first
 * loaded. A switch uses an enum constant's ordinal as the array index and branches on the value
 * stored there. The stored case numbers do not follow ordinal order, so the tables must be read by
 * index rather than by assuming ordinal plus one.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.wallet.media.soft.paysdk.ui.dialog.ResultDialog;

// Switch maps from enum ordinals to case labels.
public class HomeSwitchMapHolder {
    /**
     * This table is indexed by the ResultDialog.Style ordinal.
     */
    public static final int[] resultDialogStyleSwitchMap;
    /**
     * This table is indexed by an ordinal in the range 0 to 12.
     */
    public static final int[] homeLogInControlSwitchMap;

    static {
        // The returned array is discarded. The call only forces the ResultDialog.Style enum class
        // to load and initialise before its table is filled.
        ResultDialog.Style.values();
        // There are three slots, for ordinals 0 to 2: ordinal 0 gives 1, ordinal 2 gives 2 and
        // ordinal 1 gives 3.
        resultDialogStyleSwitchMap = new int[3];
        try {
            resultDialogStyleSwitchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resultDialogStyleSwitchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            resultDialogStyleSwitchMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        // There are thirteen slots, for ordinals 0 to 12. Ordinals 2 to 6, 9 and 10 map to the
        // ordinal plus one. Ordinals 1, 8 and 12 map to themselves, and 0, 7 and 11 map to the
        // ordinal plus two. For example, ordinal 7 gives 9 and ordinal 8 gives 8.
        homeLogInControlSwitchMap = new int[13];
        try {
            homeLogInControlSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[12] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            homeLogInControlSwitchMap[11] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
