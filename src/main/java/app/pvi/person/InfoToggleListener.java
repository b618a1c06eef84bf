/*
 * Expands or collapses a person's form section when its title is tapped, and switches the input
 * frame's background to match.
 */
package app.pvi.person;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class InfoToggleListener implements android.view.View.OnClickListener {
    public final PersonInfoView infoView;

    public InfoToggleListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onClick(View v) {
        // The view starts collapsed with the normal background, so the first tap expands it.
        if (infoView.contentContainer.getVisibility() == View.GONE) {
            this.infoView.contentContainer.setVisibility(View.VISIBLE);
            this.infoView.inputContainer.setBackground(infoView.getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
        } else {
            // Collapsing restores the same background the constructor sets.
            this.infoView.contentContainer.setVisibility(View.GONE);
            this.infoView.inputContainer.setBackground(infoView.getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
        }
    }
}
