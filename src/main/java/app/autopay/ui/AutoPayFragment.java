/*
 * Shows the autopay tab, which only tells the user to open a separate wallet app. The view is
 * inflated once and reused. Its continue button opens a two-button notice dialog. Confirming the
 * dialog launches that wallet package, or opens its store page when the package is not installed.
 * A one-shot layout listener measures the tab's natural height and reports it to the host activity
 * as tab index 2.
 */
package app.autopay.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.TwoButtonDialog;
import app.text.LocalizedText;

public class AutoPayFragment extends Fragment {
    public LinearLayout rootLayout;
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public UIV3Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call and kept in rootView, so the listeners below
        // are attached once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_auto_pay, container, false);

            rootLayout = rootView.findViewById(R.id.root);

            continueButton = (UIV3Button) rootView.findViewById(R.id.button_continue);
            // The button is enabled from the start because it needs no input; it only opens the
            // notice dialog.
            continueButton.setEnabledState(true, true);

            SessionManager.getInstance(getActivity());

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog is built on each click, so its texts and listeners are set
                    // again every time.
                    BaseDialog<TwoButtonDialog> dialog = new TwoButtonDialog(getContext());
                    dialog.setTitle("Thông Báo");
                    TextView messageView = ((TwoButtonDialog) dialog).messageView;
                    // The message view may be absent, so the text is set only when it exists.
                    if (messageView != null) {
                        messageView.setText("Vui lòng truy cập ứng dụng Example Wallet để thực hiện tính năng này!");
                    }
                    ((TwoButtonDialog) dialog).negativeButton.setText(LocalizedText.of("Hủy Bỏ"));
                    ((TwoButtonDialog) dialog).showNegativeButton();
                    ((TwoButtonDialog) dialog).positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    ((TwoButtonDialog) dialog).negativeButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) dialog, new AutoPayNoOpClickListener()));
                    ((TwoButtonDialog) dialog).positiveButton.setOnClickListener(
                            new TwoButtonDialog.PositiveClickListener((TwoButtonDialog) dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                            if (launchIntent != null) {
                                // NEW_TASK starts the wallet app in its own task rather than on
                                // top of this app's stack.
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//null pointer check in case package name was not found
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("market://details?id=" + "fenbeno.brivinia.vnpt.com.fenbeno"));
                                    startActivity(intent);
                                    // Returning here keeps the shared startActivity below from
                                    // firing a second time.
                                    return;
                                } catch (ActivityNotFoundException anfe) {
                                    launchIntent = new Intent(Intent.ACTION_VIEW);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    launchIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + "fenbeno.brivinia.vnpt.com.fenbeno"));
                                }
                            }

                            // Reached either with the installed app's launch intent or with the
                            // web store fallback.
                            startActivity(launchIntent);
                        }
                    }));
                    ((TwoButtonDialog) dialog).show();

                }
            });

            // The height is only known after the first layout pass, so it is read from a global
            // layout callback.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // UNSPECIFIED specs give the content's natural height, not the height the
                        // parent constrained it to. Any failure, including a host that is not a
                        // UIV3RechargeActivity, is ignored.
                        rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int rootHeight = rootLayout.getMeasuredHeight();
                        Log.e("HEIGHT===autopay ", rootHeight + "");
                        ((UIV3RechargeActivity) getActivity()).onTabHeightMeasured(2, rootHeight);
                    } catch (Exception e) {
                    }
                    // The listener removes itself after its first run, so the height is reported
                    // once.
                    ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                    vto.removeGlobalOnLayoutListener(this);
                }
            });
        }
        return rootView;
    }
}
