/*
 * Routes navigation inside a bank-linking WebView. Each URL is matched in a fixed order against
 * two fixed pages, the bank-list and success/fail markers, and two social-app links. A match
 * starts another activity, goes back, or opens an external app or its store page; anything else is
 * loaded into the same WebView. The constructor used decides what is available: walletBank and
 * processingPayment feed the bank-list screen, activity serves the result launch and the fail
 * path, and urlListener sees every URL the string overload receives.
 */
package app.payment.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import androidx.appcompat.app.AlertDialog;

import app.common.ui.Utility;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.brivinia.soft.vn.smartdealer.R;

public class BankWebViewClient extends WebViewClient {

    /**
     * Used to start activities and query the package manager; every constructor sets it.
     */
    public Context context;
    /**
     * Set only by the four-argument constructor, and required by the result launch and the fail
     * branch.
     */
    public Activity activity;
    /**
     * Set only by the listener constructor; when null, the notification is skipped.
     */
    public UrlLoadListener urlListener;

    /**
     * Sent as the listBankAccount extra to ActivityChoseConnectedBank; constructors that do not
     * take it leave it null.
     */
    public WalletBankCustom walletBank;
    /**
     * When false, the bank list opens as a new task that replaces the current one; when true, it
     * opens for a result with request code 1.
     */
    public boolean processingPayment = false;

    /**
     * Branches are tested top to bottom and the first match wins. Every path returns true, so
     * unmatched URLs are loaded explicitly at the end.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (urlListener != null) urlListener.onUrlLoading(view, url);
        // The index returned by PaymentHelper.logIndexOf, which also takes a log message and a
        // tag, decides this branch; a non-negative value opens WebviewBankActivity with the
        // DIEUKHOAN action and a fixed page.
        if (PaymentHelper.logIndexOf(url, "wallet_bank/wallet_bank_list", PaymentHelper.newBuilderJoining("url: ", url, " indexof: "), "PAYDEV", "demowallet.example/thoathuannguoidung.jsp") >= 0) {
            Intent intentTermCond = new Intent(context, WebviewBankActivity.class);
            intentTermCond.putExtra("action", "DIEUKHOAN");
            intentTermCond.putExtra("urlRedirect", "https://demowallet.example/thoathuannguoidung.jsp");
            context.startActivity(intentTermCond);
            return true;
        } else if (url.indexOf("demowallet.example/chinhsachriengtu.jsp") >= 0) {
            Intent intentTermCond = new Intent(context, WebviewBankActivity.class);
            intentTermCond.putExtra("action", "CHINHSACH");
            intentTermCond.putExtra("urlRedirect", "https://demowallet.example/chinhsachriengtu.jsp");
            context.startActivity(intentTermCond);
            return true;
        } else if (url.indexOf("wallet_bank/wallet_bank_list") >= 0 || url.indexOf("sacombank/success") >= 0) {
            Intent webActivity = new Intent(context, ActivityChoseConnectedBank.class);
            webActivity.putExtra("listBankAccount", walletBank);
            webActivity.putExtra("isConnected", true);
            webActivity.putExtra("processingPayment", processingPayment);
            if (!processingPayment) {
                // Clearing the task means Back cannot return to this WebView after linking outside
                // a payment.
                webActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(webActivity);
            } else {
                // Opened for a result so the caller's payment can continue; the caller's
                // onActivityResult sees request code 1.
                activity.startActivityForResult(webActivity, 1);
            }
            return true;
        } else if (url.indexOf("sacombank/fail") >= 0) {
            // The fail marker acts like pressing Back on activity.
            activity.onBackPressed();
            return true;
        } else if (url.startsWith("tg:resolve?domain=DemoWallet_bot")) {
            PackageManager pm = context.getPackageManager();
            boolean appInstalled = false;
            if (pm != null) {
                try {
                    pm.getPackageInfo("org.telegram.messenger", 0);
                    appInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appInstalled = false;
                } catch (Exception e) {
                }
            }
            if (!appInstalled) {
                Utility.openAppInStore(context, "org.telegram.messenger");
                return true;
            }
            Intent telegram;
            try {
                telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=DemoWallet_bot"));
            } catch (Exception e) {
                Utility.openAppInStore(context, "org.telegram.messenger");
                return true;
            }
            try {
                context.startActivity(telegram);
            } catch (Exception e) {
                Utility.openAppInStore(context, "org.telegram.messenger");
            }
            return true;
        } else if (url.contains("facebook.com")) {
            PackageManager pm = context.getPackageManager();
            boolean appInstalled = false;
            if (pm != null) {
                try {
                    pm.getPackageInfo("com.facebook.katana", 0);
                    appInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appInstalled = false;
                } catch (Exception e) {
                }
            }
            if (!appInstalled) {
                Utility.openAppInStore(context, "com.facebook.katana");
                return true;
            }
            Intent facebook;
            try {
                facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facebook.com/DemoWallet/"));
            } catch (Exception e) {
                Utility.openAppInStore(context, "com.facebook.katana");
                return true;
            }
            try {
                context.startActivity(facebook);
            } catch (Exception e) {
                Utility.openAppInStore(context, "com.facebook.katana");
            }
            return true;
        }
        // Loading here and returning true stops WebView from also loading the URL itself.
        view.loadUrl(url);
        return true;
    }

    /**
     * This overload checks the bank-list and success markers first, so those URLs never reach
     * urlListener; everything else goes through the string overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.indexOf("wallet_bank/wallet_bank_list") >= 0 || url.indexOf("sacombank/success") >= 0) {
            Intent webActivity = new Intent(context, ActivityChoseConnectedBank.class);
            webActivity.putExtra("listBankAccount", walletBank);
            webActivity.putExtra("isConnected", true);
            webActivity.putExtra("processingPayment", processingPayment);
            if (!processingPayment) {
                webActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(webActivity);
            } else {
                activity.startActivityForResult(webActivity, 1);
            }
            return true;
        }
        return shouldOverrideUrlLoading(view, url);
    }

    /**
     * The dialog offers only a cancel button, so the page can't be continued from here. A
     * finishing activity context, or any exception while building the dialog, cancels the load at
     * once.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        try {
            // A finishing Activity cannot host the dialog. A non-Activity context still tries, and
            // falls to the catch if showing fails.
            if (!(context instanceof Activity) || !(((Activity) context).isFinishing())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                SslCancelListener cancelListener = new SslCancelListener(handler);
                builder.setNegativeButton("cancel", cancelListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                handler.cancel();
            }
        } catch (Exception e) {
            handler.cancel();
        }
    }

    public BankWebViewClient(Context context, WalletBankCustom walletBank) {
        this.context = context;
        this.walletBank = walletBank;
    }

    public BankWebViewClient(Context context, UrlLoadListener urlListener) {
        this.context = context;
        this.urlListener = urlListener;
    }

    public BankWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Only this constructor sets activity, so only it supports the payment flow and the fail
     * branch.
     */
    public BankWebViewClient(Context context, WalletBankCustom walletBank, boolean processingPayment, Activity activity) {
        this.context = context;
        this.walletBank = walletBank;
        this.processingPayment = processingPayment;
        this.activity = activity;
    }

    /**
     * Receives each URL the string overload gets, before any routing.
     */
    public interface UrlLoadListener {
        void onUrlLoading(WebView view, String url);
    }
}
