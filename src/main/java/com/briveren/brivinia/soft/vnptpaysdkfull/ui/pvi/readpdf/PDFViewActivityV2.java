/*
 * Shows one of two PDF files in a WebView through the Google Docs viewer, with a loading dialog
 * and a timeout. onCreate picks the file from the TYPE extra, configures the WebView, shows the
 * loader and posts a 150000 ms timeout on the shared handler. The URL itself is loaded later, from
 * the first onResume, after a 300 ms delay and a network check. The WebViewClient's onPageFinished
 * and onReceivedError cancel that timeout through the same handler, while the pageFinished and
 * errorShown flags stop the timeout from acting after a finished load and stop the error toast
 * from repeating. onBackPressed cancels pending work, tears down the WebView and finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;

public class PDFViewActivityV2 extends AppCompatActivity {
    public WebView webView;
    /**
     * Created in onCreate only when an Intent is present; the timeout and onPageFinished both
     * dismiss it.
     */
    public LoadingDialog loader = null;
    /**
     * Set on the first onResume so the delayed load runs once per activity instance, not on every
     * return to the foreground.
     */
    public boolean hasResumed = false;

    /**
     * Assigned in onCreate and read only by the delayed load in onResume.
     */
    public String pdfUrl;
    /**
     * Carries the load timeout; onPageFinished, onReceivedError and onBackPressed each clear every
     * pending callback on it.
     */
    public Handler handler = new Handler();
    /**
     * Read by the timeout so that it does nothing once the page has finished, even if it was
     * already queued.
     */
    public boolean pageFinished = false;
    /**
     * Limits the error toast to one per activity instance, however many resource errors arrive.
     */
    public boolean errorShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the superclass restores no saved state,
        // so the screen is always built fresh.
        super.onCreate(null);
        Intent mIntent = getIntent();
        if (mIntent == null) {
            finish();
        } else {
            loader = new LoadingDialog(this);

            setContentView(R.layout.activity_pdf_webview);
            webView = findViewById(R.id.webView);

            View ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The extra defaults to 1, and 1 selects PVI_TNCN.pdf while any other value selects
            // PVI_TCVP.pdf, so TYPE 2 and TYPE 5 both give PVI_TCVP.pdf.
            int paramType = mIntent.getIntExtra("TYPE", 1);
            String fileName = paramType == 1 ? "PVI_TNCN.pdf" : "PVI_TCVP.pdf";
            // The file URL is passed as a parameter to the Google Docs viewer with embedded=true,
            // so the WebView renders the viewer's page rather than handling the PDF itself.
            pdfUrl = "https://docs.google.com/gview?embedded=true&url=https://files.example/app/" + fileName;

            // Clears cached content, history, find matches and stored SSL decisions before any
            // load, so nothing from an earlier session is reused.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearMatches();
            webView.clearSslPreferences();

            WebSettings webSettings = webView.getSettings();
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setAllowContentAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Pinch zoom works through the built-in zoom controls while the on-screen zoom buttons
            // stay hidden.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

                    webSettings.setSupportZoom(true);
            webView.setScrollContainer(true);
                    webView.setScrollbarFadingEnabled(true);
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
            // Builds a mobile user-agent string from a fixed template and puts Build.MODEL in
            // place of the template's model token. API 23 and above get the Android 6.0.1 template
            // with a Chrome token, while older versions get the Android 4.4 one. For example,
            // MODEL "X1" on API 30 yields "... en-us; X1 Build/JOP24G ...", and an empty model
            // leaves the template unchanged.
            String ua;
            String deviceModel = Build.MODEL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ua = "Mozilla/5.0 (Linux; U; Android 6.0.1; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/534.30";
                if (!TextUtils.isEmpty(deviceModel)) {
                    ua = ua.replace("Nexus 4", deviceModel);
                }
            } else {
                ua = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
                if (!TextUtils.isEmpty(deviceModel)) {
                    ua = ua.replace("Nexus 4", deviceModel);
                }
            }
            webSettings.setUserAgentString(ua);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.setWebChromeClient(new PdfChromeClient());
            // The page-start and URL-loading overrides defer to the defaults; only the error and
            // finish callbacks add behaviour.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // The platform calls this overload only on API 23 and above. The first error
                    // sets errorShown and cancels the timeout, so the user sees this toast instead
                    // of the timeout one; later errors are ignored.
                    if (!errorShown) {
                        errorShown = true;
                        handler.removeCallbacksAndMessages(null);
                        Toast.makeText(PDFViewActivityV2.this, "Có lỗi xảy ra khi tải dữ liệu, vui lòng thoát ra và vào lại.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // Set before the handler is cleared, so even a timeout that already ran sees
                    // the page as finished. Exceptions from dismiss() are swallowed so the timeout is
                    // still cancelled.
                    pageFinished = true;
                    try {
                        loader.dismiss();
                    } catch (Exception ignored) {
                    }
                    handler.removeCallbacksAndMessages(null);
                }
            });

            // show() runs only when isShowing() returns false.
            if (loader != null && !loader.isShowing()) {
                loader.show();
            }

            // Timeout: if the page has not finished loading, hide the loader and notify the user
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delay is 150000 ms, which is 2.5 minutes. The toast appears only if the
                    // page never finished and isShowing() still returns true.
                    if (!pageFinished) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                            Toast.makeText(PDFViewActivityV2.this, "Quá thời gian tải dữ liệu, vui lòng kiểm tra đường truyền và vào lại.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, 150000);
        }
    }

    /**
     * Adds nothing to WebChromeClient, so the WebView gets the default chrome behaviour.
     */
    private class PdfChromeClient extends android.webkit.WebChromeClient {
        private PdfChromeClient() {
        }
    }

    @Override
    public void onBackPressed() {
        // The pending timeout is cancelled first so it cannot touch the loader after the activity
        // finishes. The teardown calls sit in a try whose exceptions are swallowed, so finish() is
        // reached even if one of them throws; super.onBackPressed() is not called.
        handler.removeCallbacksAndMessages(null);
        try {
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
        } catch (Exception e) {
        }
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Because of hasResumed the load happens once, and resuming again, for example after
        // returning from another app, does not reload the page.
        if (!hasResumed) {
            hasResumed = true;
            // This delay is posted on a new Handler rather than the field, so clearing the field
            // handler does not cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With a network, loadUrl starts the load, and its finish or error then
                    // cancels the timeout. Without one, the loader from onCreate stays up until
                    // the timeout dismisses it.
                    if (NetworkUtils.isNetworkAvailable(PDFViewActivityV2.this)) {
                        webView.loadUrl(pdfUrl);
                    } else {
                        // If the network is unavailable the URL is never loaded; a message dialog is
                        // shown instead.
                        BaseDialog<MessageDialog> messageDialog = new MessageDialog(PDFViewActivityV2.this);
                        messageDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(getResources().getString(R.string.str_network));
                        MessageDialog dialog = (MessageDialog) messageDialog;
                        // The button gets a DialogButtonListener built from this dialog and a
                        // DismissCallback, whose onAction does nothing.
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DismissCallback()));
                        dialog.setButtonText(getResources().getString(R.string.dialog_ok_button));
                        dialog.show();
                    }
                }
            }, 300);
        }

    }

}
