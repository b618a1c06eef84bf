/*
 * Shows or hides the person's gender choices each time the gender dropdown is tapped.
 */
package app.pvi.person;

import android.view.View;

public class GenderContainerToggleListener implements android.view.View.OnClickListener {
    public final PersonInfoView infoView;

    public GenderContainerToggleListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onClick(View v) {
        // Only GONE turns into VISIBLE; VISIBLE or INVISIBLE becomes GONE.
        this.infoView.genderContainer.setVisibility(
                this.infoView.genderContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
