/*
 * Selects male on a passenger form: sets gender state 1, shows the male mark, sets the label and
 * the model's gender to M, then notifies the form.
 */
package app.ui.vna.passengerinfo;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity.InfoChangedCallback;

public class MaleSelectClickListener implements View.OnClickListener {
    public final PassengerInfoView form;

    public MaleSelectClickListener(PassengerInfoView form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Repeat clicks on the selected option do nothing; otherwise form.listener must implement
        // InfoChangedCallback.
        if(this.form.selectedGender != 1) {
            this.form.selectedGender = 1;
            this.form.maleImage.setVisibility(View.VISIBLE);
            this.form.femaleImage.setVisibility(View.INVISIBLE);
            this.form.genderDropdown.setTextContent("Nam");
            this.form.passenger.setGender("M");
            ((InfoChangedCallback) this.form.listener).onInfoChanged();
        }
    }
}
