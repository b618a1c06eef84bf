/*
 * Final screen of the flow: shows the contract PDF with a single button wired to
 * ContractResultCloseListener. initViews puts the button into the loading state and asks the
 * activity's presenter to download the contract through hideProgress. onFileReady switches the
 * button to state 1 and loads the file into the PDF view, while onFileError switches it to state 2
 * and shows an error dialog.
 */
package app.seldavan.review;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;

import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.BaseSeldaVanFragment;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;

public class SigningSuccessFragment extends BaseSeldaVanFragment
        implements BaseSeldaVanActivity.OnActionListener, FileErrorView {

    public View rootView;
    public PDFView pdfView;
    public Button nextButton;

    public SeldavanHopDongActivity activity;
    public SignatureView presenter;

    @Override
    public void initViews() {
        this.pdfView = rootView.findViewById(R.id.pdfView);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        this.nextButton = rootView.findViewById(R.id.btnNext);
        tvTitle.setText(getString(R.string.contact_info));
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        nextButton.setText(getResources().getString(R.string.ket_thuc));

        nextButton.setOnClickListener(new ContractResultCloseListener(this));

        this.activity = (SeldavanHopDongActivity) getActivity();
        // The presenter comes from the activity, so the activity must have created its
        // SigningPresenter before this fragment's views are set up; otherwise presenter stays
        // unset before hideProgress is called.
        if (activity != null) {
            this.presenter = activity.presenter;
        }
        showLoading(getString(R.string.tai_hopdong), nextButton);
        presenter.hideProgress();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onFileReady(File result) {
        updateState(1, nextButton);
        // Swiping is enabled in the horizontal direction, so pages turn sideways; load() renders
        // the file into the view.
        PDFView.Configurator configurator = pdfView.fromFile(result);
        configurator.swipeHorizontal(true);
        configurator.enableSwipe(true);
        configurator.load();
    }

    @Override
    public void onFileError(String message) {
        updateState(2, nextButton);
        showErrorDialog(message);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_seldavan_ky_hddt_thanhcong, container, false);
        return rootView;
    }

}
