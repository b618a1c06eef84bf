/*
 * Orders strings by their integer values, so "10" sorts after "9"; a non-numeric string throws
 * NumberFormatException.
 */
package app.vallario.ui;

import java.util.Comparator;

public class PeriodCodeComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        return Integer.parseInt(o1) > Integer.parseInt(o2) ? 1 : Integer.parseInt(o1) < Integer.parseInt(o2) ? -1 : 0;
    }
}
