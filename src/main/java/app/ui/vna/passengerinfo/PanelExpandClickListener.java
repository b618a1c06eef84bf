/*
 * Expands or collapses the owner's content container on tap and swaps the outer container's
 * background to match.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class PanelExpandClickListener implements View.OnClickListener{

    public final PassengerInfoView owner;

    public PanelExpandClickListener(PassengerInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The state comes from the container's visibility rather than a flag, so an INVISIBLE
        // container counts as open and the tap collapses it.
        if (owner.contentContainer.getVisibility() == View.GONE) {
            owner.arrowImage.setRotation(-90f);
            owner.contentContainer.setVisibility(View.VISIBLE);
            owner.container.setBackground(owner.getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
        } else {
            owner.arrowImage.setRotation(90f);
            owner.contentContainer.setVisibility(View.GONE);
            owner.container.setBackground(owner.getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
        }
    }

}
