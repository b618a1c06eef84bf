/*
 * Screen with no way back. Back and close are hidden, the title matches the OTP screen, and the
 * next button is relabeled and handed to an OtpLimitCloseListener holding this fragment. Cancel
 * actions are ignored.
 */
package app.seldavan.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.BaseSeldaVanFragment;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;

public class OtpLimitFragment extends BaseSeldaVanFragment implements BaseSeldaVanActivity.OnActionListener {

    public View rootView;
    public SeldavanHopDongActivity activity;

    @Override
    public void initViews() {
        activity = (SeldavanHopDongActivity) getActivity();
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // With both icons gone, the relabeled next button is the only control left on this screen.
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.title_nhapma_otp));
        Button nextButton = rootView.findViewById(R.id.btnNext);
        nextButton.setText(getString(R.string.thoat));
        nextButton.setOnClickListener(new OtpLimitCloseListener(this));

    }

    /**
     * Does nothing, so a cancel action leaves this screen as it is.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_seldavan_otp_qua_gioi_han, container, false);
        return rootView;
    }

}
