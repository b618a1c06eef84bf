/*
 * A ViewModel that adds nothing to BaseViewModel beyond passing the Application.
 */
package app.ui.viewmodel;

import android.app.Application;

import app.base.BaseViewModel;

public class FeatureViewModel extends BaseViewModel {
    public FeatureViewModel(Application application) {
        super(application);
    }

}
