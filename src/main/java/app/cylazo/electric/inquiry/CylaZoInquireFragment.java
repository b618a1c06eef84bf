/*
 * Student-code inquiry page. The Next button stays disabled until the trimmed input has at least
 * two characters. Its click checks the network and starts InquireTask, which calls
 * FenbeNoApiClient.inquireBillForMnp off the main thread. onPostExecute turns the response code
 * and bill amount into one of three notices. When there is a payable debt, it instead replaces
 * R.id.fragment in the activity with CylaZoFeeSelectFragment on the back stack. Every notice goes
 * through showMessage.
 */
package app.cylazo.electric.inquiry;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.FenbeNoApiClient;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.ui.dialog.OneButtonDialog;

/**
 * Inquiry page of CylaZoFeeFragment. It takes a student code, inquires service "221" of provider
 * CYLAZO and, when there is a debt, opens CylaZoFeeSelectFragment with the result.
 */
public class CylaZoInquireFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button nextButton;
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached, so the typed code and the listeners are kept when the
        // user comes back from the fee step.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cylazo_voucher_step_one_uiv3, container, false);
            // The tab host shows the title bar.
            rootView.findViewById(R.id.nbTitle).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvIDError).setVisibility(View.GONE);
            rootView.findViewById(R.id.llRecent).setVisibility(View.GONE);
            idInput = rootView.findViewById(R.id.edtId);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            // Disabled from the start because the empty field does not yet meet the two-character
            // rule.
            nextButton.setEnabledState(false, false);
            idInput.setTitleHintAndWatcher("Mã học sinh", "Nhập mã học sinh", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: " A " trims to "A", length 1, so the button stays disabled, while
                    // "AB" enables it; the same flag goes to both arguments.
                    boolean valid = s.toString().trim().length() >= 2;
                    nextButton.setEnabledState(valid, valid);
                }
            });
            // Created once together with the view; InquireTask shows it and dismisses it.
            loadingDialog = new LoadingDialog(getActivity());
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Checked before the task starts, so a tap while offline shows a notice and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showMessage("Vui lòng kiểm tra kết nối mạng và thử lại.");
            return;
        }
        // The text is trimmed the same way the watcher trims it, so the request uses exactly the
        // code that was validated.
        new InquireTask(idInput.getText().toString().trim()).execute();
    }

    public void showMessage(String message) {
        OneButtonDialog dialog = new OneButtonDialog(getActivity());
        dialog.setTitle("Thông Báo");
        // messageText may be null, so the text is set only when it exists; the title and button
        // are shown either way.
        if (dialog.messageText != null) {
            dialog.messageText.setText(message);
        }
        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, (View.OnClickListener) null));
        dialog.show();
    }

    public class InquireTask extends AsyncTask<String, Void, String> {
        public final String customerId;

        public InquireTask(String customerId) {
            this.customerId = customerId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Provider "CYLAZO" with service "221" selects the CylaZo fee bill; the last argument
            // is passed empty.
            return FenbeNoApiClient.inquireBillForMnp(customerId, "CYLAZO", "221", "");
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            InquirePartnerElectricResponse response = null;
            // Malformed JSON leaves response null, which leads to the busy notice below.
            try {
                response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            } catch (Exception ignored) {
            }
            // The branch order matters. Code "08", or "00" with amount "0", means there is no
            // debt. Any other non-"00" code, or a missing amount, means the code was not found.
            // Only "00" with a non-zero amount moves on to the fee step.
            if (response == null || response.getResponseCode() == null) {
                showMessage("Hệ thống đang bận, vui lòng thử lại!");
            } else if ("08".equalsIgnoreCase(response.getResponseCode())
                    || ("00".equalsIgnoreCase(response.getResponseCode()) && "0".equalsIgnoreCase(response.getBillAmount()))) {
                showMessage("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
            } else if (!"00".equalsIgnoreCase(response.getResponseCode()) || response.getBillAmount() == null) {
                showMessage("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
            } else {
                // Same keys as the reminder list uses to open the fee step.
                Bundle arguments = new Bundle();
                arguments.putString("customerId", customerId);
                arguments.putSerializable("response", response);
                // The inquiry id is the base that the fee step extends with '#' and the chosen
                // period ids.
                arguments.putString("billingInquireResponse", response.getInquireId());
                Fragment f = new CylaZoFeeSelectFragment();
                f.setArguments(arguments);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack, so Back returns to the tab host with the entered code.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, f, null);
                // commitAllowingStateLoss lets the swap go through even when the result arrives
                // after the activity saved its state; the change can then be lost if the activity
                // is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
