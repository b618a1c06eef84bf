package app.wallet.network;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.DeleteRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;

/**
 * Each method maps one path to a request body type and a response model.
 */
public interface WalletApi {
    /**
     * getNewConfig, getNewConfigByBank and getNewConfigAlt share this path and response model.
     * Only the body type differs, and getNewConfigAlt has the same signature as getNewConfig.
     */
    @r.i0.o_2("config/getNewConfig")
    k.a.e_2<ConfigBankResponseNew> getNewConfig(@r.i0.a_2 GetVnpDataConfig request);

    @r.i0.o_2("config/getNewConfig")
    k.a.e_2<ConfigBankResponseNew> getNewConfigByBank(@r.i0.a_2 ConfigBankRequestNew request);

    @r.i0.o_2("config/getPaymentHistory")
    k.a.e_2<ListTransactionHistoryPayment> getPaymentHistory(@r.i0.a_2 GetHistoryPaymentRequest request);

    @r.i0.o_2("config/getNewConfig")
    k.a.e_2<ConfigBankResponseNew> getNewConfigAlt(@r.i0.a_2 GetVnpDataConfig request);

    /**
     * commonFunction and commonInquire use the same path but parse into different response models,
     * so the method called decides the model.
     */
    @r.i0.o_2("common/common_function")
    k.a.e_2<GetCommonResponse> commonFunction(@r.i0.a_2 GetCommonRequest request);

    @r.i0.o_2("common/common_function")
    k.a.e_2<InquireCommonResponse> commonInquire(@r.i0.a_2 InquireCommonRequest request);

    @r.i0.o_2("bill/updateInquireUser")
    k.a.e_2<GetCommonResponse> updateInquireUser(@r.i0.a_2 UpdateRemindRequest request);

    @r.i0.o_2("bill/deleteInquireById")
    k.a.e_2<GetCommonResponse> deleteInquireById(@r.i0.a_2 DeleteRemindRequest request);
}
