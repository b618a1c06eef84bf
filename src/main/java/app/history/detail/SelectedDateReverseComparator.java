package app.history.detail;

import java.util.Comparator;

/**
 * Sorts the selected days for the branch where no single date is set.
 */
public class SelectedDateReverseComparator implements Comparator<g.p.a.b_2> {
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
