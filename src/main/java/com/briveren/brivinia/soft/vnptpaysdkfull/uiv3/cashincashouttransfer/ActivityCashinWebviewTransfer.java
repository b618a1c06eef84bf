/*
 * Hosts a bank top-up page in a WebView and turns the gateway's redirect URLs into app screens.
 * onCreate reads the amount, fee, bank, top-up type, processing flag and start URL from the
 * launching Intent. It then builds the dialogs and a draggable floating guide button, configures
 * the WebView and loads the URL. The inner PaymentWebViewClient matches each navigated URL against
 * success, failure, pending and token-error markers. Success opens ActivityPaymentResult with the
 * stored fields; other outcomes show a dialog whose button closes this screen; unmatched URLs load
 * normally. When the result screen was started for a result, onActivityResult hands the processing
 * flag back to this screen's caller and finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import ui.guide.listeners.FloatingGuideButton;
import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class ActivityCashinWebviewTransfer extends BaseActivity implements View.OnTouchListener {

    public ViewGroup rootLayout;
    /**
     * These fields hold the distance from the touch point to the button's left and top margins.
     * ACTION_DOWN sets them and each ACTION_MOVE uses them, so the button keeps its place under
     * the finger.
     */
    public int dragOffsetX;
    public int dragOffsetY;
    public FloatingGuideButton floatingView;

    public WebView webView;
    /**
     * Start page for the WebView, taken from the urlRedirect extra and loaded once at the end of
     * onCreate.
     */
    public String redirectUrl;
    public CountDownTimer redirectTimer;
    public UIV3NavigationBar navigationBar;
    /**
     * Chooses how the result screen is opened. False clears the task and starts it fresh; true
     * starts it for a result so onActivityResult can hand the outcome back.
     */
    public boolean processingPayment=false;
    public int fee=0;
    /**
     * Read from the sumAmount int extra and cast back to int when forwarded, so its value never
     * leaves int range here.
     */
    public long sumAmount=0;
    public String cashinType="";
    public WalletBankCustom walletBank;

    public ConfirmDialog notificationDialog;
    /**
     * Created only when reading the extras succeeds; otherwise it stays null.
     */
    public MessageDialog resultDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        floatingView = new FloatingGuideButton(this);
        rootLayout = (ViewGroup) findViewById(R.id.root);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starting position of the floating button; onTouch rewrites these margins while it is
        // dragged.
        params.leftMargin = 26;
        params.topMargin = AppUtils.dpToPx(512, this);
        params.bottomMargin = 250;
        floatingView.setLayoutParams(params);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        floatingView.setOnTouchListener(this);
        rootLayout.addView(floatingView);
        floatingView.setVisibility(View.GONE);

        // Any exception while reading the extras is swallowed, and every field not yet reached
        // keeps its default. A missing cashinType extra yields null, replacing the empty default.
        try {
            redirectUrl = getIntent().getStringExtra("urlRedirect");
            sumAmount= getIntent().getIntExtra("sumAmount",0);
            fee= getIntent().getIntExtra("fee",0);
            processingPayment= getIntent().getBooleanExtra("processingPayment",false);
            walletBank= (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            cashinType= getIntent().getStringExtra("cashinType");

            resultDialog = new MessageDialog(this);
        } catch (Exception ignored) {
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // Not cancelable, so back presses and outside touches do not dismiss it; only its two
        // buttons lead out.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (confirmDialog.skipButton != null) {
            confirmDialog.skipButton.setText("Bỏ qua");
        }
        if (confirmDialog.contactButton != null) {
            confirmDialog.contactButton.setText("Liên hệ");
            confirmDialog.contactButton.setVisibility(View.VISIBLE);
        }
        // Opens the home screen as the only activity in a new task, dropping this screen and
        // everything under it.
        ActionCallback goHomeCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(ActivityCashinWebviewTransfer.this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        confirmDialog.skipButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, goHomeCallback));
        ActionCallback callHotlineCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "18000000"));
                startActivity(intent);
            }
        };
        confirmDialog.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, callHotlineCallback));
        notificationDialog = confirmDialog;

        String navTitle = this.getResources().getString(R.string.text_cashin);
        navigationBar.setTittle(navTitle);
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
        navigationBar.backButton.setOnClickListener(backClickListener);


        webView = (WebView) findViewById(R.id.webkit);

        PaymentHelper.attachDefaultChromeClient(webView);


        // JavaScript and DOM storage are enabled for the gateway page's scripts. Wide viewport
        // with overview mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client is set before loadUrl so that the very first redirect already goes through
        // the URL checks below.
        webView.setWebViewClient(new ActivityCashinWebviewTransfer.PaymentWebViewClient());
        webView.loadUrl(redirectUrl);

    }






