/*
 * Opens a WaterSearchSheet when clicked and hands it a ProviderPickCallback built on this
 * listener, so the chosen company reaches the WaterInquireFragment held in owner.
 */
package app.billing.autopay;

import android.view.View;

public class ProviderPickClickListener implements View.OnClickListener {
    public final WaterInquireFragment owner;

    public ProviderPickClickListener(WaterInquireFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WaterSearchSheet searchSheet = new WaterSearchSheet();
        searchSheet.listener = new ProviderPickCallback(this);
        searchSheet.show(
                owner.getActivity().getSupportFragmentManager(),
                "EVN"
        );
    }
}
