/*
 * Adds nothing to BaseViewModel beyond a constructor that passes the Application up.
 */
package referfriend.click;

import android.app.Application;

import app.base.BaseViewModel;

public class ReferFriendViewModelFactory extends BaseViewModel {

    public ReferFriendViewModelFactory(Application application) {
        super(application);
    }
}
