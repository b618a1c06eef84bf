/*
 * Collects a customer's name, phone number, ID number and ID issue date, then requests a promotion
 * code from a remote payment endpoint. onCreateView wires each text field with input filters,
 * focus-driven borders, empty-field warnings and a text watcher. Each watcher calls
 * updateAcceptButtonState, which enables the accept button only when the three text fields pass
 * its checks. Tapping accept starts PromotionCodeTask, which shows a loading dialog, signs and
 * posts the request on a background thread, then parses the JSON reply on the UI thread and
 * decides which dialog to show. The success dialog is built once up front, and its button leaves
 * the screen through the activity's back handling.
 */
package app.promotion.draw;

import com.ptrstovka.calendarview2.CalendarDay;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PaymentApiClient;
import app.util.PaymentHelper;

import com.ptrstovka.calendarview2.OnDateSelectedListener;
import app.util2.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

public class LuckyDrawFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Order id taken from the hosting activity's intent extras; it stays empty when absent and is
     * sent both in the request body and in the signed string.
     */
    public String merchantOrderId = "";
    public MessageDialog dialog;
    public Button cancelBtn;
    public Button acceptBtn;
    public EditText nameInput;
    public EditText phoneInput;
    public EditText idInput;
    public TextView invalidFullName;
    public TextView invalidPhone;
    public TextView invalidIdNumber;
    public TextView issueDateInput;
    /**
     * The sheet currently shown, kept so dateChangeListener can dismiss it once a day is picked;
     * it is replaced on every tap of the issue date field.
     */
    public CalendarDateFragment calendarFragment;
    public OnDateSelectedListener dateChangeListener;
    /**
     * Last picked date as formatted by AppUtils.formatDate; the request itself reads the issue
     * date from issueDateInput's text, which starts as today.
     */
    public String selectedIssueDate = "";
    /**
     * The ID field keeps only ASCII letters and digits, while the name field drops any character
     * that Utility.isLetterOrSpace rejects.
     */
    public InputFilter idFilter = new AlphanumericFilter();
    public final InputFilter nameFilter = new AllowedCharFilter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.lucky_draw_fragment, container, false);
        ImageView imageViewBack = mView.findViewById(R.id.ivBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        Intent intent = getActivity().getIntent();
        // getExtras() may return null, and the extra may not be a String; either exception is
        // swallowed, so merchantOrderId keeps its empty default.
        try {
            merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
        } catch (Exception e) {
        }
        // Built once here and reused by onPostExecute for a successful reply, where its message
        // view is overwritten with the promotion code; its button leaves the screen.
        dialog = new MessageDialog(getActivity()).setTitle(getString(R.string.lucky_draw_poup_title))
                .setMessage(getString(R.string.lucky_draw_poup_body))
                .setButtonText(getString(R.string.dialog_ok_button));
        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {
                getActivity().onBackPressed();
            }
        }));
        cancelBtn = mView.findViewById(R.id.cancel_btn);
        cancelBtn.setTypeface(font, Typeface.BOLD);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        acceptBtn = mView.findViewById(R.id.accept_btn);
        acceptBtn.setTypeface(font, Typeface.BOLD);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a snapshot of the field texts at tap time, with the address always sent
                // empty; the empty String array satisfies execute's varargs because doInBackground
                // ignores its parameters.
                new PromotionCodeTask(
                        nameInput.getText().toString()
                        , "", phoneInput.getText().toString()
                        , idInput.getText().toString()
                        , issueDateInput.getText().toString()).execute(new String[0]);
            }
        });
        // This must come after setOnClickListener, which marks the view clickable again; the
        // button then stays inert until updateAcceptButtonState enables it.
        acceptBtn.setClickable(false);


        final LinearLayout issueDateInputLayout = (LinearLayout) mView.findViewById(R.id.issueDateInputLayout);
        final CustomTextView invalidIssueDate = (CustomTextView) mView.findViewById(R.id.invalidIssueDate);
        issueDateInput = (CustomTextView) mView.findViewById(R.id.issueDateInput);
        // The field starts at today's date, so a request can go out without the calendar ever
        // being opened.
        issueDateInput.setText(AppUtils.formatDate(Calendar.getInstance().getTime()));
        dateChangeListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 calendarView, CalendarDay date, boolean selected) {
                // The fresh Calendar keeps the current time of day, and set replaces only year,
                // month and day with the picked values, passed through as given.
                Calendar calendar = Calendar.getInstance();
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                Date calendarDate = calendar.getTime();
                selectedIssueDate = AppUtils.formatDate(calendarDate);
                issueDateInput.setText(selectedIssueDate);

                // Null when no sheet has been opened from this fragment, for example if a
                // selection arrives without a tap on the field.
                if (calendarFragment != null) {
                    calendarFragment.dismiss();
                }
            }
        };
        issueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CalendarDateFragment reads this static field in onCreateView, so it has to be
                // assigned before show; the sheet receives the listener no other way.
                CalendarDateFragment.dateListener = dateChangeListener;
                calendarFragment = new CalendarDateFragment();
                calendarFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");
            }
        });


        final LinearLayout nameInputLayout = (LinearLayout) mView.findViewById(R.id.nameInputLayout);
        invalidFullName = mView.findViewById(R.id.invalidFullName);
        nameInput = mView.findViewById(R.id.nameInput);
        // Filters run in array order: rejected characters are stripped first, then the remaining
        // text is uppercased.
        nameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit in any of the three fields re-evaluates the accept button against all
                // of them, not just the field being typed in.
                updateAcceptButtonState(LuckyDrawFragment.this);
            }
        });

        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Blue border while focused; on losing focus the default border returns and the
                // empty-input warning is shown or hidden.
                if (b) {
                    nameInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_main));
                    // The warning changes only on focus loss, so typing into a field that shows
                    // the warning does not clear it until focus leaves again.
                    if (nameInput != null && nameInput.getText() != null &&
                            PaymentHelper.isEditTextEmpty(nameInput)) {
                        invalidFullName.setText(getResources().getString(R.string.warning_empty_input));
                        invalidFullName.setVisibility(View.VISIBLE);
                    } else {
                        invalidFullName.setVisibility(View.GONE);
                    }
                }
            }
        });

        final LinearLayout phoneInputLayout = (LinearLayout) mView.findViewById(R.id.phoneInputLayout);
        invalidPhone = mView.findViewById(R.id.invalidPhone);
        phoneInput = mView.findViewById(R.id.phoneInput);
        // No input filter here; the length range and the carrier lookup for the phone number are
        // both checked in updateAcceptButtonState.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButtonState(LuckyDrawFragment.this);
            }
        });

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same border and warning handling as the name field.
                if (b) {
                    phoneInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_main));

                    if (phoneInput != null && phoneInput.getText() != null &&
                            PaymentHelper.isEditTextEmpty(phoneInput)) {
                        invalidPhone.setText(getResources().getString(R.string.warning_empty_input));
                        invalidPhone.setVisibility(View.VISIBLE);
                    } else {
                        invalidPhone.setVisibility(View.GONE);
                    }
                }
            }
        });


        final LinearLayout idInputLayout = (LinearLayout) mView.findViewById(R.id.idInputLayout);
        invalidIdNumber = mView.findViewById(R.id.invalidIdNumber);
        idInput = mView.findViewById(R.id.idInput);
        // Pasting "ab-12 34" becomes "ab1234", then "AB1234"; LengthFilter then cuts anything over
        // 12. Its 6 characters are below the 9 that updateAcceptButtonState requires, so accept
        // stays disabled.
        idInput.setFilters(new InputFilter[]{idFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
        idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButtonState(LuckyDrawFragment.this);
            }
        });

        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same border and warning handling as the name field.
                if (b) {
                    idInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_blue));
                } else {
                    idInputLayout.setBackground(getResources().getDrawable(
                            R.drawable.custom_bg_main));

                    if (idInput != null && idInput.getText() != null &&
                            PaymentHelper.isEditTextEmpty(idInput)) {
                        invalidIdNumber.setText(getResources().getString(R.string.warning_empty_input));
                        invalidIdNumber.setVisibility(View.VISIBLE);
                    } else {
                        invalidIdNumber.setVisibility(View.GONE);
                    }
                }
            }
        });

        return mView;
    }

    /**
     * Raw AsyncTask built on the UI thread, so its loading dialog is created there; doInBackground
     * runs off that thread and passes the response text as an Object to onPostExecute. As an inner
     * class it also reads merchantOrderId and the success dialog from the fragment.
     */
    public class PromotionCodeTask extends AsyncTask {
        /**
         * Fixed at construction, so edits made to the form while a request is in flight do not
         * change it.
         */
        public final String customerName, customerAddress, phoneNumber, customerId, idIssueDate;
        public final LoadingDialog loadingDialog;

        public PromotionCodeTask(String customerName, String customerAddress, String phoneNumber, String customerId, String idIssueDate) {
            loadingDialog = new LoadingDialog(getActivity());
            this.customerName = customerName;
            this.customerAddress = customerAddress;
            this.phoneNumber = phoneNumber;
            this.customerId = customerId;
            this.idIssueDate = idIssueDate;
        }

        /**
         * The loading dialog is dismissed here as well as in onPostExecute, so it closes whether
         * the task finishes or is cancelled.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }


        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Stays empty if any step in the try block throws, and onPostExecute treats empty as a
            // network failure.
            String result = "";
            // The same getters feed both the signed string and the JSON body below, so both carry
            // identical field values.
            GetPromotionCodeRequest inquireRequest = new GetPromotionCodeRequest(
                    582L,
                    merchantOrderId,
                    customerName,
                    customerAddress,
                    phoneNumber,
                    customerId,
                    idIssueDate,
                    "Thanh toan hoa don dich vu Telco",
                    "127.0.0.0",
                    "",
                    "",
                    "GET_PROMOTION_CODE");
            /* SIGN REQUEST */
            String create_date = PaymentHelper.replaceAllPatterns("-", "", " ", "");
            // Colons are stripped and the ends trimmed from the value
            // PaymentHelper.replaceAllPatterns returns; this one string is both signed and sent as
            // CREATE_DATE.
            create_date = create_date.replaceAll(":", "");
            create_date = create_date.trim();
            // Signature input: fields joined with "|" in a fixed order, ending with a key obtained
            // from HidingUtil. Reordering fields, changing a separator or altering any value after
            // this point changes the SHA-256 hex digest stored as SECURE_CODE.
            String securec_code = inquireRequest.getAction() + "|" + inquireRequest.getMerchant_service_id() + "|" +
                    inquireRequest.getMerchant_order_id() + "|" + inquireRequest.getCustomer_name() + "|" +
                    inquireRequest.getCustomer_address() + "|" + inquireRequest.getPhone_number() + "|" +
                    inquireRequest.getCustomer_id() + "|" + inquireRequest.getId_issue_date() + "|" +
                    inquireRequest.getDescription() + "|" + create_date + "|" + inquireRequest.getClient_ip()
                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

            // Set only after signing, using the exact string that went into the signature.
            inquireRequest.setCreate_date(create_date);
            inquireRequest.setSecure_code(DeviceUtils.sha256Hex(securec_code));
            try {
                // A blocking call, which is why it runs inside doInBackground rather than on the
                // UI thread.
                HttpClient httpClient = new DefaultHttpClient();
                String GET_PROMOTION = "https://api.payment.example/rest/payment/v1.0.6/get_promotion_code";
                String json = "";
                HttpPost httpPost = new HttpPost(GET_PROMOTION);
                Log.e("------API", GET_PROMOTION);
                // The body repeats every signed field under upper-case keys, plus CREATE_DATE and
                // SECURE_CODE.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ACTION", inquireRequest.getAction());
                jsonObject.put("MERCHANT_SERVICE_ID", inquireRequest.getMerchant_service_id());
                jsonObject.put("MERCHANT_ORDER_ID", inquireRequest.getMerchant_order_id());
                jsonObject.put("CUSTOMER_NAME", inquireRequest.getCustomer_name());
                jsonObject.put("CUSTOMER_ADDRESS", inquireRequest.getCustomer_address());
                jsonObject.put("PHONE_NUMBER", inquireRequest.getPhone_number());
                jsonObject.put("CUSTOMER_ID", inquireRequest.getCustomer_id());
                jsonObject.put("ID_ISSUE_DATE", inquireRequest.getId_issue_date());
                jsonObject.put("DESCRIPTION", inquireRequest.getDescription());
                jsonObject.put("CLIENT_IP", inquireRequest.getClient_ip());
                jsonObject.put("CREATE_DATE", inquireRequest.getCreate_date());
                jsonObject.put("SECURE_CODE", inquireRequest.getSecure_code());
                json = jsonObject.toString();
                StringEntity jsonEntity = new StringEntity(json);
                httpPost.setEntity(jsonEntity);
                // Set some headers to inform server about the type of the content
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                httpPost.addHeader("Device-Info", DeviceUtils.buildDeviceId());

                // Execute POST request to the given URL
                HttpResponse httpResponse = httpClient.execute(httpPost);

                // receive response as inputStream
                InputStream inputStream = httpResponse.getEntity().getContent();

                // convert inputstream to string
                if (inputStream != null)
                    result = PaymentApiClient.readStream(inputStream);
                else
                    result = "Did not work!";

            } catch (Exception e) {
                // Network, JSON and HTTP failures all end here: they are logged, and result keeps
                // its empty value.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }
            // Returns the response body, the literal "Did not work!" for a null stream, or empty.
            // That literal is non-empty but fails to parse in onPostExecute, so it leads to the
            // busy dialog rather than the network-error one.
            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground only returns Strings, so this cast holds.
            String result = (String) o;
            // The loading dialog closes before any result dialog opens.
            loadingDialog.dismiss();
            // Four outcomes: empty result gives the network-error dialog, unparsable text gives
            // the busy dialog, code "00" gives the success dialog, and any other code gives a
            // mapped message.
            if (result != null && !"".equalsIgnoreCase(result)) {
                GetPromotionCodeResponse responseReq = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Any IOException, including a Jackson mapping error, leaves responseReq null
                    // and routes to the busy dialog below.
                    responseReq = mapper.readValue(result, GetPromotionCodeResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (responseReq != null) {
                    // With code "00", an empty promotion code shows no dialog at all and leaves
                    // the form open.
                    if (responseReq.getResponseCode().equalsIgnoreCase("00")) {
                        String promotionCode = responseReq.getPromotionCode();
                        if (!promotionCode.equalsIgnoreCase("") ) {
                            // Replaces the body text set when the dialog was built with the
                            // promotion code itself.
                            if (dialog.messageView != null) {
                                dialog.messageView.setText(promotionCode);
                                dialog.messageView.setVisibility(View.VISIBLE);
                            }
                            dialog.show();
                        }

                    } else {
                        // This local dialog shadows the success dialog field, which is left intact
                        // for a later successful reply.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.button != null) {
                            dialog.button.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        // The message comes from ApiConstants.walletMessages keyed by response
                        // code; a code with no entry falls back to the same fixed text the busy
                        // dialogs use.
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name))
                                .setMessage(ApiConstants.walletMessages.get(responseReq.getResponseCode()) != null ? ApiConstants.walletMessages.get(responseReq.getResponseCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        // The button gets a fixed skip label, and SkipDialogCallback adds no
                        // action of its own.
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SkipDialogCallback()));
                        dialog.show();
                    }
                } else {
                    // Reached when the reply text cannot be mapped to GetPromotionCodeResponse.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(com.telviren.idg.sdk.R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BusyDialogCallback()));
                    dialog.show();

                }
            } else {
                // Reached when doInBackground returned empty, meaning the request failed before
                // any body was read.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(com.telviren.idg.sdk.R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NetworkErrorDialogCallback()));
                dialog.show();

            }
        }
    }

    /**
     * Static helper called from each field's watcher. The null checks cover calls made before all
     * three fields are assigned. The name must be non-empty, DeviceUtils.getPhoneCarrier must
     * return non-empty for the phone, the phone must be 10 to 11 characters and the ID 9 to 12.
     * For example, a 10-digit phone with an 8-character ID keeps the button disabled. The issue
     * date is not checked.
     */
    public static void updateAcceptButtonState(LuckyDrawFragment fragment) {
        if (fragment.acceptBtn != null) {
            if (fragment.idInput != null && fragment.idInput.getText() != null &&
                    fragment.phoneInput != null && fragment.phoneInput.getText() != null &&
                    fragment.nameInput != null && fragment.nameInput.getText() != null &&
                    (!PaymentHelper.isEditTextEmpty(fragment.nameInput)) &&
                    !DeviceUtils.getPhoneCarrier(fragment.phoneInput.getText().toString()).equalsIgnoreCase("") &&
                    PaymentHelper.getEditTextLength(fragment.phoneInput) >= 10 &&
                    PaymentHelper.getEditTextLength(fragment.phoneInput) <= 11 &&
                    PaymentHelper.getEditTextLength(fragment.idInput) <= 12 &&
                    PaymentHelper.getEditTextLength(fragment.idInput) >= 9) {
                // Background and clickability change together, so the button looks enabled exactly
                // when it responds to taps.
                fragment.acceptBtn.setBackground(fragment.getResources().getDrawable(
                        R.drawable.ripple_effect_button_share));
                fragment.acceptBtn.setClickable(true);
            } else {
                fragment.acceptBtn.setBackground(fragment.getResources().getDrawable(
                        R.drawable.ripple_effect_button_disable));
                fragment.acceptBtn.setClickable(false);
            }
        }
    }
}
