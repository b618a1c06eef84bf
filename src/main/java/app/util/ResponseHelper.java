/*
 * Reads the error code and full name of a user detail response, each by delegating to
 * PaymentHelper.
 */
package app.util;

import com.brivinia.soft.vn.model.response.DetailUserResponse;

/** Fields of the user detail response; see PaymentHelper. */
public class ResponseHelper {
    public static int getUserErrorCode(DetailUserResponse r) { return PaymentHelper.getUserErrorCode(r); }
    public static String getUserFullName(DetailUserResponse r) { return PaymentHelper.getUserFullName(r); }
}
