/*
 * Holds one lookup table and cannot be instantiated. Index it with the style value; for example,
 * MAP_FONT[2] is 3.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

/**
 * Maps an edit-text font style index (0 regular, 1 medium, 2 bold) to the case number the font
 * switches use (1 regular, 2 medium, 3 bold).
 */
public final class UIV3EditTextFontMap {
    public static final int[] MAP_FONT = {1, 2, 3};

    private UIV3EditTextFontMap() {
    }
}
