/*
 * View model for the QA screen with no state beyond BaseViewModel.
 */
package app.ui.qa.listener;

import android.app.Application;

import app.base.BaseViewModel;

public class QaViewModel extends BaseViewModel {
    public QaViewModel(Application application) {
        super(application);
    }
}
