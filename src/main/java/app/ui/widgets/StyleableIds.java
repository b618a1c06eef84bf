package app.ui.widgets;

/**
 * Widget attribute id arrays, one per widget kind. Each array lists its ids in ascending order;
 * add new ids so that order still holds.
 */
public final class StyleableIds {


    public static final int[] spinnerAttrs = {
            2130969192,
            2130969198,
            2130969985
    };
    public static final int[] editFieldAttrs = {
            2130969159,
            2130969194,
            2130970024
    };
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
    public static final int[] dividerAttrs = {
            2130968629,
    };

    public static final int[] chartAttrs = {
            2130968646,
            2130968803,
            2130969191,
            2130969201,
            2130970015
    };


}
