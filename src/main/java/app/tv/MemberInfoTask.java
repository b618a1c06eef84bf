/*
 * Looks up a MyTV member on a background thread and branches on the reply's errorCodeMessage. The
 * constructor builds a loading dialog, onPreExecute shows it, and both onCancelled and
 * onPostExecute dismiss it. doInBackground only fetches and logs the raw text. onPostExecute
 * parses that text. A reply of "00" starts UIV3MyTVChoseServiceActivity with the request's member
 * key, and every other outcome hands the raw text to callback.onFailure.
 */
package app.tv;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTVChoseServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;

import org.json.JSONObject;

/**
 * Checks a MyTV account off the main thread. A known account opens the service chooser for it;
 * anything else is reported through the callback.
 */
public class MemberInfoTask extends AsyncTask<String, Void, String> {
    public static final String tag = MemberInfoTask.class.getName();
    public LoadingDialog loadingDialog;
    public GetMemberInfoRequest request;
    public MemberInfoCallback callback;
    public UIV3MyTvActivityHome activity;
    public String serviceCode;
    public String providerId;

    public MemberInfoTask(String serviceCode, String providerId, GetMemberInfoRequest request, UIV3MyTvActivityHome activity, MemberInfoCallback callback) {
        this.serviceCode = serviceCode;
        this.providerId = providerId;
        this.request = request;
        this.activity = activity;
        this.callback = callback;
        // The dialog is created here from the activity that was passed in, so that activity has to
        // exist when the task is built.
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void onPreExecute() {
        loadingDialog.show();
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String[] params) {
        String response = TvServiceCommon.getMemberInfo(request);
        PaymentHelper.logCodedConcat("------OUT", response, tag, Log.DEBUG);
        return response;
    }

    @Override
    public void onCancelled() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPostExecute(String response) {
        loadingDialog.dismiss();
        // A malformed body makes the JSONObject constructor throw. The catch logs it, and control
        // falls through to onFailure with the unparsed text.
        try {
            // Only error code "00" counts as a known account.
            JSONObject json = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply such as
            // {"errorCodeMessage":"01"}, or one without the key, goes to onFailure.
            if ("00".equals(json.optString("errorCodeMessage"))) {
                Intent intent = new Intent(activity, UIV3MyTVChoseServiceActivity.class);
                // The same member key is sent under all three extra names.
                intent.putExtra("customerId", request.getMember_key());
                intent.putExtra("memberId", request.getMember_key());
                intent.putExtra("memberKey", request.getMember_key());
                activity.startActivity(intent);
                // Returning here skips onFailure, so the callback is reached only when no chooser
                // screen was started.
                return;
            }
        } catch (Exception e) {
            PaymentHelper.logExceptionCoded(e, PaymentHelper.builderOf("member info ="), tag, Log.DEBUG);
        }
        // The callback is optional. When it is null, a failure is either only logged (when parsing
        // threw) or dropped.
        if (callback != null) {
            callback.onFailure(response);
        }
    }

    /**
     * Receives the raw response text, which may be unparsable, for every outcome except a "00"
     * reply.
     */
    public interface MemberInfoCallback {
        void onFailure(String res);
    }
}
