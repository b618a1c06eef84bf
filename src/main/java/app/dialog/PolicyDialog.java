/*
 * Shows a web page inside a non-cancelable dialog that only its close icon can dismiss. The URL is
 * fixed at construction and loaded when bindListeners runs, after bindViews has found the close
 * icon and the WebView. adjustWindow sets both dimensions here: 90% of screen width and 70% of
 * screen height.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.WebViewBinding;
import app.util2.AppUtils;

import java.util.Objects;

public class PolicyDialog extends BaseDialog {
    public static PolicyDialog instance;
    public WebViewBinding binding;
    /**
     * Passed straight to WebView.loadUrl without any check here.
     */
    public final String url;

    public PolicyDialog(Context context, String str) {
        super(context);
        this.url = str;
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_policy, null, false);
        // The close icon's id comes from another package's R class; id tracks the view being
        // checked, so the exception names the missing one.
        int id = com.telviren.idg.sdk.R.id.btnClose;
        AppCompatImageView closeButton = (AppCompatImageView) view.findViewById(com.telviren.idg.sdk.R.id.btnClose);
        if (closeButton != null) {
            id = R.id.webView;
            WebView webView = (WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                this.binding = new WebViewBinding((ConstraintLayout) view, closeButton, webView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRootView() {
        return this.binding.root;
    }

    @Override
    public void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            try {
                // E.g. a 1080 px wide screen gives 972.
                int width = (int) (((double) AppUtils.getScreenWidth(Objects.requireNonNull(getContext()))) * 0.9d);
                Context context = Objects.requireNonNull(getContext());
                // Screen height in pixels, 0 when no window manager is available
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int heightPixels;
                if (windowManager != null) {
                    // Reads the default display's metrics; e.g. a screen 2400 px high gives a
                    // window height of 1680.
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    heightPixels = metrics.heightPixels;
                } else {
                    heightPixels = 0;
                }
                // Height is 70% of heightPixels, so the case with no window manager yields a
                // height of 0.
                window.setLayout(width, (int) (((double) heightPixels) * 0.7d));
            } catch (Exception e) {
                // Any failure is printed and the window keeps its default size.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListeners() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.binding.backIcon.setOnClickListener(new PolicyCloseClick(this));
        // The page starts loading only once listeners are bound, after bindViews has found the
        // WebView.
        this.binding.webView.loadUrl(this.url);
    }

    @Override
    public void release() {
    }
}
