/*
 * View model that adds nothing to BaseViewModel beyond its constructor.
 */
package app.dalrotia;

import android.app.Application;

import app.base.BaseViewModel;

public class InfoUserViewModel extends BaseViewModel {
    
    public InfoUserViewModel(Application app) {
        super(app);
    }
    
}
