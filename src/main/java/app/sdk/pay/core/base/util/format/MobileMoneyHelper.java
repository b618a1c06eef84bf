/*
 * Spaces are stripped before regrouping, so formatting already grouped text gives the same result,
 * e.g. "0912345678" in threes gives "091 234 567 8"; null gives "".
 */
package app.sdk.pay.core.base.util.format;

/** Groups typed digits for display: phone numbers in threes, card numbers in fours. */
public class MobileMoneyHelper {
    private static String group(String text, int size) {
        String digits = text == null ? "" : text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % size == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
    public static String formatPhoneGroup3(String text) { return group(text, 3); }
    public static String groupByFour(String text) { return group(text, 4); }
    /**
     * Same grouping as groupByFour; both produce identical output.
     */
    public static String formatCardNumber(String text) { return group(text, 4); }
}
