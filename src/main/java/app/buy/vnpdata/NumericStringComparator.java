/*
 * Compares strings by their Integer.parseInt values, e.g. "7" before "30"; a non-numeric or null
 * string makes the comparison throw NumberFormatException.
 */
package app.buy.vnpdata;

import java.util.Comparator;

// Orders period types by their numeric value
public class NumericStringComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;

        return Integer.parseInt(s1) > Integer.parseInt(s2) ? 1 : Integer.parseInt(s1) < Integer.parseInt(s2) ? -1 : 0;
    }
}
