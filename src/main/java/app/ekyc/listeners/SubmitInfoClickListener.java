/*
 * On click, writes two form fields into the fragment's seldaVan object as request bodies, then
 * calls viewModel.renderSeldaVan with the auth header, seldaVan and imageFile.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Puts the business-registration and tax numbers of the form into the e-contract data and asks the
 * server to render the contract.
 */
public final class SubmitInfoClickListener implements View.OnClickListener {
    public final AddInfoFragment fragment;

    public SubmitInfoClickListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both values go out as plain text parts typed multipart/form-data.
        MediaType text = MediaType.parse("multipart/form-data");
        // Going by the code, nameField supplies the dkkd number and emailField supplies the tax
        // number, whatever their names suggest.
        fragment.seldaVan.setDkkd_number(RequestBody.create(fragment.binding.nameField.getTextInput(), text));
        fragment.seldaVan.setTax_number(RequestBody.create(fragment.binding.emailField.getTextInput(), text));
        fragment.viewModel.renderSeldaVan(fragment.getAuthHeader(), fragment.seldaVan, fragment.imageFile);
    }
}
