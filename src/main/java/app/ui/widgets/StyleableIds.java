/*
 * Integer arrays handed to the custom widgets by array name. The five groups at the top are each
 * reached through one alias further down. The remaining arrays each hold their own values.
 */
package app.ui.widgets;

public final class StyleableIds {


    /**
     * Three values; CUSTOM_SPINNER refers to this same array.
     */
    public static final int[] spinnerAttrs = {
            2130969192,
            2130969198,
            2130969985
    };
    /**
     * Three values, read through CUSTOM_BUTTON_COMMISSION.
     */
    public static final int[] editFieldAttrs = {
            2130969159,
            2130969194,
            2130970024
    };
    /**
     * Eight values, read through EDIT_TEXT_FIELD. The trailing comma after the last value is legal
     * Java and adds no element.
     */
    public static final int[] buttonAttrs = {
            2130969158,
            2130969193,
            2130969195,
            2130969199,
            2130969200,
            2130969202,
            2130969203,
            2130970017,
    };
    /**
     * A single value, read through EXPANDABLE_TEXT_VIEW.
     */
    public static final int[] dividerAttrs = {
            2130968629,
    };

    /**
     * Five values, read through INFO_ORDER.
     */
    public static final int[] chartAttrs = {
            2130968646,
            2130968803,
            2130969191,
            2130969201,
            2130970015
    };

    // Arrays the widgets read by name. The dealer custom views share the arrays above.
    public static final int[] CUSTOM_SPINNER = spinnerAttrs;
    /**
     * Each alias is the same array object as its group, not a copy. final fixes only the
     * reference, so writing an element through either name changes both.
     */
    public static final int[] CUSTOM_BUTTON_COMMISSION = editFieldAttrs;
    public static final int[] EDIT_TEXT_FIELD = buttonAttrs;
    public static final int[] EXPANDABLE_TEXT_VIEW = dividerAttrs;
    public static final int[] INFO_ORDER = chartAttrs;

    // Font type of the custom text widgets (index 0)
    public static final int[] ATTRS_B = {
            2130968902
    };
    /**
     * From here on, arrays are not aliased; each name owns its own array.
     */
    public static final int[] AUTO_COMPLETE_EDIT_TEXT = {
            2130970089
    };
    public static final int[] UIV3_BUTTON = {
            2130970090
    };
    public static final int[] UIV3_BUTTON_OUTLINE = {
            2130970091
    };
    public static final int[] UIV3_EDIT_TEXT = {
            2130970092
    };
    public static final int[] ATTRS_M = {
            2130970093
    };
    public static final int[] UIV3_TEXT_TRANSPARENT_BUTTON = {
            2130970094
    };
    public static final int[] UIV3_TEXT_VIEW = {
            2130970095
    };
    public static final int[] METHOD_ICON_ATTRS = {
            2130969232
    };
    public static final int[] TYPE_METHOD_ICON_ATTRS = {
            2130969918
    };
    /**
     * Three values, unlike the single-value arrays just above.
     */
    public static final int[] VIEW_PAGER_INDICATOR = {
            2130968909,
            2130969187,
            2130969706
    };
    /**
     * Six values held in one array.
     */
    public static final int[] SHADOW_LAYOUT = {
            2130969712,
            2130969713,
            2130969714,
            2130969715,
            2130969716,
            2130969717
    };

}
