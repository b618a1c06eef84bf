/*
 * Stores the function chosen in its spinner as the fragment's defaultFunction and in the saved
 * register data. It also persists its id and name in prefs.
 */
package app.register;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;

public final class FunctionChangeListener implements CustomSpinner.SpinnerClickListener {
    public final RegisterFragment fragment;

    public FunctionChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        // The submit listener reads this adapter's id as the request's register type, so it must
        // be set before a valid submit.
        fragment.defaultFunction = entityArrayAdapter;
        fragment.savedRegister.setFunctionName(entityArrayAdapter.getName());
        fragment.savedRegister.setIdFunction(entityArrayAdapter.getId());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_Function_ID"), entityArrayAdapter.getId());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_Function"), entityArrayAdapter.getName());
    }
}
