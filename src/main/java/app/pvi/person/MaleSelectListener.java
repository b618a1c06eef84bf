/*
 * Selects male (code 1) for a person. It shows the male mark, hides the female one, sets the
 * dropdown label, copies the code into personData and notifies the callback.
 */
package app.pvi.person;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;

public class MaleSelectListener implements android.view.View.OnClickListener {
    public final PersonInfoView infoView;

    public MaleSelectListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onClick(View v) {
        // A tap when male is already selected does nothing, so the callback fires only on a real
        // change.
        if (this.infoView.gender != 1) {
            this.infoView.gender = 1;
            this.infoView.maleImage.setVisibility(View.VISIBLE);
            this.infoView.femaleImage.setVisibility(View.INVISIBLE);
            this.infoView.genderDropdown.setTextContent("Nam");
            this.infoView.personData.gender = this.infoView.gender;
            ((UIV3PVIThirdActivity.UpdateContinueCallback) this.infoView.callback).onPersonDataChanged();
        }
    }
}
