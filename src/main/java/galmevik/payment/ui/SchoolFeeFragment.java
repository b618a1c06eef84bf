/*
 * Lets the user enter a customer code, asks a remote billing service about it, and sends the reply
 * to a bill screen or a dialog. onCreateView sets up the input with its filters and autocomplete,
 * the guide link, and a continue button that cannot be clicked while the input is empty. With
 * network and text, pressing continue starts InquireTask, which calls FenbeNoApiClient off the
 * main thread. On a "00" reply it starts SaveInquiryTask to store the code locally, and it opens
 * BillDetailFragment when the amount due is not "0". LoadSuggestionsTask reads stored codes back
 * into the autocomplete list, and each failed inquiry ends in a MessageDialog.
 */
package galmevik.payment.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog.BaseDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.ui.ServiceGuideFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SchoolFeeFragment extends Fragment {

    /**
     * Assigned in onCreateView after the text watcher that toggles it is registered; its clickable
     * state and background follow whether the code input is empty.
     */
    public Button continueButton;
    public AutoCompleteTextView customerIdInput;

    /**
     * Removes every character that is neither a letter nor a digit from each edit, so pasting
     * "AB-12 3" inserts "AB123"; Character.isLetter and isDigit accept Unicode letters and digits,
     * so accented letters pass too.
     */
    public final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Collects only the accepted characters of source between start and end, while isValid
            // records whether anything was dropped.
            StringBuilder sbText = new StringBuilder(end - start);
            boolean isValid = true;

            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (isAlphanumeric(character)) {
                    sbText.append(character);
                } else {
                    isValid = false;
                }
            }

            // Returning null tells the framework to keep the original text unchanged, so no
            // replacement is built when nothing was removed.
            if (isValid) {
                return null;
            }

            // For styled input, the kept characters are wrapped in a SpannableString so spans from
            // the source carry over to the replacement; plain input returns the builder directly.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sbText);
                TextUtils.copySpansFrom((Spanned) source, start, sbText.length(), null, sp, 0);
                return sp;
            } else {
                return sbText;
            }
        }

        private boolean isAlphanumeric(char c) {
            return Character.isLetter(c) || Character.isDigit(c);
        }
    };

    /**
     * Shared dialog, titled in onCreateView, that InquireTask reuses for its busy message when the
     * reply is empty or cannot be handled.
     */
    public MessageDialog alertDialog;

    public LoadingDialog loadingDialog;

    /**
     * Holds the running inquiry; InquireTask sets it back to null when it finishes.
     */
    public InquireTask inquireTask;
    /**
     * Inquiry id from the last reply that had an amount due, passed to BillDetailFragment under
     * "billingInquireResponse".
     */
    public String inquireId;


    public ServiceGuideFragment guideFragment;

    public static String LOG_TAG = SchoolFeeFragment.class.getName();


    public SchoolFeeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.galmevik_fragment, container, false);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ImageView ivPaymentBack = view.findViewById(R.id.ivBack);
        ivPaymentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        customerIdInput = view.findViewById(R.id.tvCustomerId);
        // Enables continue only when the input has text; the listener uses continueButton, which
        // is assigned further down, so no text change may happen before that assignment.
        customerIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                }
            }
        });


        // Filters run in array order: letters and digits are kept first, then LengthFilter caps
        // the result at 20 characters, so a 25-letter paste keeps its first 20.
        customerIdInput.setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(20)});

        LinearLayout guide = view.findViewById(R.id.guide);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the guide dialog opens, then shows
                // ServiceGuideFragment with its "service" argument set to "WATER".
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                guideFragment = new ServiceGuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "WATER");
                guideFragment.setArguments(bundle);
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });

        loadingDialog = new LoadingDialog(getActivity());
        // This local dialog hides the field of the same name until it is stored in
        // this.alertDialog; its title is set only when the dialog exposes a title view.
        final MessageDialog alertDialog = new MessageDialog(getActivity());
        alertDialog.setButtonText(this.getString(R.string.dialog_ok_button));
        if (alertDialog.titleView != null) {
            alertDialog.titleView.setText("Thông Báo");
        }
        alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NotificationCallback()));
        this.alertDialog = alertDialog;

        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog dialog;
                // Checks the network first; with text present, the task starts and the method
                // returns early, while each other branch builds a dialog for the single show()
                // call at the end.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (!TextUtils.isEmpty(customerIdInput.getText().toString())) {
                        // The constructor takes (customerId, partnerCode, serviceName), so "32" is
                        // the partner code and "GALMEVIK" the service name.
                        inquireTask = new InquireTask(customerIdInput.getText().toString(),
                                "32",
                                "GALMEVIK");
                        inquireTask.execute();
                        return;
                    } else {
                        MessageDialog builder = new MessageDialog(getContext());
                        dialog = builder;
                        builder.setTitle(SchoolFeeFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                        builder.setMessage("Vui lòng nhập mã học sinh.");

                        builder.button.setOnClickListener(new MessageDialog.DialogButtonListener(builder, new InvalidCodeCallback()));
                        builder.setButtonText(SchoolFeeFragment.this.getString(R.string.dialog_ok_button));
                    }
                } else {
                    final MessageDialog alertDialog = new MessageDialog(getActivity());

                    dialog = alertDialog;
                    dialog.setTitle(SchoolFeeFragment.this.getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(SchoolFeeFragment.this.getString(R.string.str_network));
                    alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NetworkErrorCallback()));
                    alertDialog.setButtonText(SchoolFeeFragment.this.getString(R.string.dialog_ok_button));
                }
                // Reached only in the empty-code and no-network branches, and both of them assign
                // dialog.
                dialog.show();
            }
        });
        // setOnClickListener makes a view clickable, so this call must come after it for the
        // button to start disabled; the watcher enables the button once text appears.
        continueButton.setClickable(false);

        // Fills the autocomplete from codes saved locally under the same service name and partner
        // code that the continue button sends.
        new LoadSuggestionsTask("GALMEVIK", "32").execute();

        return view;
    }

    /**
     * Runs one partner inquiry: the loading dialog shows before the request, the request runs off
     * the main thread, and onPostExecute dismisses the dialog and turns the reply into navigation
     * or a message.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public String partnerCode;
        public String customerId;
        public String serviceName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The request takes customerId, serviceName, partnerCode in that order, which differs
            // from the constructor's order; the empty fourth argument is passed as is.
            String result = FenbeNoApiClient.inquirePartner(customerId, serviceName, partnerCode, "");
            Log.d(LOG_TAG, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            loadingDialog.dismiss();
            // Clears the field so the fragment no longer refers to a finished task.
            inquireTask = null;

            BaseDialog dialog;
            // A single & evaluates both sides, which cannot throw here because
            // "".equalsIgnoreCase(null) returns false; a null or empty reply skips parsing and
            // goes to the busy message.
            if ((result != null) & !"".equalsIgnoreCase(result)) {
                try {
                    // Gson returns null for a JSON null literal, which is handled just below;
                    // malformed JSON throws and is caught at the end, which shows the busy
                    // message.
                    InquirePartnerElectricResponse inquirePartnerResponse = new Gson()
                                    .fromJson(result, InquirePartnerElectricResponse.class);

                    if (inquirePartnerResponse == null) {
                        final MessageDialog alertDialog = new MessageDialog(getContext());
                        alertDialog.setButtonText(SchoolFeeFragment.this.getContext().getString(R.string.dialog_ok_button));
                        alertDialog.setTitle(SchoolFeeFragment.this.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                        alertDialog.setMessage("Không tìm thấy dữ liệu");
                        alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NotFoundCallback()));
                        alertDialog.show();
                    } else {
                        // A null response code throws here and is caught below, so the user sees
                        // the busy message instead of a code-specific one.
                        if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Saves the code and customer name in the background on every "00"
                            // reply, even when no bill is due, so later visits can suggest the
                            // code.
                            new SaveInquiryTask(serviceName, customerId, partnerCode, inquirePartnerResponse.getNameCustomer()).execute();
                            if (inquirePartnerResponse.getBillAmount() != null) {
                                // The amount is compared as text, so only the string "0" counts as
                                // no debt; "0.00" or "000" is treated as an amount due and opens
                                // the bill screen.
                                if (!inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.dismiss();

                                    inquireId = inquirePartnerResponse.getInquireId();
                                    // Copies nine fields of the electric reply into the
                                    // bill-payment model that is handed on; fields not listed here
                                    // are not passed to the next screen.
                                    InquirePartnerResponse billResponse = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode()
                                            , inquirePartnerResponse.getDescription()
                                            , inquirePartnerResponse.getSecureCodeCode()
                                            , inquirePartnerResponse.getTransResponseId()
                                            , inquirePartnerResponse.getTransRequestId()
                                            , inquirePartnerResponse.getOptions()
                                            , inquirePartnerResponse.getServiceId()
                                            , inquirePartnerResponse.getPaymentCode()
                                            , inquirePartnerResponse.getBillAmount());

                                    Fragment billDetailFragment = new BillDetailFragment();
                                    Bundle bundle = new Bundle();
                                    // Passes the copied reply under "inquirePartnerResponse" and
                                    // the inquiry id under "billingInquireResponse"; these keys
                                    // must match what the receiving fragment reads.
                                    bundle.putSerializable("inquirePartnerResponse", billResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    billDetailFragment.setArguments(bundle);

                                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                    // The back-stack entry lets Back return to this screen;
                                    // commitAllowingStateLoss commits even if the activity has
                                    // already saved its state, as when the reply arrives late, but
                                    // the transaction can then be lost on restore.
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.fragment, billDetailFragment, null);
                                    transaction.commitAllowingStateLoss();
                                } else {
                                    final MessageDialog alertDialog = new MessageDialog(getContext());
                                    alertDialog.setButtonText(SchoolFeeFragment.this.getContext().getString(R.string.dialog_ok_button));
                                    alertDialog.setTitle(SchoolFeeFragment.this.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                                    alertDialog.setMessage("Khách hàng không còn nợ");
                                    alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new DebtClearedCallback()));
                                    alertDialog.show();
                                }
                            } else {
                                final MessageDialog alertDialog = new MessageDialog(getContext());
                                alertDialog.setButtonText(SchoolFeeFragment.this.getContext().getString(R.string.dialog_ok_button));
                                alertDialog.setTitle(SchoolFeeFragment.this.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                                alertDialog.setMessage("Không tìm thấy dữ liệu");
                                alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NoBillCallback()));
                                alertDialog.show();
                            }
                        } else {
                            final MessageDialog alertDialog = new MessageDialog(getContext());
                            alertDialog.setButtonText(SchoolFeeFragment.this.getContext().getString(R.string.dialog_ok_button));
                            alertDialog.setTitle(SchoolFeeFragment.this.getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                            // Looks up the code in ApiConstants.serviceMessages and falls back to
                            // a fixed not-found text when the map has no entry for it, such as an
                            // unknown code.
                            alertDialog.setMessage(ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()) == null
                                    ? "Không tìm thấy thông tin khách hàng"
                                    : ApiConstants.serviceMessages.get(inquirePartnerResponse.getResponseCode()));
                            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new ResponseErrorCallback()));
                            alertDialog.show();

                        }
                    }
                    // Each handled reply has already shown its own dialog or opened the bill
                    // screen, so the shared busy message below is skipped.
                    return;
                } catch (Exception e) {
                    // Any exception thrown while parsing or handling the reply lands here, and the
                    // shared alertDialog is reused.
                    dialog = alertDialog;
                }
            } else {
                dialog = alertDialog;
            }
            // Replaces whatever message the shared dialog showed last with the busy text before
            // showing it.
            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
            dialog.show();
        }

        /**
         * Stores the arguments as given, in the order customerId, partnerCode, serviceName.
         */
        public InquireTask(String customerId, String partnerCode, String serviceName) {
            this.customerId = customerId;
            this.partnerCode = partnerCode;
            this.serviceName = serviceName;
        }
    }

    /**
     * Reads saved records on a background thread and gives their customer ids to the autocomplete;
     * the execute() arguments are ignored, and both keys come from the constructor.
     */
    public class LoadSuggestionsTask extends AsyncTask<String, Void, List<BankRecord>> {

        public String serviceName;
        public String partnerCode;

        @Override
        public void onPreExecute() {

        }

        @Override
        protected List<BankRecord> doInBackground(String... params) {
            // Creates a new helper for each call with the fragment's context; the partner code is
            // the lookup's second key.
            return new CustomerDbHelper(getContext()).findCustomersByServiceAndType(serviceName, partnerCode);
        }

        @Override
        protected void onPostExecute(List<BankRecord> result) {
            // A null or empty result leaves any existing adapter in place, so the input offers no
            // new suggestions.
            if ((result!=null)&&(result.size()>0)){
                List<String> suggestions = new ArrayList<>();

                // Each record adds one entry, so duplicate customer ids in the result appear as
                // repeated suggestions.
                for (BankRecord record : result) {
                    suggestions.add(record.customerId);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getContext(),
                        android.R.layout.simple_list_item_1,
                        suggestions.toArray(new String[0])
                );

                customerIdInput.setAdapter(adapter);
            }
        }

        public LoadSuggestionsTask(String serviceName, String partnerCode) {

            this.serviceName = serviceName;
            this.partnerCode = partnerCode;
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Stores an inquired code with its customer name unless a row already exists for the same
     * service name and code, so repeated inquiries do not add rows for that pair.
     */
    public class SaveInquiryTask extends AsyncTask<String, Void, Long> {

        public final String serviceName;
        public final String customerId;
        public final String customerName;
        public final String partnerCode;

        @Override
        public void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                CustomerDbHelper db = new CustomerDbHelper(getContext());
                // Only service name and customer id are checked; partner code and name are not
                // compared, and an existing row is never updated.
                BankRecord record = db.findCustomerByServiceAndId(serviceName, customerId);
                if (record == null) {
                    return db.insertCustomerWithName(serviceName, customerId, partnerCode, "", customerName);
                }
            } catch (Exception e) {
            }
            // -1 means nothing was inserted, either because a record exists or because an
            // exception was swallowed; onPostExecute ignores the value.
            return -1L;
        }

        @Override
        protected void onPostExecute(Long result) {
        }

        public SaveInquiryTask(String serviceName, String customerId, String partnerCode, String customerName) {
            this.serviceName = serviceName;
            this.customerId = customerId;
            this.customerName = customerName;
            this.partnerCode = partnerCode;
        }

        @Override
        protected void onCancelled() {
        }
    }
}
