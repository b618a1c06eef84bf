/*
 * Implements TextWatcher, but only afterTextChanged does any work, once per edit after the text
 * has already changed.
 */
package app.pvi.person;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;

/**
 * Watches the name and ID number boxes: each edit is copied into personData and the host is told
 * so it can update its continue button.
 */
public class PersonTextChangeListener implements TextWatcher {
    /**
     * Its callback is cast to UIV3PVIThirdActivity.UpdateContinueCallback on every edit, so it
     * must be that type.
     */
    public final PersonInfoView infoView;

    public PersonTextChangeListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs on every keystroke, so onPersonDataChanged fires that often.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.infoView.getPersonData();
        ((UIV3PVIThirdActivity.UpdateContinueCallback) this.infoView.callback).onPersonDataChanged();
    }
}
