/*
 * Calls TransactionService.createTransaction twice, changing the shared WalletSdkConfig token
 * between the calls, and checks that each request gets a different secure code, so the token is
 * read on each call rather than kept from the first.
 */
package wallet.api;

import static org.junit.Assert.assertNotEquals;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.WalletSdkConfig;

/** Secure codes of wallet transactions; the native key library is not loaded here, so its keys are null. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "vn.fenbeno.utils")
public class TransactionServiceTest {

    @Test
    public void aTokenSetAfterTheFirstPaymentSignsTheNextOne() {
        WalletSdkConfig.instance.token = "first-token";
        // Each request starts empty; createTransaction fills in the secure code that is compared
        // below.
        CreateTransactionRequest first = new CreateTransactionRequest();
        TransactionService.createTransaction(first);
        WalletSdkConfig.instance.token = "second-token";
        CreateTransactionRequest second = new CreateTransactionRequest();
        TransactionService.createTransaction(second);
        assertNotEquals(first.getSecureCode(), second.getSecureCode());
    }
}
