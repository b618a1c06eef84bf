/*
 * A ViewModel that adds nothing to BaseViewModel beyond passing the Application.
 */
package app.ui.policysale;

import android.app.Application;

import app.base.BaseViewModel;

public class PolicySaleViewModel  extends BaseViewModel {

    public PolicySaleViewModel(Application application) {
        super(application);
    }
}
