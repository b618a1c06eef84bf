/*
 * Implements TextUploadListener without adding methods and holds only a final reference to the
 * AddInfoFragment, so the field's click handling can reach the form through this object.
 */
package app.ekyc.listeners;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

/**
 * Marks the business-registration file field of the add-info form; the field's click handler reads
 * the fragment from it.
 */
public final class AddInfoTextListener implements EditTextField.TextUploadListener {
    public final AddInfoFragment fragment;

    public AddInfoTextListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }
}