/**
 * Inner class, so its branches can read the activity's fields and start activities from it.
 * Branches are tested in order by substring. The specific napas_error token cases must therefore
 * stay ahead of the general napas_error branch, which would otherwise catch them.
 */
public class PaymentWebViewClient extends WebViewClient {


    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Substring match, so the marker may appear anywhere in the URL, including its query
        // string.
        if (url.indexOf("paymentgw/success.html") >= 0) {
            view.loadUrl("");

            // The timer runs 30 s with 5 s ticks, but its first onTick fires right after start.
            // That tick cancels the timer and opens the result screen, so the hand-off happens at
            // once on the main thread.
            redirectTimer = new CountDownTimer(30000, 5000) {

                private List<String> mHistory = new ArrayList<>();

                @Override
                public void onTick(long l) {
                    try {
                        redirectTimer.cancel();
                        try {

                            // Every stored field is forwarded so the result screen receives the
                            // amount, fee, bank and type; sumAmount is narrowed back to the int it
                            // was read as.
                            final Intent intent = new Intent(ActivityCashinWebviewTransfer.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentResult",true);
                            intent.putExtra("sumAmount",(int)sumAmount);
                            intent.putExtra("fee",fee);
                            intent.putExtra("walletBankConnected", walletBank);
                            intent.putExtra("paymentType", "CASHIN");
                            intent.putExtra("processingPayment",processingPayment);
                            intent.putExtra("cashinType",cashinType);

                            // Without a processing flow the task is cleared, so back cannot return
                            // to the gateway page. Otherwise request code 1 lets onActivityResult
                            // relay the outcome to this screen's caller.
                            if(!processingPayment)
                            {
                                // FLAG_ACTIVITY_CLEAR_TASK nghĩa là xoá tất cả các view để jump về view mới
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }
                            else startActivityForResult(intent,1);

                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onFinish() {
                    // not expected: onTick cancels the timer on its first tick
                    throw new NullPointerException();
                }
            }.start();


            return false;
        } else if (url.indexOf("paymentgw/fail.html") >= 0) {
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            // A paymentgw failure shows a message dialog whose skip button closes this screen.
            MessageDialog failedResult = new MessageDialog (ActivityCashinWebviewTransfer.this);
            if(failedResult.skipButton != null){
                failedResult.skipButton.setText("Bỏ qua");
                failedResult.skipButton.setVisibility(View.VISIBLE);
            }
            failedResult.setMessage("Giao dịch không thành công!");
            ActionCallback closeListener = new ActionCallback() {
                @Override
                public void onAction() {
                    try {
                        finish();
                    }catch (Exception e){

                    }
                }
            };
            failedResult.skipButton.setOnClickListener(new MessageDialog.DialogButtonListener(failedResult, closeListener));
            failedResult.show();


            return false;
        }
        else if (url.indexOf("napas/napas_success") >= 0) {
            // napas success is handled exactly like the paymentgw success branch above, including
            // the immediate hand-off on the first tick.
            view.loadUrl("");

            redirectTimer = new CountDownTimer(30000, 5000) {

                private List<String> mHistory = new ArrayList<>();

                @Override
                public void onTick(long l) {
                    try {
                        redirectTimer.cancel();
                        try {

                            final Intent intent = new Intent(ActivityCashinWebviewTransfer.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentResult",true);
                            intent.putExtra("sumAmount",(int)sumAmount);
                            intent.putExtra("fee",fee);
                            intent.putExtra("walletBankConnected", walletBank);
                            intent.putExtra("paymentType", "CASHIN");
                            intent.putExtra("processingPayment",processingPayment);
                            intent.putExtra("cashinType",cashinType);


                            if(!processingPayment)
                            {
                                // FLAG_ACTIVITY_CLEAR_TASK nghĩa là xoá tất cả các view để jump về view mới
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }
                            else startActivityForResult(intent,1);

                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onFinish() {
                    // not expected: onTick cancels the timer on its first tick
                    throw new NullPointerException();
                }
            }.start();


            return false;
        }
        else if (url.indexOf("napas/napas_error?circumstances=payWithToken&addInfo=invalid token") >= 0) {
            // Four token-error branches show the same relink message. The reason text is matched
            // both with literal spaces and with %20, to cover the raw and the percent-encoded form
            // of the URL.
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Nạp tiền thất bại");
            if(dialog.titleText!=null) dialog.titleText.setText("Liên kết không hợp lệ hoặc đã hết hạn. Xin quý khách vui lòng liên kết lại");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }


        else if (url.indexOf("napas/napas_error?circumstances=payWithToken&addInfo=token%20not%20found") >= 0) {
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Nạp tiền thất bại");
            if(dialog.titleText!=null) dialog.titleText.setText("Liên kết không hợp lệ hoặc đã hết hạn. Xin quý khách vui lòng liên kết lại");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }
        else if (url.indexOf("napas/napas_error?circumstances=payWithToken&addInfo=token not found") >= 0) {
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Nạp tiền thất bại");
            if(dialog.titleText!=null) dialog.titleText.setText("Liên kết không hợp lệ hoặc đã hết hạn. Xin quý khách vui lòng liên kết lại");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }
        else if (url.indexOf("napas/napas_error?circumstances=payWithToken&addInfo=invalid%20token") >= 0) {
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Nạp tiền thất bại");
            if(dialog.titleText!=null) dialog.titleText.setText("Liên kết không hợp lệ hoặc đã hết hạn. Xin quý khách vui lòng liên kết lại");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }
        else if ((url.indexOf("napas/napas_failure") >= 0) || (url.indexOf("napas/napas_error") >= 0)) {
            // Catch-all for napas_failure and any napas_error not matched above; it shows a
            // try-again-later message and closes the screen on confirm.
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Nạp tiền thất bại");
            if(dialog.titleText!=null) dialog.titleText.setText("Xin quý khách vui lòng thử lại sau");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }
        else if ((url.indexOf("napas/napas_pending") >= 0)) {
            // Pending is not treated as failure; the dialog tells the user to wait or call the
            // hotline, then closes this screen.
            view.loadUrl("");
            Log.e("CASHIN_WEB","that bai: ");
            OneButtonDialog dialog=new OneButtonDialog(ActivityCashinWebviewTransfer.this);
            dialog.setTitle("Giao dịch đang xử lý");
            if(dialog.titleText!=null) dialog.titleText.setText("Bạn vui lòng đợi cập nhật hoặc bạn có thể gọi ngay cho Hotline 18000000 (nhánh 3) để được hỗ trợ");
            dialog.positiveButton.setText(LocalizedText.getText("Đã Hiểu"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

            View.OnClickListener listener2=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener2));


            dialog.show();


            return false;
        }
        else {
            // Any other URL is loaded here and true is returned, so the WebView does not load it a
            // second time.
            view.loadUrl(url);
            return true;
        }
    }
}


    /**
     * Drags the floating guide button with the finger using raw screen coordinates. For example, a
     * left margin of 26 and a touch at raw x 100 give dragOffsetX 74; moving to x 300 then sets
     * leftMargin to 226.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Masking removes the pointer-index bits so the action can be compared with the plain
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                dragOffsetX = x - lParams.leftMargin;
                dragOffsetY = y - lParams.topMargin;

                break;

            case MotionEvent.ACTION_MOVE:

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                layoutParams.leftMargin = x - dragOffsetX;
                layoutParams.topMargin = y - dragOffsetY;
                // Negative right and bottom margins keep RelativeLayout from shrinking the button
                // as it nears the far edges.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);

                break;

        }
        rootLayout.invalidate();
        // Returning true consumes every event, so the button's own onTouchEvent, and with it any
        // click, never runs for these touches.
        return true;
    }


    /**
     * Relays the result screen's outcome. When the returned Intent carries processingPayment true,
     * this screen reports RESULT_OK with its own flag and isOnActivityResult, then closes.
     * requestCode is not checked, so any result with that extra triggers this; a null Intent does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null)
        {
            boolean isPayment=data.getBooleanExtra("processingPayment",false);
            if(isPayment)
            {
                Intent intent = new Intent();
                intent.putExtra("processingPayment",processingPayment);
                intent.putExtra("isOnActivityResult",true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    }
