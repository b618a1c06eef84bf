/*
 * Selects female on a passenger form: sets gender state 2, shows the female mark, sets the label
 * and the model's gender to F, then notifies the form.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity.InfoChangedCallback;

public class FemaleSelectClickListener implements View.OnClickListener {
    public final PassengerInfoView form;

    public FemaleSelectClickListener(PassengerInfoView form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Repeat clicks on the selected option do nothing; otherwise form.listener must implement
        // InfoChangedCallback.
        if(this.form.selectedGender != 2) {
            this.form.selectedGender = 2;
            this.form.maleImage.setVisibility(View.INVISIBLE);
            this.form.femaleImage.setVisibility(View.VISIBLE);
            this.form.genderDropdown.setTextContent("Nữ");
            this.form.passenger.setGender("F");
            ((InfoChangedCallback) this.form.listener).onInfoChanged();
        }
    }
}
