/*
 * View model that adds nothing to BaseViewModel beyond its constructor.
 */
package app.guideline;

import android.app.Application;

import app.base.BaseViewModel;

public class GuideLineViewModel extends BaseViewModel {
    
    public GuideLineViewModel(Application app) {
        super(app);
    }
    
}
