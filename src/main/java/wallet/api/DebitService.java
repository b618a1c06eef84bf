/*
 * Declares two Retrofit debit calls that post a JSON request body and return an RxJava 2
 * Observable. The relative paths resolve against the base URL of the Retrofit instance that
 * creates the service, such as the one built by RetrofitFactory.
 */
package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;


import retrofit2.http.Body;
import retrofit2.http.POST;
import io.reactivex.Observable;

public interface DebitService {

    String debitDiscount = "wallet/sdk/debitDiscount_V13";
    String debitDiscountWithOtp = "wallet/sdk/debitDiscountWithOtp_V13";

    @POST(debitDiscount)
    Observable<CreateTransactionResponse>  debitDiscount(@Body CoreAppDebitRequest param);

    @POST(debitDiscountWithOtp)
    Observable<CheckTransactionStatusResponseV2> debitDiscountWithOtp(@Body CoreAppDebitRequestWithOtp param);


}
