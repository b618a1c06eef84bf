/*
 * Declares one shared Endpoint constant per wallet route. Each constant holds only a path, and
 * ApiPath.toString puts the base URL in front of it when a full URL is needed. The routes mix
 * v2.0.1 and v3.0.1 prefixes, and some end in suffixes such as _V4, _V3 or _01, so each path must
 * be copied exactly. The constants at the bottom are extra names bound to these same instances,
 * not new routes.
 */
package app.wallet.api.endpoint;

import app.wallet.api.ApiPath;

/**
 * Adds no behaviour of its own; only the path handed to ApiPath tells one endpoint from another.
 */
public class Endpoint extends ApiPath {
    public Endpoint(String path) {
        super(path);
    }

    public static final Endpoint loginAndCheckMobileMoney = new Endpoint(
            "/wallet/v3.0.1/user/loginAndCheckMobileMoney_V4");


    public static final Endpoint register = new Endpoint(
            "/wallet/v3.0.1/user/register_V3");


    public static final Endpoint validateOtpForChangeDevice = new Endpoint(
            "/wallet/v3.0.1/user/validateOtpForChangeDevice_01");


    public static final Endpoint updateUserInfo = new Endpoint(
            "/wallet/v3.0.1/user/updateUserInfo");


    public static final Endpoint checkPhoneNumberForRegister = new Endpoint(
            "/wallet/v3.0.1/user/checkPhoneNumberForRegister");

    public static final Endpoint checkPhoneNumberForLogin = new Endpoint(
            "/wallet/v3.0.1/user/checkPhoneNumberForLogin");

    public static final Endpoint checkPhoneNumberForResetPassword = new Endpoint(
            "/wallet/v3.0.1/user/checkPhoneNumberForResetPassword");

    /**
     * The reset-password OTP and reset calls use v2.0.1, while the phone-number check before them
     * uses v3.0.1.
     */
    public static final Endpoint createOtpForResetPassword = new Endpoint(
            "/wallet/v2.0.1/user/createOtpForResetPassword");

    public static final Endpoint validateOtpForResetPassword = new Endpoint(
            "/wallet/v2.0.1/user/validateOtpForResetPassword");

    public static final Endpoint resetPassword = new Endpoint(
            "/wallet/v2.0.1/user/resetPassword");



    public static final Endpoint validateOtpForRegister = new Endpoint(
            "/wallet/v2.0.1/user/validateOtpForRegister");



    public static final Endpoint uploadFile = new Endpoint(
            "/wallet/v2.0.1/file/uploadFile");


    public static final Endpoint updatePersonalIdNumber = new Endpoint(
            "/wallet/v2.0.1/user/updatePersonalIdNumber");



    public static final Endpoint getListBankMapping = new Endpoint(
            "/wallet/v3.0.1/bank/getListBankMapping");

    public static final Endpoint changePassword = new Endpoint(
            "/wallet/v2.0.1/user/changePassword");


    public static final Endpoint updatePersonalIdNumberWithName = new Endpoint(
            "/wallet/v2.0.1/user/updatePersonalIdNumberWithName");

    public static final Endpoint verifyEmail = new Endpoint(
            "/wallet/v2.0.1/user/verifyEmail");

    /**
     * refreshToken sits under the transaction route rather than user and carries the _V1 suffix.
     */
    public static final Endpoint refreshToken = new Endpoint(
           "/wallet/v2.0.1/transaction/refreshToken_V1");



    public static final Endpoint getListGiftCard = new Endpoint(
            "/wallet/v2.0.1/promotion/getListGiftCard");


    public static final Endpoint debitAccountUsingGiftCard = new Endpoint(
            "/wallet/v2.0.1/promotion/debitAccountUsingGiftCard");

    public static final Endpoint confirmDebitUsingGiftCard = new Endpoint(
            "/wallet/v2.0.1/promotion/confirmDebitUsingGiftCard");


    public static final Endpoint getListLuckyDraw = new Endpoint(
            "/wallet/v2.0.1/promotion/getListLuckyDraw");

    /**
     * Other names callers use for the routes above; each is the same object, since ApiPath is
     * compared by identity in the response callbacks.
     */
    public static final Endpoint getListWalletBankCustom = getListBankMapping;
    /**
     * The upper-case names point to the promotion routes above for listing, debiting and
     * confirming gift cards.
     */
    public static final Endpoint GET_GIFT_CARDS = getListGiftCard;
    public static final Endpoint DEBIT_GIFT_CARD = debitAccountUsingGiftCard;
    public static final Endpoint CONFIRM_DEBIT = confirmDebitUsingGiftCard;
    /**
     * forgetPassword is bound to the phone-number check for a password reset, which is the first
     * step, not to the OTP or reset calls.
     */
    public static final Endpoint forgetPassword = checkPhoneNumberForResetPassword;
    public static final Endpoint RESET_PASSWORD = resetPassword;
}
