/*
 * Shows one MyVoucherDetail from the fragment's arguments: title, expiry, HTML description, banner
 * and a use button. A tap builds an ActivateVoucherTask keyed with the session's user id. A
 * NEED_ACTIVE voucher runs the task to call the activation service; any other status hands the
 * task straight to VoucherUseClickListener. On a "00" reply the task marks the voucher ACTIVE in
 * memory and offers a dialog whose positive button also leads to VoucherUseClickListener; any
 * other reply shows a one-button error dialog.
 */
package app.gift.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.dialog.LoadingDialog;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util2.AppUtils;

/**
 * Detail of one voucher (argument "voucherDetail"). A voucher that needs activation is activated
 * first; "Sử Dụng Ngay" then opens the sheet of services it applies to.
 */
public class PromotionDetailFragment extends Fragment {
    /**
     * Null when there are no arguments or no "voucherDetail" entry; the view then hides the use
     * button and fills in nothing.
     */
    public MyVoucherDetail voucherDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_detail_fragment_v2, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back defers to the activity's own back handling, so the fragment must be
                // attached when the icon is tapped.
                getActivity().onBackPressed();
            }
        });
        if (getArguments() != null) {
            voucherDetail = (MyVoucherDetail) getArguments().getSerializable("voucherDetail");
        }
        Button useButton = view.findViewById(R.id.continue_button);
        if (voucherDetail == null) {
            useButton.setVisibility(View.GONE);
            return view;
        }
        ((TextView) view.findViewById(R.id.giftCardTitle)).setText(voucherDetail.getTitle());
        ((TextView) view.findViewById(R.id.giftcardExpireDate)).setText(voucherDetail.getExpiredDate());
        ((TextView) view.findViewById(R.id.tvIntroduce)).setText(voucherDetail.getDescription() == null ? "" : Html.fromHtml(voucherDetail.getDescription()));
        // TextUtils.isEmpty covers both null and empty, so no image request is made and the banner
        // keeps its layout default.
        if (!TextUtils.isEmpty(voucherDetail.getImageDetail())) {
            Glide.with(this).load(voucherDetail.getImageDetail()).into((android.widget.ImageView) view.findViewById(R.id.promotionBanner));
        }
        useButton.setText("Sử dụng");
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on every tap because an AsyncTask can execute only once. The
                // session's user id is passed as activationCode.
                ActivateVoucherTask task = new ActivateVoucherTask(SessionManager.getInstance(getContext()).getUserId());
                // The status check ignores case. After a successful activation the status becomes
                // ACTIVE, so a later tap skips the service call.
                if ("NEED_ACTIVE".equalsIgnoreCase(voucherDetail.getStatus())) {
                    task.execute();
                } else {
                    new VoucherUseClickListener(task).onClick(v);
                }
            }
        });
        return view;
    }

    /** Opens the picked service; inside ActivityHome the host routes it by its code. */
    public void openService(HomeItem item) {
        // instanceof is false for a null activity too, so a detached fragment or another host does
        // nothing.
        if (item != null && getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).openServiceByCode(item.getServiceCode());
        }
    }

    /** Activates the voucher with the user's code, then offers to use it at once. */
    public class ActivateVoucherTask extends AsyncTask<Void, Void, String> {
        public final PromotionDetailFragment fragment = PromotionDetailFragment.this;
        public final String activationCode;
        public LoadingDialog progressDialog;

        public ActivateVoucherTask(String activationCode) {
            this.activationCode = activationCode;
        }

        @Override
        public void onPreExecute() {
            // Created on the main thread before the call, and dismissed in both onPostExecute and
            // onCancelled so it is never left showing.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {
            // Runs off the main thread. The voucher id is narrowed to int by the cast, and the raw
            // reply string goes to onPostExecute for parsing.
            return AppUtils.activateVoucher(new ActiveVoucherRequest((int) voucherDetail.getId(), activationCode));
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            ActiveVoucherResponse response = null;
            try {
                // Parse errors are swallowed and leave response null. Gson also returns null for a
                // null string, so both cases end in the error branch.
                response = new Gson().fromJson(result, ActiveVoucherResponse.class);
            } catch (Exception e) {
            }
            // Only the code "00" counts as success, compared without regard to case.
            if (response != null && "00".equalsIgnoreCase(response.getErrorCode())) {
                // Updated in memory only, so further taps in this fragment take the non-activation
                // path.
                voucherDetail.setStatus("ACTIVE");
                TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText(response.getErrorDescription());
                dialog.negativeButton.setText(LocalizedText.localize("Đóng"));
                dialog.positiveButton.setText(LocalizedText.localize("Sử Dụng Ngay"));
                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new EmptyClickListener7()));
                // Passing this task gives VoucherUseClickListener the same task that the direct
                // path in onCreateView passes.
                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new VoucherUseClickListener(this)));
                dialog.showDialog();
            } else {
                // Falls back to the generic system error text when there is no reply or no
                // description. For example, a reply of {"errorCode":"05"} with no description
                // shows the generic text.
                String error = response == null || TextUtils.isEmpty(response.getErrorDescription())
                        ? getString(R.string.text_alert_system_error_v2) : response.getErrorDescription();
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                dialog.setMessageText(error);
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ActivationErrorClickListener()));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
    }
}
