/*
 * View model for the contact-help screen, adding no state or behaviour beyond BaseViewModel.
 */
package app.ui.contacthelp;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.BaseViewModel;

public class ContactHelpViewModel extends BaseViewModel {

    public ContactHelpViewModel(@NonNull Application application) {
        super(application);
    }
}
