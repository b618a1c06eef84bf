package app.history.detail;

import java.util.Comparator;

/**
 * Used to sort the selected days so that the first and last give the range ends.
 */
public class SelectedDateOrderComparator implements Comparator<g.p.a.b_2> {
    @Override
    public int compare(g.p.a.b_2 a, g.p.a.b_2 b) {
        if (a.m(b)) {
            return -1;
        } else if (a.equals(b)) {
            return 0;
        } else {
            return 1;
        }
    }
}
