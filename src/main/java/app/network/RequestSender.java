/*
 * One-method forwarder to AppUtils.getCommon that accepts any Context, where ApiClient.getCommon
 * takes a FragmentActivity.
 */
package app.network;

import android.content.Context;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;

import app.util2.AppUtils;
import app.wallet.network.GetCommonCallback;

/** Sends a common-function request; see AppUtils.getCommon. */
public class RequestSender {
    public static void send(GetCommonRequest request, Context context, GetCommonCallback callback) {
        AppUtils.getCommon(request, context, callback);
    }
}
