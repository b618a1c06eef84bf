/*
 * Shows the contract PDF for review and blocks signing until two checkboxes are ticked. The host
 * SeldavanHopDongActivity and its presenter drive it through the FileView callbacks: onFileReady
 * renders the PDF, onFileError shows a dialog, and onFileLoading moves the activity to the upload
 * or create step. initViews must run before any click or callback, because it binds every view
 * field and the host activity.
 */
package app.seldavan.review;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;
import java.util.Objects;

import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.BaseSeldaVanFragment;
import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import androidx.appcompat.app.AlertDialog;

public class ReviewContractFragment extends BaseSeldaVanFragment implements
        BaseSeldaVanActivity.OnActionListener, View.OnClickListener, FileView {
    public static final int NO_RESULT = 0;
    /**
     * The view fields stay null until initViews binds them from rootView.
     */
    public PDFView pdfView;
    public View rootView;
    public SeldavanHopDongActivity hostActivity;
    public CheckBox agreeCheckBox;
    public CheckBox termsCheckBox;
    public Button nextButton;
    public TextView termsErrorView;
    public TextView agreeErrorView;

    @Override
    public void onFileReady(File contract) {
        updateState(1, nextButton);
        // The swipe options are set on the configurator, and load() then renders the file with
        // them.
        PDFView.Configurator contractFile = pdfView.fromFile(contract);
        contractFile.swipeHorizontal(true);
        contractFile.enableSwipe(true);
        contractFile.load();
    }

    @Override
    public void onFileLoading() {
        if (hostActivity != null) {
            updateState(1, nextButton);
            // The first sign-form entry chooses the next step: "NO_AUTHEN" selects indexUpload,
            // and any other value selects indexCreate. An empty sign-form list throws
            // IndexOutOfBoundsException.
            hostActivity.currentIndex =
                    "NO_AUTHEN".equals(hostActivity.presenter
                            .getInputData().getCheckExistContract().getSignForm().get(0))
                            ? hostActivity.indexUpload : hostActivity.indexCreate;
            // showCurrentFragment reads the currentIndex just assigned, so the assignment has to
            // come first.
            hostActivity.showCurrentFragment();
        }
    }

    @Override
    public void onFileError(String error) {
        updateState(2, nextButton);
        // The dialog shows whatever text the caller passes, such as the fixed load-failure
        // message.
        showErrorDialog(error);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The terms link opens a dialog that cannot be cancelled, with a WebView loading the
            // terms URL and a close icon.
            case R.id.tvDieuKhoanPhapLy:
                AlertDialog.Builder contractTermsDialog = new AlertDialog.Builder(requireContext());
                View customLayout = LayoutInflater.from(requireContext())
                        .inflate(R.layout.dialog_seldavan_webview, null);
                ImageView closeButton = customLayout.findViewById(R.id.ivCloseDialog);
                WebView contractTermsView = customLayout.findViewById(R.id.wvDieuKhoan);
                if (contractTermsView != null) {
                    contractTermsView.getSettings().setJavaScriptEnabled(true);
                    contractTermsView.loadUrl(getString(R.string.url_dieu_khoan));
                }
                contractTermsDialog.setView(customLayout);
                AlertDialog termsDialog = contractTermsDialog.show();
                termsDialog.setCancelable(false);
                // The dialog takes 90% of the screen width and 50% of its height. For example,
                // 1080x2400 gives 972x1200, and the int casts truncate.
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
                Objects.requireNonNull(termsDialog.getWindow()).setLayout(dialogWidth, dialogHeight);
                Window termsWindow = termsDialog.getWindow();
                Objects.requireNonNull(termsWindow);
                PaymentHelper.setWindowBackground(0, termsWindow);
                if (closeButton != null) {
                    closeButton.setOnClickListener(new DialogDismissListener(termsDialog));
                }
                break;

            case R.id.btnNext:
                boolean isValid = true;
                // The two boxes are checked separately, so each unticked box shows its own error
                // instead of stopping at the first one.
                if (!termsCheckBox.isChecked()) {
                    termsErrorView.setVisibility(View.VISIBLE);
                    isValid = false;
                } else {
                    termsErrorView.setVisibility(View.INVISIBLE);
                }
                if (!agreeCheckBox.isChecked()) {
                    agreeErrorView.setVisibility(View.VISIBLE);
                    isValid = false;
                } else {
                    agreeErrorView.setVisibility(View.INVISIBLE);
                }
                // Only when both boxes are ticked does this show loading on the Next button and
                // disable the presenter before onRetry starts the request.
                if (isValid && hostActivity != null) {
                    showLoading(getString(R.string.dang_tai_du_lieu), nextButton);
                    hostActivity.presenter.setEnabled(false);
                    hostActivity.presenter.onRetry();
                }
                break;

            case R.id.ivBack:
                // The back icon is hidden in initViews, so this case does nothing.
                break;

            // The close icon opens a confirmation dialog. Cancel only dismisses it, and confirm
            // goes to CloseContractClickListener with this fragment.
            case R.id.ivClose:
                AlertDialog.Builder contractCloseDialog = new AlertDialog.Builder(requireContext());
                View closeLayout = LayoutInflater.from(requireContext())
                        .inflate(R.layout.dialog_seldavan_ket_thuc_ky_dien_tu, null);
                Button cancelButton = closeLayout.findViewById(R.id.btnCancle);
                Button confirmButton = closeLayout.findViewById(R.id.btnAgree);
                contractCloseDialog.setView(closeLayout);
                AlertDialog closeDialog = contractCloseDialog.show();
                closeDialog.setCancelable(false);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog with
                // wrapped height.
                Objects.requireNonNull(closeDialog.getWindow()).setLayout(-1, -2);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new DismissContractClickListener(closeDialog));
                }
                if (confirmButton != null) {
                    confirmButton.setOnClickListener(new CloseContractClickListener(this));
                }
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the presenter reports the contract as signed, both boxes and their errors are
        // reset, so the user must agree again.
        if (hostActivity.presenter.isSigned()) {
            termsCheckBox.setChecked(false);
            agreeCheckBox.setChecked(false);
            agreeErrorView.setVisibility(View.INVISIBLE);
            termsErrorView.setVisibility(View.INVISIBLE);
        }
        if (hostActivity != null) {
            // Each resume shows loading on the Next button and clears the stored signature through
            // the presenter.
            showLoading(getString(R.string.dang_tai_du_lieu), nextButton);
            hostActivity.presenter.clearSignature();
        }
    }

    @Override
    public void initViews() {
        pdfView = rootView.findViewById(R.id.pdfView);
        termsCheckBox = rootView.findViewById(R.id.cbDieuKhoanPhapLy);
        agreeCheckBox = rootView.findViewById(R.id.cbHieuVaDongY);
        nextButton = rootView.findViewById(R.id.btnNext);
        ImageView backButton = rootView.findViewById(R.id.ivBack);
        ImageView closeButton = rootView.findViewById(R.id.ivClose);
        TextView termsLink = rootView.findViewById(R.id.tvDieuKhoanPhapLy);
        termsErrorView = rootView.findViewById(R.id.tvErrorDieuKhoan);
        agreeErrorView = rootView.findViewById(R.id.tvErrorDongY);
        termsLink.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setText(getString(R.string.batdau_kydientu));
        closeButton.setVisibility(View.VISIBLE);
        // The hosting activity must be an SeldavanHopDongActivity, or this cast throws
        // ClassCastException.
        hostActivity = (SeldavanHopDongActivity) getActivity();
        backButton.setVisibility(View.INVISIBLE);
        // Each checkbox gets its own listener, built with this fragment.
        termsCheckBox.setOnCheckedChangeListener(new ContractCheckChangeListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new ContractVisibilityListener(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached, and rootView is kept so initViews can
        // look up the views.
        rootView = inflater.inflate(R.layout.fragment_seldavan_review_hop_dong, container, false);
        return rootView;
    }
}
