/*
 * Checks that BankListNoTokenCallback, built with a LoadingDialog and a null listener, handles a
 * successful bank list by leaving the dialog closed instead of failing on the missing listener.
 */
package app.meltabex.callbacks;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.dialog.LoadingDialog;

/** The bank list of the forgot-password flow arriving at a callback built without a listener. */
@RunWith(RobolectricTestRunner.class)
public class BankListNoTokenCallbackTest {

    @Test
    public void aBankListWithNoListenerOnlyClosesTheSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity);
        BankListNoTokenCallback callback = new BankListNoTokenCallback(loading, null);
        // onSubscribe comes before onNext, the order an observable delivers them in; a null
        // disposable is all this test hands it.
        callback.onSubscribe(null);
        callback.onNext(new GetListBankNoTokenResponse("00", "", new ArrayList<>()));
        assertFalse(loading.isShowing());
    }
}
