/*
 * Shows a lottery service web page in a WebView, feeds camera shots or picked files to the page's
 * file inputs, and watches each navigation for payment, SMS and dial links. A payment URL is
 * parsed into a VietlottDataPayment and passed to UIV3VietlottPaymentDetail, and then the activity
 * closes. sms: and tel: links go to the messaging or dialer app. filePathCallback and photoPath
 * are stored by onShowFileChooser and read by onActivityResult, which both use request code 1.
 * paymentHandled gates the payment branch in both navigation hooks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.util.PaymentHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UIV3VietlottWebviewActivity extends BaseActivity {
    /**
     * Pending answer slot for the page's file input. It is held until onActivityResult answers it
     * or a newer chooser replaces it, and is null when nothing is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;
    public UIV3NavigationBar navigationBar;
    /**
     * Start address, read from the "URL" extra in onCreate and loaded once.
     */
    public String url;
    /**
     * Read from the "inquireId" extra and copied into every VietlottDataPayment built by the
     * client below.
     */
    public String inquireId;
    /**
     * A "file:" URI string for the latest camera temp file. onActivityResult falls back to it when
     * the returned intent has no data string.
     */
    public String photoPath;

    /**
     * Set once the payment URL has been handled
     */
    public boolean paymentHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //set status text dark

        setContentView(R.layout.activity_uiv3_help_webview);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Dịch Vụ Vietlott Vinaphone");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VietlottWebviewActivity.this.finish();
            }
        });
        // Asks for both permissions together when either one is missing, only on API 23 and up.
        // The setup below goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
        }
        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null first, which cancels that earlier
                // request, so the page's earlier input is not left waiting.
                if (UIV3VietlottWebviewActivity.this.filePathCallback != null) {
                    UIV3VietlottWebviewActivity.this.filePathCallback.onReceiveValue(null);
                }
                UIV3VietlottWebviewActivity.this.filePathCallback = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // createImageFile can throw. The catch leaves photoFile null, which drops
                        // the camera option below.
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", photoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // Prefixes "file:" to the absolute path so that Uri.parse in
                        // onActivityResult yields a file URI, for example "file:" plus
                        // ".../Pictures/img_<time>_<random>.jpg".
                        photoPath = PaymentHelper.newBuilder("file:").append(photoFile.getAbsolutePath()).toString();
                        // EXTRA_OUTPUT makes the camera app write the full image into photoFile.
                        // This is why the result intent can come back with no data, and why
                        // photoPath is kept.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // The main chooser target lets the user pick any openable file of any type. The
                // camera is offered beside it only through EXTRA_INITIAL_INTENTS.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    // An empty array keeps EXTRA_INITIAL_INTENTS non-null when there is no camera
                    // option.
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // Code 1 is the one onActivityResult checks. Returning true tells the WebView that
                // this code will answer filePathCallback.
                startActivityForResult(chooserIntent, 1);
                return true;
            }

        });


        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are on so the page's scripts and local storage work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, an HTTPS page here will not load any HTTP subresource.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);


        url = getIntent().getStringExtra("URL");
        inquireId = getIntent().getStringExtra("inquireId");

        // The client is set before loadUrl so that the very first navigation already passes
        // through the payment, SMS and tel checks.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With nothing pending there is no one to answer, so results from other requests are
        // ignored.
        if (filePathCallback == null) return;
        Uri result[] = null;
        // result stays null unless the pick succeeded under code 1. A camera shot often returns a
        // null intent, so photoPath is used. A gallery pick returns a data string such as a
        // content URI, and that is used instead.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (intent == null) {
                if (photoPath != null) result = new Uri[]{Uri.parse(photoPath)};
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) result = new Uri[]{Uri.parse(dataString)};
                else if (photoPath != null) result = new Uri[]{Uri.parse(photoPath)};
            }
        }
        // A cancelled or failed pick still has to release the pending callback
        filePathCallback.onReceiveValue(result);
        // Clearing the field stops the next onShowFileChooser from answering this callback a
        // second time.
        filePathCallback = null;
    }

    /**
     * The timestamp is only precise to the second. createTempFile adds a random part between
     * prefix and suffix, so two calls in the same second still get distinct files. It creates an
     * empty file in the public Pictures directory and throws IOException if it cannot.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile(
                PaymentHelper.concat("img_", timeStamp, "_"),  /* prefix */
                ".jpg",   /* suffix */
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    /**
     * Both navigation hooks run the same three checks in order: payment URL, then sms: with body=,
     * then tel:. Every test is a plain substring match anywhere in the URL, not a parse of its
     * scheme or query keys.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            PaymentHelper.logConcat("-----onPageStarted-----: ", url, "VIETLOTT");
            //url=https://pay.example/pay?ACCOUNT=0123456789&PARTNER=VINAPHONE&MONEY=000000&TRANS_ID=012345&INFO=INFO
            super.onPageStarted(view, url, favicon);
            try {
                // String.valueOf turns a null url into "null", so the contains checks below cannot
                // throw.
                String urlCheck = String.valueOf(url);
                // For the sample URL above, all six substrings are present, so it counts as a
                // payment. "pay" also matches inside words such as "payment".
                Boolean isPayment = urlCheck.contains("pay")
                        && urlCheck.contains("ACCOUNT")
                        && urlCheck.contains("PARTNER")
                        && urlCheck.contains("MONEY")
                        && urlCheck.contains("TRANS_ID")
                        && urlCheck.contains("INFO");
                if (isPayment && !paymentHandled) {
                    String account = Utility.getQueryParameter(urlCheck, "ACCOUNT");
                    String partner = Utility.getQueryParameter(urlCheck, "PARTNER");
                    String money = Utility.getQueryParameter(urlCheck, "MONEY");
                    String transId = Utility.getQueryParameter(urlCheck, "TRANS_ID");
                    String info = Utility.getQueryParameter(urlCheck, "INFO");
                    VietlottDataPayment paymentData = new VietlottDataPayment(account, partner, money, transId, info, inquireId);
                    // Joined with '#'. For the sample URL this gives
                    // "111#0123456789#VIETLOTT#000000#INFO".
                    String historyDetail = "111#" + account + "#VIETLOTT#" + money + "#" + info;
                    Intent intent = new Intent(UIV3VietlottWebviewActivity.this, UIV3VietlottPaymentDetail.class);
                    intent.putExtra("serviceType", "111");
                    intent.putExtra("paymentType", "VIETLOTT");
                    // MONEY "000000" parses to 0. A non-numeric or missing value throws, the catch
                    // below swallows it, and the payment screen is not opened.
                    intent.putExtra("sumAmount", Integer.parseInt(money));
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("vietlottDataPayment", paymentData);
                    startActivity(intent);
                    finish();//thành công onPageStarted
                    // finish() only schedules the close, so this line still runs and blocks a
                    // second payment launch from the other hook.
                    paymentHandled = true;
                } else {
                    if (urlCheck.contains("sms:") && urlCheck.contains("body=")) {
                        // For "sms:0123456789?body=Hello%20there", the number is the text after
                        // "sms:" up to the first '?', giving "0123456789". The body is decoded
                        // from after "?body=", giving "Hello there".
                        int smsStartIndex = urlCheck.indexOf("sms:") + 4;
                        int smsEndIndex = urlCheck.indexOf("?");
                        String phoneNumber = urlCheck.substring(smsStartIndex, smsEndIndex);
                        int bodyStartIndex = urlCheck.indexOf("?body=") + 6;
                        String body = Uri.decode(urlCheck.substring(bodyStartIndex));
                        // ACTION_SENDTO with an smsto: URI opens the messaging app with the number
                        // and the sms_body extra prefilled, without sending anything.
                        Uri uri = Uri.parse("smsto:" + phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", body);
                        startActivity(intent);
                        finish();//thành công onPageStarted
                    } else if (urlCheck.contains("tel:") && !paymentHandled) {
                        int smsStartIndex = urlCheck.indexOf("tel:") + 4;
                        // For "tel:0123456789" the number is "0123456789". Uri.encode escapes
                        // characters such as '+' or '#' before they are rebuilt into the tel: URI.
                        String phoneNumber = urlCheck.substring(smsStartIndex);
                        // ACTION_DIAL only opens the dialer with the number filled in, so no
                        // call-phone permission is needed.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
                        startActivity(callIntent);
                        finish();//thành công onPageStarted
                    } else {
                        // An ordinary page clears the flag, so a later payment URL is handled
                        // again.
                        paymentHandled = false;
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String urlCheck = String.valueOf(url);
                Boolean isPayment = urlCheck.contains("pay")
                        && urlCheck.contains("ACCOUNT")
                        && urlCheck.contains("PARTNER")
                        && urlCheck.contains("MONEY")
                        && urlCheck.contains("TRANS_ID")
                        && urlCheck.contains("INFO");
                if (isPayment && !paymentHandled) {
                    String account = Utility.getQueryParameter(urlCheck, "ACCOUNT");
                    String partner = Utility.getQueryParameter(urlCheck, "PARTNER");
                    String money = Utility.getQueryParameter(urlCheck, "MONEY");
                    String transId = Utility.getQueryParameter(urlCheck, "TRANS_ID");
                    String info = Utility.getQueryParameter(urlCheck, "INFO");
                    VietlottDataPayment paymentData = new VietlottDataPayment(account, partner, money, transId, info, inquireId);
                    String historyDetail = "111#" + account + "#VIETLOTT#" + money + "#" + info;

                    Intent intent = new Intent(UIV3VietlottWebviewActivity.this, UIV3VietlottPaymentDetail.class);
                    intent.putExtra("serviceType", "111");
                    intent.putExtra("paymentType", "VIETLOTT");
                    intent.putExtra("sumAmount", Integer.parseInt(money));
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("vietlottDataPayment", paymentData);
                    startActivity(intent);
                    finish();//thành công shouldOverrideUrlLoading
                    paymentHandled = true;
                } else {
                    if (urlCheck.contains("sms:") && urlCheck.contains("body=") && !paymentHandled) {
                        int smsStartIndex = urlCheck.indexOf("sms:") + 4;
                        int smsEndIndex = urlCheck.indexOf("?");
                        String phoneNumber = urlCheck.substring(smsStartIndex, smsEndIndex);
                        int bodyStartIndex = urlCheck.indexOf("?body=") + 6;
                        String body = Uri.decode(urlCheck.substring(bodyStartIndex));
                        Uri uri = Uri.parse("smsto:" + phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", body);
                        startActivity(intent);
                        finish();
                        // true tells the WebView that the link was consumed by the messaging app.
                        return true;
                    } else if (urlCheck.contains("tel:") && !paymentHandled) {
                        int smsStartIndex = urlCheck.indexOf("tel:") + 4;
                        String phoneNumber = urlCheck.substring(smsStartIndex);
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
                        startActivity(callIntent);
                        finish();
                        return true;
                    }
                    // An ordinary link, or a payment URL after paymentHandled is set, is loaded in
                    // this same WebView.
                    view.loadUrl(url);
                }
                return true;
            } catch (Exception e) {
                // On any exception the URL is loaded as an ordinary page, so a link that fails to
                // parse still navigates.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UIV3VietlottWebviewActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            // Either button stops the load; a page whose certificate failed is never shown
            builder.setPositiveButton("continue", new CancelOnClickListener(handler));
            CancelOnClickListener cancelListener = new CancelOnClickListener(handler);
            builder.setNegativeButton("cancel", cancelListener);
            // The load waits on handler until one of the dialog's buttons answers it.
            builder.create().show();
        }
    }
}
