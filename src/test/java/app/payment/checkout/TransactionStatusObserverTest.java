/*
 * Checks that TransactionStatusObserver, built with a LoadingDialog and a null callback, takes an
 * answer with errorCode "05" without failing and leaves the dialog closed.
 */
package app.payment.checkout;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.LoadingDialog;

/** A transaction status answer arriving at an observer built without a callback. */
@RunWith(RobolectricTestRunner.class)
public class TransactionStatusObserverTest {

    @Test
    public void aFailedStatusWithNoCallbackOnlyClosesTheSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity);
        TransactionStatusObserver observer = new TransactionStatusObserver(loading, null);
        observer.onSubscribe(null);
        // Gson sets only errorCode from this JSON; every other field is left as the class
        // constructs it.
        observer.onNext(new Gson().fromJson("{\"errorCode\":\"05\"}", CheckTransactionStatusResponseV2.class));
        assertFalse(loading.isShowing());
    }
}
