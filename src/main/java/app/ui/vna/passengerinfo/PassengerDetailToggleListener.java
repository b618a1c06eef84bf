/*
 * Shows or hides the rows of a passenger detail view on tap by reading its expanded flag and then
 * inverting it.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

public class PassengerDetailToggleListener implements View.OnClickListener{

    public final PassengerDetailView passengerView;

    public PassengerDetailToggleListener(PassengerDetailView passengerView) {
        this.passengerView = passengerView;
    }

    @Override
    public void onClick(View v) {
        // A true flag hides the rows and sets the icon to 90°, false shows them at -90°, and the
        // flag flips only afterwards.
        if (passengerView.expanded) {
            passengerView.expandIcon.setRotation(90f);
            passengerView.contentLayout.setVisibility(View.GONE);
        } else {
            passengerView.expandIcon.setRotation(-90f);
            passengerView.contentLayout.setVisibility(View.VISIBLE);
        }
        passengerView.expanded = !passengerView.expanded;
    }
}
