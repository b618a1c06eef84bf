/*
 * Intro-screen view model that only passes the application up to its base class.
 */
package intro.listeners;

import android.app.Application;

import app.base.BaseViewModel;

public class IntroViewModel extends BaseViewModel {

    public IntroViewModel(Application application) {
        super(application);
    }
}
