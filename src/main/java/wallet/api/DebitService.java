package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import k.a.e_2;

import r.i0.a_2;
import r.i0.o_2;

public interface DebitService {

    String debitDiscount = "wallet/sdk/debitDiscount_V13";
    String debitDiscountWithOtp = "wallet/sdk/debitDiscountWithOtp_V13";

    @o_2(debitDiscount)
    e_2<CreateTransactionResponse>  debitDiscount(@a_2 CoreAppDebitRequest param);

    @o_2(debitDiscountWithOtp)
    e_2<CheckTransactionStatusResponseV2> debitDiscountWithOtp(@a_2 CoreAppDebitRequestWithOtp param);


}
