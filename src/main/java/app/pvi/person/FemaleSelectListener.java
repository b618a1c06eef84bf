/*
 * Selects female (code 2) for a person. It shows the female mark, hides the male one, sets the
 * dropdown label, copies the code into personData and notifies the callback.
 */
package app.pvi.person;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;

public class FemaleSelectListener implements android.view.View.OnClickListener {
    public final PersonInfoView infoView;

    public FemaleSelectListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onClick(View v) {
        // A tap when female is already selected does nothing, so the callback fires only on a real
        // change.
        if (this.infoView.gender != 2) {
            this.infoView.gender = 2;
            this.infoView.maleImage.setVisibility(View.INVISIBLE);
            this.infoView.femaleImage.setVisibility(View.VISIBLE);
            this.infoView.genderDropdown.setTextContent("Nữ");
            this.infoView.personData.gender = this.infoView.gender;
            ((UIV3PVIThirdActivity.UpdateContinueCallback) this.infoView.callback).onPersonDataChanged();
        }
    }
}
