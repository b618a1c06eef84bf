/*
 * Day-tab click handler: reads the tab's index from its Integer tag into the fragment's
 * periodIndex, then has the fragment restyle the tabs and rebuild the package list.
 */
package app.vallario.ui;

import android.view.View;

public class PeriodTabClickListener implements View.OnClickListener {
    public final VallaRioStepTwoFragment fragment;

    public PeriodTabClickListener(VallaRioStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.periodIndex = (Integer) v.getTag();
        fragment.refreshPeriodList();
    }
}
