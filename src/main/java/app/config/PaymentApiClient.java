/*
 * Static pass-throughs for the payment module. The OTP, MNP and province calls go to
 * FenbeNoApiClient and return null on failure, while the bank list comes from
 * BankApiClient.getBankList. readStream returns an empty string when reading fails. The network
 * calls block, so run them off the main thread.
 */
package app.config;

import java.io.InputStream;

/** Payment module calls; they go through FenbeNoApiClient and BankApiClient. */
public class PaymentApiClient {
    public static String initLocalWithOtp(String amount, String merchantOrderId, String transactionId, String bankCode, String cardNumber,
                                          String description, String accountName, String cardRef, String otp) {
        return FenbeNoApiClient.initLocalWithOtp(amount, merchantOrderId, transactionId, bankCode, cardNumber, description, accountName, cardRef, otp);
    }
    public static String inquireBillForMnp(String customerId, String providerId, String serviceId, String billMonth) { return FenbeNoApiClient.inquireBillForMnp(customerId, providerId, serviceId, billMonth); }
    public static String inquireProvince() { return FenbeNoApiClient.inquireProvince(); }
    public static String inquireBank(String category) { return BankApiClient.getBankList(category); }
    public static String readStream(InputStream in) { return FenbeNoApiClient.readStream(in); }
}
