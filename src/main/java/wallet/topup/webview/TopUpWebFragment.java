/*
 * Hosts a top-up web page inside a fragment. onCreateView reads the URL, title, action and flags
 * from the fragment arguments, then sets up a JavaScript-enabled WebView with SslWebViewClient and
 * loads redirectUrl. SslWebViewClient keeps navigation inside the same WebView, blocks links to
 * the wallet bank list page, and answers certificate errors with a dialog whose only button
 * cancels the load. The back arrow decides how the screen closes: during a payment it runs
 * BalanceRefreshTask, which stores fresh balances and finishes the activity with a result. After a
 * bank connection it may show a one-time promotion dialog, possibly after fetching gift cards
 * first, and otherwise it simply goes back.
 */
package wallet.topup.webview;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceActivity;
import com.brivinia.soft.vn.smartdealer.R;
import app.controller.BaseController;
import app.controller.WalletBankController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.WalletApi;
import app.session.SessionManager;
import app.config.ApiConstants;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import me.anwarshahriar.calligrapher.Calligrapher;

public class TopUpWebFragment extends Fragment {

    /**
     * Assigned in onCreateView, so reloadPage must not be called before the view has been created.
     */
    public WebView webView;
    /**
     * Taken from the urlRedirect argument and loaded on view creation and on each reloadPage call.
     */
    public String redirectUrl;
    public static final String TAG = TopUpWebFragment.class.getSimpleName();
    LoadingDialog progressDialog;
    /**
     * Groups digits in thousands with the default locale's separator, e.g. 1234567 becomes
     * 1,234,567 in an English locale.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Built by string concatenation, so the field is never a null reference whatever getWalletId
     * returns.
     */
    public String walletId = "";
    public String title = "";
    public String action = "";
    /**
     * Counts promotion dialogs shown. The bank-connection branch of the back button runs only
     * while this is 0, so later back presses go straight to onBackPressed.
     */
    public int popupCount = 0;
    /**
     * Read from the processingPayment argument. When true, the back button refreshes balances and
     * finishes with a result instead of navigating back, and the flag is sent back in that result.
     */
    public boolean processingPayment = false;
    /**
     * Holds the running refresh task; both onPostExecute and onCancelled reset it to null.
     */
    public TopUpWebFragment.BalanceRefreshTask balanceTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(getActivity());
        // Reads the stored user profile from private shared preferences; any missing key maps to
        // null in the map.
        SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        preferences.edit();
        HashMap<String, String> user = new HashMap<>();
        user.put("username", preferences.getString("username", null));
        user.put("userid", preferences.getString("userid", null));
        user.put("email", preferences.getString("email", null));
        user.put("password", preferences.getString("password", null));
        user.put("walletid", preferences.getString("walletid", null));
        user.put("availableBalance", preferences.getString("availableBalance", null));
        user.put("token", preferences.getString("token", null));
        user.put("phone", preferences.getString("phone", null));
        // This is the id that the back button later passes to the balance refresh and to the gift
        // card query.
        walletId = "" + SessionManager.getInstance(getContext()).getWalletId();
        String availableBalance = user.get("availableBalance");
    }

    /**
     * Fetches the user's wallet info off the main thread and writes balances into SessionManager.
     * It then closes the host activity with RESULT_OK, even when the fetch returned null. As an
     * inner class it writes the fragment's balanceTask and reads processingPayment.
     */
    public class BalanceRefreshTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String accountId;
        /**
         * Evaluated when the task is constructed, so the task must be built while the fragment is
         * attached to an activity.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public BalanceRefreshTask(final String accountId) {
            this.accountId = accountId;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground starts; onPostExecute dismisses the
            // dialog.
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApi connector = new WalletApi();
            // Runs on a worker thread; the result, which may be null, is passed to onPostExecute.
            return connector.getUserInfo(accountId);
        }

        @Override
        public void onCancelled() {
            // After cancellation onPostExecute is not called, so this path does not finish the
            // activity.
            balanceTask = null;
        }

        @Override
        public void onPostExecute(final WalletUserResponse userResponse) {
            balanceTask = null;
            loadingDialog.dismiss();
            // On a null response both balance updates are skipped, but the activity still closes
            // below.
            if (userResponse != null) {
                try {
                    // Stores the first account's balance alone. Any failure, such as an empty
                    // account list, is swallowed, and the summed total below overwrites this value
                    // whenever the account list is present.
                    SessionManager.getInstance(getActivity())
                            .setAvailableBalance("" + userResponse.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception ex){
                    // ignored
                }
                try {
                    // Sums the balance of every account, e.g. accounts holding 50000 and 20000
                    // give 70000. An account whose getters throw is skipped without stopping the
                    // loop.
                    long availableBalance = 0;
                    if (userResponse.getData().getWalletAccount() != null){
                        for (WalletAccount walletAccount : userResponse.getData().getWalletAccount()) {
                            try {
                                availableBalance = availableBalance + walletAccount.getAvailableBalance();
                                // Accounts of type 1 also set the prepaid balance; if several
                                // accounts have type 1, the last one wins.
                                if (walletAccount.getAccountType() == 1){
                                    SessionManager.getInstance(getActivity()).setAvailableBalancePrepaid("" + walletAccount.getAvailableBalance());
                                }
                            } catch (Exception ex) {
                                // ignored
                            }
                        }
                        SessionManager.getInstance(getActivity()).setAvailableBalance("" + availableBalance);
                    } else {
                        // With no account list, 0 is written straight into the session store.
                        SessionManager.getInstance(getActivity()).session.putString("availableBalance", "0");
                    }
                } catch (Exception ex) {
                    // ignored
                }
            }
            // Reached for both null and non-null responses. The extra tells the caller whether
            // this was a payment flow.
            Intent mIntent = new Intent();
            mIntent.putExtra("processingPayment", processingPayment);
            getActivity().setResult(Activity.RESULT_OK, mIntent);
            getActivity().finish();
        }
    }

    /**
     * Keeps page navigation inside the fragment's WebView and handles certificate errors.
     */
    public class SslWebViewClient extends WebViewClient{
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //show a message and cancel the load
            try {
                // Shows a dialog about the invalid certificate whose only button cancels the load
                // through CancelClickListener. If building or showing the dialog throws, the load
                // is cancelled directly.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                CancelClickListener cancelListener = new CancelClickListener(handler);
                builder.setNegativeButton("Hủy", cancelListener);
                builder.create().show();
            } catch (Exception ex) {
                handler.cancel();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            Log.e("TINEDD", "url: " + url + " indexof: " + (url.indexOf("wallet_bank/wallet_bank_list")));
            // indexOf matches the path fragment anywhere in the URL, including the query string.
            // Returning true without loading anything stops that navigation.
            if(url.indexOf("wallet_bank/wallet_bank_list") >=0){
                // the bank list page is not opened in this view
                return true;
            }
            // Every other URL is loaded in this same WebView rather than being handed to another
            // app. Returning true marks the request as handled.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Restarts loading from redirectUrl and needs onCreateView to have set webView.
     */
    public final void reloadPage() {
        webView.loadUrl(redirectUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        // The fragment must be created with arguments, because action is read outside the try
        // block. Failures in the guarded reads below leave the field defaults in place.
        action = getArguments().getString("action");
        try {
            processingPayment = getArguments().getBoolean("processingPayment", false);
            redirectUrl = getArguments().getString("urlRedirect");
            title = getArguments().getString("title");
        } catch (Exception ex){
            Log.e("====ex", ex.getMessage());
        }

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a payment the back button does not navigate itself; the refresh task
                // finishes the activity once balances are stored.
                if(processingPayment){
                    balanceTask = new TopUpWebFragment.BalanceRefreshTask(walletId);
                    balanceTask.execute();
                } else {
                    // Bank-connection flow, first back press only.
                    if (action != null && action.equalsIgnoreCase("CONNECTBANK")
                            && popupCount == 0) {
                        // Fast path: if the caller passed isActiveAll and an earlier gift card
                        // query left exactly two cards in the shared ApiConstants list, the
                        // promotion dialog is shown without a new request.
                        if (getArguments().getBoolean("isActiveAll", false) == true && ApiConstants.giftCards != null && ApiConstants.giftCards.size() == 2) {
                            // Incremented before the dialog is shown, so the next back press skips
                            // this branch and goes back.
                            popupCount ++;
                            ConfirmDialog cfDialog = new ConfirmDialog(getActivity());
                            cfDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                            cfDialog.setTitle(getResources().getString(R.string.lucky_draw_title));
                            cfDialog.setMessage(getResources().getString(R.string.cash_in_success_poup_body));
                            // The positive button opens PromotionActivity and the negative button
                            // opens PromotionServiceActivity. Each listener wraps the dialog
                            // together with an action callback.
                            if(cfDialog.positiveButton !=null) {
                                cfDialog.positiveButton.setText("Chi tiết");
                            }
                            if(cfDialog.negativeButton !=null) {
                                cfDialog.negativeButton.setText("Sử dụng");
                                cfDialog.negativeButton.setVisibility(View.VISIBLE);
                            }

                            ActionCallback openPromotionAction = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                    startActivity(intent);
                                }
                            };
                            cfDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(cfDialog, openPromotionAction));

                            ActionCallback openPromotionServiceAction = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                    startActivity(intent);
                                }
                            };
                            cfDialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(cfDialog, openPromotionServiceAction));
                            cfDialog.show();
                            // Records in the session that the activation popup was shown. The
                            // return keeps the screen open behind the dialog.
                            SessionManager.getInstance(getActivity()).session.editor.putBoolean("popup_activate", true).apply();
                            return;
                        }

                        // Otherwise the gift card list is fetched, and the screen closes only
                        // after the response has been handled.
                        WalletBankController bankController = new WalletBankController(getActivity());
                        bankController.listener = new BaseController.ResponseListener() {
                            @Override
                            public void onSuccess(int apiCode, ApiPath apiPath, ApiResponse response) {
                                ((BaseActivity)  getActivity()).showProgressDialog(false);
                                Gson gsonErr = new Gson();

                                // Parses the response data as a ListGiftCard through its string
                                // form. Missing data or an empty list falls through to
                                // onBackPressed.
                                if (response.data!= null) {
                                    ListGiftCard listGiftCard = gsonErr.fromJson(response.data.toString(), ListGiftCard.class);
                                    if (listGiftCard != null && listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0) {
                                        Log.e(TAG, "===" + listGiftCard.toString());
                                        // Rebuilds the shared ApiConstants.giftCards list, which
                                        // the fast path above reads on later clicks.
                                        ApiConstants.giftCards = new ArrayList<>();
                                        boolean isActiveAll = true;
                                        for (int i = 0; i < listGiftCard.getListGiftCard().size(); i ++){
                                            // Cards with status 0 or 1 are kept, and isActiveAll
                                            // stays true only if every card has status 1. For
                                            // example, statuses 1,1 give two kept cards with
                                            // isActiveAll true, so the dialog shows. Statuses 1,0
                                            // also keep two cards but clear isActiveAll, so the
                                            // screen goes back.
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() == 0 || listGiftCard.getListGiftCard().get(i).getStatus() == 1) {
                                                ApiConstants.giftCards.add(listGiftCard.getListGiftCard().get(i));
                                            }
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() != 1){
                                                isActiveAll = false;
                                            }
                                        }

                                        // Shows the same dialog as the fast path, but only when
                                        // exactly two cards were kept and all cards are active.
                                        if (isActiveAll && ApiConstants.giftCards.size() == 2){
                                            popupCount ++;
                                            ConfirmDialog cfDialog = new ConfirmDialog(getActivity());
                                            cfDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                                            cfDialog.setTitle(getResources().getString(R.string.lucky_draw_title));
                                            cfDialog.setMessage(getResources().getString(R.string.cash_in_success_poup_body));
                                            if(cfDialog.positiveButton !=null) {
                                                cfDialog.positiveButton.setText("Chi tiết");
                                            }
                                            if(cfDialog.negativeButton !=null) {
                                                cfDialog.negativeButton.setText("Sử dụng");
                                                cfDialog.negativeButton.setVisibility(View.VISIBLE);
                                            }

                                            ActionCallback openPromotionAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                                    startActivity(intent);
                                                }
                                            };
                                            cfDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(cfDialog, openPromotionAction));

                                            ActionCallback openPromotionServiceAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                                    startActivity(intent);
                                                }
                                            };
                                            cfDialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(cfDialog, openPromotionServiceAction));
                                            cfDialog.show();
                                            SessionManager.getInstance(getActivity()).session.editor.putBoolean("popup_activate", true).apply();
                                            return;
                                        }
                                    }
                                }
                                // Reached only when no dialog was shown.
                                getActivity().onBackPressed();

                            }

                            @Override
                            public void onError(int apiCode, BaseController.ErrorType errorType, ApiResponse apiResponse) {
                                ((BaseActivity)  getActivity()).showProgressDialog(false);
                                // On failure the progress dialog is hidden and the screen goes
                                // back without any popup.
                                getActivity().onBackPressed();
                            }
                        };
                        // The request is sent before the progress dialog is shown. The host
                        // activity must be a BaseActivity for the casts here and in the listener.
                        bankController.queryPhoneNumber(walletId, Endpoint.getListGiftCard);

                        ((BaseActivity)  getActivity()).showProgressDialog(true);
                    } else {
                        // Any other action, or a popup already shown once, simply goes back.
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        TextView edtToken = (TextView) view.findViewById(R.id.tvTitle);
        edtToken.setText(title);

        webView = (WebView) view.findViewById(R.id.webkit);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // DOM storage and JavaScript are enabled for the loaded page.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Every branch installs the same SslWebViewClient, so the action value does not change
        // navigation or certificate handling.
        if(action !=null) {
            if (action.equalsIgnoreCase("FEE")) {
                webView.setWebViewClient(new SslWebViewClient());
            } else {
                webView.setWebViewClient(new SslWebViewClient());
            }
        } else {
            webView.setWebViewClient(new SslWebViewClient());
        }
        // The first load starts after the client is attached, so certificate errors on that load
        // already reach SslWebViewClient.
        reloadPage();

        return view;
    }

}
