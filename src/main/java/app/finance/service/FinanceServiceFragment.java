/*
 * Takes a contract number, sends a finance inquiry off the main thread, and on a successful reply
 * opens FinanceServiceDetailFragment with the parsed response. The number field accepts only
 * letters and digits, upper-cases them and caps the length at 22; the continue button becomes
 * clickable at ten or more characters. A click checks network availability and non-empty input,
 * builds the request and starts InquireTask, which shows the loading dialog, fetches the reply in
 * the background, parses it with Jackson and either shows a message or navigates. The progress and
 * alertDialog fields are created once in onCreateView and reused by every task run, with
 * alertDialog's message replaced each time.
 */
package app.finance.service;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;


import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.util.PaymentHelper;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class FinanceServiceFragment extends Fragment {
    public EditText serialNumberInput;
    public Button continueButton;
    public ImageView serviceImage;
    /**
     * Shown with a prompt when the field loses focus while empty.
     */
    public CustomTextView errorText;
    /**
     * Shown in onPreExecute and dismissed at the start of onPostExecute, so it is closed before
     * any message or navigation.
     */
    public LoadingDialog progress;
    /**
     * One dialog shared by the empty-input check and every inquiry outcome; each use sets its
     * message before show.
     */
    public MessageDialog alertDialog;
    public HomeItem serviceItem;
    public static final String TAG = FinanceServiceFragment.class.getName();

    // Keeps only letters and digits in the serial number input
    public final InputFilter filterSpanish = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sized to the incoming range, which is the most the filtered text can hold.
            StringBuilder builder = new StringBuilder(end - start);
            boolean foundDenied = false;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isCharAllowed(c)) {
                    builder.append(c);
                } else {
                    foundDenied = true;
                }
            }

            // Returning null tells the framework to keep the source unchanged, so typing only
            // allowed characters costs no copy; otherwise the filtered text replaces it, e.g.
            // pasting "AB-12 3" inserts "AB123".
            if (!foundDenied) {
                return null;
            }

            // Spanned input gets a SpannableString so spans from the source are carried onto the
            // filtered copy.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }

        private boolean isCharAllowed(char c) {
            // Character.isLetter accepts any Unicode letter, so accented letters pass as well as
            // ASCII ones.
            return (Character.isLetter(c) || Character.isDigit(c));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finance_service_fragment, container, false);
        CustomTextView titleService = view.findViewById(R.id.titleService);
        serviceImage = view.findViewById(R.id.tvServiceImage);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        errorText = view.findViewById(R.id.invalidSerialNumber);
        LinearLayout inputNotify = view.findViewById(R.id.guide);
        serialNumberInput = view.findViewById(R.id.tvSerialCardNumber);
        continueButton = view.findViewById(R.id.continue_button);
        progress = new LoadingDialog(getActivity());
        if (getArguments() != null) {
            serviceItem = (HomeItem) getArguments().getSerializable("serviceItem");
        }
        this.alertDialog = new MessageDialog(getActivity());
        this.alertDialog.setButtonText(getString(R.string.dialog_ok_button));
        TextView titleView = this.alertDialog.titleView;
        if (titleView != null) {
            // The title is set only when the dialog exposes a title view.
            titleView.setText("Thông Báo");
        }
        this.alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(this.alertDialog, new FinanceDialogCallback()));

        // Image
        if (serviceItem != null) {
            String imgUrl = serviceItem.getImgUrl();
            Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(serviceImage);
            serviceItem.getName();
        }

        // Filters run in array order: disallowed characters are removed first, then the rest is
        // upper-cased, then the result is cut to 22 characters.
        serialNumberInput.setFilters(new InputFilter[]{filterSpanish, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22)});
        serialNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ten characters is the minimum that enables continue; e.g. a nine-character
                // number keeps the button unclickable and greyed.
                if (PaymentHelper.isEditTextEmpty(serialNumberInput) || serialNumberInput.getText().length() < 10) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });

        final LinearLayout customerInputLayout = (LinearLayout) view.findViewById(R.id.customerInputLayout);
        serialNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus only swaps the frame background; leaving the field while it is empty also
                // shows the missing-number prompt in errorText.
                if (hasFocus) {
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (serialNumberInput != null) {
                        if (serialNumberInput.getText().toString().equals("")) {
                            errorText.setText("Vui lòng nhập số hợp đồng.");
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built for each offline click instead of reusing alertDialog.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // The ten-character minimum is enforced only through clickability, so this
                    // check covers just the empty case.
                    if (!PaymentHelper.isEditTextEmpty(serialNumberInput)) {
                        // The typed contract number is the only user value in the request; the two
                        // timestamps come from separate PaymentHelper calls.
                        InquirePartnerFinanceRequest request = new InquirePartnerFinanceRequest(
                                "INQUIRE", "1.0.6",
                                "2380", "32", "FEC", serialNumberInput.getText().toString(), "FEC", "1", "", PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""), "");
                        // The task runs with no parameters; it carries the request through its
                        // constructor.
                        new InquireTask(request).execute();
                    } else {
                        alertDialog.setMessage("Vui lòng điền thông tin.");
                        alertDialog.show();
                    }
                } else {
                    MessageDialog applicationUpdateDialog = new MessageDialog(getActivity());
                    applicationUpdateDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    applicationUpdateDialog.setMessage(getString(R.string.str_network));
                    applicationUpdateDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(applicationUpdateDialog, new FinanceNetworkDialogCallback()));
                    applicationUpdateDialog.setButtonText(getString(R.string.dialog_ok_button));
                    applicationUpdateDialog.show();
                }
            }
        });
        // Setting an OnClickListener makes a view clickable, so this must follow the listener
        // registration to keep the button unclickable until ten characters are typed.
        continueButton.setClickable(false);

        return view;
    }

    /**
     * Inner, non-static task that reads the fragment's progress, alertDialog, serialNumberInput
     * and serviceItem fields; onPreExecute and onPostExecute run on the main thread,
     * doInBackground on a worker thread.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public InquirePartnerFinanceRequest request;

        public InquireTask(InquirePartnerFinanceRequest inquireRequest) {
            this.request = inquireRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // The network call happens here, off the main thread; the raw reply is logged and
            // returned as is, possibly null or empty.
            String xml = FinanceServiceCommon.inquireFinance(request);
            PaymentHelper.logCodedConcat("------OUT = ", xml, TAG, Log.DEBUG);
            return xml;
        }

        @Override
        public void onPostExecute(String xml) {
            progress.dismiss();
            // The single & evaluates both sides, but "".equalsIgnoreCase(null) is false, so a null
            // reply is still rejected; a null or empty reply just closes the loading dialog with
            // no message.
            if (xml != null & !"".equalsIgnoreCase(xml)) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    InquirePartnerResponse inquirePartnerResponse = null;
                    try {
                        // A parse failure is logged and leaves the response null, which leads to
                        // the busy message below.
                        inquirePartnerResponse = mapper.readValue(xml,
                                InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (inquirePartnerResponse == null) {
                        alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        alertDialog.show();
                    } else if (inquirePartnerResponse.getResponseCode() == null) {
                        // A reply without a response code ends here with no message shown.
                        return;
                    } else if (!inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // "-99" shows the server's own description; other codes are looked up in
                        // ApiConstants.serviceMessages, and a code missing from that map falls
                        // back to the invalid-contract text.
                        String responseMessage = inquirePartnerResponse.getResponseCode().equals("-99") ? inquirePartnerResponse.getDescription()
                                : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null ? "Số hợp đồng không hợp lệ. Vui lòng nhập lại"
                                        : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode());
                        alertDialog.setMessage(responseMessage);
                        alertDialog.show();
                    } else {
                        // Only the exact string "0" counts as fully paid; any other bill amount,
                        // or a null one, goes on to the detail screen.
                        if (inquirePartnerResponse.getBillAmount() != null && inquirePartnerResponse.getBillAmount().equals("0")) {
                            alertDialog.setMessage("Khách hàng hết nợ.");
                            alertDialog.show();
                        } else {
                            Fragment detailFragment = new FinanceServiceDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("serviceItem", serviceItem);
                            // customerId is added only for non-empty input; the detail screen
                            // shows it and forwards it to payment.
                            if (serialNumberInput != null && !TextUtils.isEmpty(serialNumberInput.getText().toString())) {
                                bundle.putString("customerId", serialNumberInput.getText().toString());
                            }
                            detailFragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // Adding to the back stack lets back return to this screen.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, detailFragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                } catch (Exception e) {
                    // Any runtime failure while showing results or navigating, such as
                    // getActivity() returning null after the fragment was detached during the
                    // request, is only logged and the user sees nothing.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom(" exception = "), TAG, Log.DEBUG);
                }
            }
        }
    }
}
