/*
 * Collects a bill or subscriber code and a province, looks the bill up remotely, and then either
 * opens a bill-detail screen or, in auto-pay mode, runs a check-then-register sequence. The view
 * is inflated once and cached. onResume preselects a province by matching the device's last known
 * location against a province list held in the static ApiConstants.provinces, and fetches that
 * list with ProvinceListTask when it is empty. The Next button starts InquireTask. When the
 * auto-pay confirmation is accepted, CheckBillTask runs, and it may in turn run
 * RegisterPackageTask. Each task shows a LoadingDialog in onPreExecute and dismisses it in
 * onPostExecute, where all of its dialog and navigation work happens on the main thread.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import payment.ui.listeners.AcceptCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Acts as its own click listener for the Next button and the guide link; onClick tells the two
 * apart by view id.
 */
public class InquireFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and reused. onCreateView skips all setup when this is already non-null, so
     * listeners and typed text survive view re-creation.
     */
    public View contentView;
    public View contentLayout;
    public ScrollView scrollView;
    public View rootView;
    /**
     * Pixel height of the Next button's on-screen bounds. It is re-measured on every
     * adjustForKeyboard call and added to the bottom padding.
     */
    public int rectHeight = 0;
    /**
     * Root view height minus the bottom of the visible window frame, recomputed on every layout
     * pass; adjustForKeyboard treats it as the keyboard height.
     */
    public int keyboardOffset = 0;
    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when the
     * state changes rather than on every layout pass.
     */
    public boolean keyboardShown = false;

    /**
     * Obtained in onResume, and only when no usable province is selected yet.
     */
    public LocationManager locationManager;
    public static final int initialProvinceIndex = 0;

    public UIV3EditTextWithTittleNew billCodeInput;
    public UIV3ChoseServiceBox provinceChooser;
    public UIV3Button nextButton;
    /**
     * Current province choice; null means none. onResume also treats a Province with an empty id
     * as none. It is set by selectProvinceFromList and onActivityResult, and read when sending the
     * inquiry and when building the auto-pay registration request.
     */
    public Province selectedProvince = new Province();
    /**
     * Trimmed administrative-area name from reverse geocoding, which selectProvinceFromList
     * compares case-insensitively with province names. It stays at its initial value when
     * permission, location or geocoding yields nothing.
     */
    public String adminArea = "";
    /**
     * Read from the AUTOPAY argument. When true, InquireTask's success path shows the auto-pay
     * confirmation instead of the bill-detail screen.
     */
    public boolean autoPay = false;
    /**
     * The registration in flight, if any; RegisterPackageTask clears it again when it finishes or
     * is cancelled.
     */
    public RegisterPackageTask registerTask;
    /**
     * Inquiry id from the last successful inquiry, forwarded to the detail screen under the
     * billingInquireResponse key.
     */
    public String inquireId = "";

    public InquireFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only on the first inflation; later calls go straight to returning the cached
        // view.
        if (contentView == null) {
            contentView = inflater.inflate(
                    R.layout.fragment_static_step_one_new_inquire_uiv3, container, false
            );

            // A missing argument bundle leaves autoPay false, and the catch keeps any failure
            // while reading it from stopping view creation.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }

            contentLayout = contentView.findViewById(R.id.llContent);
            scrollView = contentView.findViewById(com.telviren.idg.sdk.R.id.scrollView);

            billCodeInput = contentView.findViewById(R.id.edtId);

            provinceChooser = contentView.findViewById(R.id.vcsBox);
            // The chooser starts with the placeholder string; a prefixed province name replaces it
            // once a province is picked or detected.
            provinceChooser.setServiceState(getActivity().getString(R.string.text_province1), true);
            ImageView imgRight = contentView.findViewById(R.id.imgAvatar);
            // Request code 1 is the value onActivityResult checks before reading the chosen
            // province from the result.
            provinceChooser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    startActivityForResult(intent, 1);
                }
            });

            UIV3TextView uiv3Note = contentView.findViewById(R.id.tvNote);
            // Fixed note text followed by three bullet lines. The spans below find their ranges
            // with indexOf. Every searched substring appears literally in this text, so no start
            // index is -1; setSpan would throw on a negative start if the note and the searches
            // drifted apart.
            String textNote = "Qu\u00fd kh\u00e1ch c\u00f3 th\u1ec3 thanh to\u00e1n c\u00e1c lo\u1ea1i h\u00f3a \u0111\u01a1n VNPT tr\u00ean to\u00e0n qu\u1ed1c, bao g\u1ed3m:\n" +
                    "- Internet\n" +
                    "- \u0110i\u1ec7n tho\u1ea1i c\u1ed1 \u0111\u1ecbnh\n" +
                    "- MyTV";
            SpannableString spannableStringNote = new SpannableString(textNote);
            // indexOf returns the earliest match, so only the first occurrence of the word is
            // bolded.
            spannableStringNote.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    textNote.indexOf("VNPT"),
                    textNote.indexOf("VNPT") + "VNPT".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The bullet spans start at the newline before each dash, so the bold covers the dash
            // and the label. For this line the span is 11 characters: newline, dash, space and the
            // 8-letter word.
            spannableStringNote.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    textNote.indexOf("\n- Internet"),
                    textNote.indexOf("\n- Internet") + "\n- Internet".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Same pattern: the search string and the end offset use the identical literal, so the
            // span length always equals that literal's length.
            spannableStringNote.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    textNote.indexOf("\n- \u0110i\u1ec7n tho\u1ea1i c\u1ed1 \u0111\u1ecbnh"),
                    textNote.indexOf("\n- \u0110i\u1ec7n tho\u1ea1i c\u1ed1 \u0111\u1ecbnh") + "\n- \u0110i\u1ec7n tho\u1ea1i c\u1ed1 \u0111\u1ecbnh".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableStringNote.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    textNote.indexOf("\n- MyTV"),
                    textNote.indexOf("\n- MyTV") + "\n- MyTV".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            uiv3Note.setText(spannableStringNote);

            nextButton = contentView.findViewById(R.id.btnNext);
            // Both the Next button and the guide link route to this fragment's onClick.
            nextButton.setOnClickListener(this);
            contentView.findViewById(R.id.tvGuide).setOnClickListener(this);

            billCodeInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small,
                    R.drawable.uiv3_boder_focus_width_small);
            billCodeInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Every keystroke re-runs updateNextButtonState, so Next is enabled as soon as the
            // field is non-empty and a province with an id is set.
            billCodeInput.setTitleHintAndWatcher("M\u00E3 thanh to\u00E1n/s\u1ED1 thu\u00EA bao",
                    "Nh\u1EADp m\u00E3 thanh to\u00E1n/s\u1ED1 thu\u00EA bao", new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            updateNextButtonState();
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

            LoadingDialog progressDialog = new LoadingDialog(getActivity());

            rootView = contentView.findViewById(R.id.root);
            // Runs after every layout pass of the window and infers the soft keyboard's state from
            // how much of the root height is left uncovered.
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    Rect r = new Rect();
                                    rootView.getWindowVisibleDisplayFrame(r);
                                    // Despite its name, heightDiff holds the full root height; the
                                    // difference is taken on the next line. Example: a 2000 px
                                    // root and a visible frame whose bottom is 1200 px give
                                    // keyboardOffset 800. That is above the 300 px threshold, so
                                    // the keyboard counts as shown.
                                    int heightDiff = rootView.getRootView()
                                            .getHeight();
                                    keyboardOffset = heightDiff - r.bottom;
                                    // the keyboard counts as shown once it covers more than 15% of the root height
                                    if (heightDiff * 0.15 >= keyboardOffset) {
                                        // Acts only on a transition, so repeated layout passes
                                        // with the keyboard still open do not reapply the padding
                                        // or scroll again.
                                        if (keyboardShown) {
                                            keyboardShown = false;
                                            adjustForKeyboard(false);
                                        }
                                    } else {
                                        if (!keyboardShown) {
                                            keyboardShown = true;
                                            adjustForKeyboard(true);
                                        }
                                    }
                                }

                            });
            // Applies the enable rule once before any typing or province choice, so the button's
            // starting state matches the empty inputs.
            updateNextButtonState();
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detection runs only while no usable province is selected, so a choice returned to
        // onActivityResult is not replaced when the fragment resumes after the picker closes.
        if (selectedProvince == null || TextUtils.isEmpty(selectedProvince.getProvinceId())) {
            locationManager = (LocationManager) getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheck2 = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both location permissions must already be granted, and nothing here requests them.
            // Without them adminArea stays unchanged, and the province is still chosen from the
            // list below.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED
                    && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                Location bestResult = null;
                // Takes the cached fix of each enabled provider without waiting for a new one, and
                // keeps the one with the smallest accuracy radius. Example: fixes reporting 30 m
                // and 12 m keep the 12 m fix. Providers with no cached fix are skipped.
                for (String provider : locationManager
                        .getProviders(true)) {
                    Location l = locationManager
                            .getLastKnownLocation(provider);
                    if (l == null)
                        continue;
                    if (bestResult == null
                            || l.getAccuracy() < bestResult.getAccuracy()) {
                        bestResult = l;
                    }
                }

                if (bestResult != null) {
                    double lat = bestResult.getLatitude();
                    double lng = bestResult.getLongitude();
                    Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);
                    Geocoder geocoder = new Geocoder(getContext(),
                            Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // Asks for at most one address. An IOException is logged and leaves
                        // addresses null, which leads to the else branch below.
                        addresses = geocoder
                                .getFromLocation(lat, lng, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null) {
                        // get(0) throws on an empty result list; the catch absorbs that, and
                        // adminArea keeps its previous value.
                        try {
                            Log.e("---ADDRESS", addresses.toString());
                            String doorNo = addresses.get(0).getAddressLine(0);
                            String place = addresses.get(0).getLocality();
                            String province = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String code = addresses.get(0).getPostalCode();
                            String knowName = addresses.get(0).getFeatureName();
                            // Only a non-null, non-empty area name replaces adminArea.
                            if (!"".equalsIgnoreCase(province) && province != null) {
                                adminArea = province.trim();
                            }
                            Log.e("---LOCATION", doorNo + "/" + place + "/" + province + "/" + country + "/" + code + "/" + knowName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }

                } else {
                    Log.e("---LOCATION", "location=null");
                }
            }
            // The province list lives in the static ApiConstants.provinces and is fetched only
            // while it is null or empty. Otherwise selection runs at once against the cached list.
            if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0)
                selectProvinceFromList();
            else
                new ProvinceListTask().execute();
        }
    }

    /**
     * Loads the province list on a background thread, stores it in the shared static list, and
     * then selects a province.
     */
    public class ProvinceListTask extends AsyncTask<String, Void, String> {
        /**
         * Bound to the fragment's context when the task object is constructed, not when it
         * executes.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(
                getContext());

        public ProvinceListTask() {
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(final String outStr) {
            progressDialog.dismiss();
            // Null and empty results are both dropped. equalsIgnoreCase with a null argument
            // returns false, so the non-short-circuit & does not throw on null.
            if (outStr != null & !"".equalsIgnoreCase(outStr)) {
                ProvinceResponse out = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse failure is only logged; out stays null and nothing further happens.
                    out = mapper.readValue(outStr, ProvinceResponse.class);
                } catch (IOException e1) {
                    Log.e("-----LOI: ", e1.getMessage());
                }
                // Only response code "00" with a non-empty list counts as success. Any other
                // outcome leaves the previous list and the current selection untouched and shows
                // no message.
                if (out != null && "00".equalsIgnoreCase(out.getResponseCode()) &&
                        out.getProvincesList() != null && out.getProvincesList().size() > 0) {
                    List<Province> provinces = out.getProvincesList();
                    // Replaces the shared list with a fresh copy, element by element, so later
                    // onResume calls see a non-empty list and skip the fetch.
                    ApiConstants.provinces = new ArrayList<>();
                    for (int i = 0; i < provinces.size(); i++) {
                        Province p = provinces.get(i);
                        ApiConstants.provinces.add(p);
                    }
                    selectProvinceFromList();
                }


            }

        }

        @Override
        public String doInBackground(String... arg0) {
            // Any exception from the client keeps the empty-string default, which onPostExecute
            // treats as no data.
            String result = "";
            try {
                result = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {
            }
            Log.e("------OUT", String.valueOf(result));
            return result;
        }
    }

    //add for keyboard
    public void adjustForKeyboard(boolean keyboardVisible) {
        // Measures the Next button each call, because its bounds can change with layout. When the
        // keyboard opens and the code field has focus, the bottom padding becomes keyboard height
        // plus button height plus 84 dp in pixels, and the view scrolls to the field's top.
        // Example: an 800 px keyboard, a 150 px button and 84 dp converted to 252 px give 1202 px
        // of padding. Closing the keyboard resets the padding to zero.
        RectF rect = AppUtils.getScreenBounds(nextButton);
        this.rectHeight = (int) Math.abs(rect.top - rect.bottom);
        if (keyboardVisible) {
            // If the keyboard opens while another view has focus, nothing changes.
            if (billCodeInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keyboardOffset + rectHeight + AppUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, billCodeInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sends the bill inquiry for the entered code and selected province, then routes the reply.
     * Codes "00" and "08" lead to the detail screen or the auto-pay confirmation; any other result
     * leads to a message dialog.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final InquireFragment owner = InquireFragment.this;
        public final LoadingDialog progressDialog = new LoadingDialog(
                getContext());
        public final String customerId;
        public String provinceId;
        public final String serviceType;

        /**
         * Trims its arguments, so the code, province id and service type must be non-null. onClick
         * constructs the task only after checking that the province id is non-null.
         */
        public InquireTask(String p, String c, String t, String m) {
            this.provinceId = p.trim();
            this.serviceType = t.trim();
            this.customerId = c.trim();
            m.trim();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(final String outStr) {
            progressDialog.dismiss();
            // A null or empty body means the request returned nothing. A not-found notice is shown
            // and no parsing is attempted.
            if (!(outStr != null & !"".equalsIgnoreCase(outStr))) {
                OneButtonDialog alert = new OneButtonDialog(getContext());
                alert.setTitle("Thông Báo");
                if (alert.messageText != null)
                    alert.messageText.setText("Không tìm thấy dữ liệu");
                alert.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog
                        .PositiveClickListener(alert, (droppedView) ->
                {
                }));
                alert.show();
                return;
            }
            InquireResponseV2 out = null;

            try {
                Gson parser = new Gson();
                // A malformed body makes Gson throw. The catch logs it and out stays null, which
                // falls through to the not-found notice at the end.
                Object parsed = parser.fromJson(outStr, (Type) InquireResponseV2.class);
                out = (InquireResponseV2) parsed;
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (out != null) {
                // "00" and "08" both count as a found customer. They differ only in the
                // non-auto-pay branch, where "08" skips the amount check and the bill-detail
                // conversion.
                if (out.getResponseCode() != null && out.getResponseCode().equalsIgnoreCase("00")) {
                    progressDialog.dismiss();
                    // In auto-pay mode no bill screen opens. The customer is shown in a
                    // confirmation sheet, and accepting it starts CheckBillTask.
                    if (autoPay) {
                        String customerNum = customerId;
                        try {
                            // Prefers the payment code returned in the response over the code the
                            // user typed; a null or empty value keeps the typed code.
                            if (out.getPaymentCode() != null && !TextUtils.isEmpty(out.getPaymentCode())) {
                                customerNum = out.getPaymentCode();
                            }
                        } catch (Exception e) {

                        }
                        // Copied into final locals so the anonymous callback can capture them
                        // after this method returns.
                        final String paymentCode = customerNum;
                        final InquireResponseV2 inquireResponse = out;
                        AppUtils.showAutopayConfirmSheet(getContext(), "\u0110\u0103ng K\u00FD Thanh To\u00E1n T\u1EF1 \u0110\u1ED9ng ", out.getServiceCode(), selectedProvince.getProvinceId(), customerNum, out.getNameCustomer(), new AcceptCallback() {
                            @Override
                            public void onReceiver(boolean isAccept) {
                                if (isAccept) {
                                    // Runs once the user answers the sheet. Declining does
                                    // nothing. Accepting starts CheckBillTask with bill id 6 and
                                    // the captured service code, customer name and payment code.
                                    InquireFragment.this.new CheckBillTask(6L, inquireResponse.getServiceCode(), inquireResponse.getNameCustomer(), paymentCode).execute();
                                }
                            }
                        });
                    } else {
                        // A success code without an amount is still reported as not found, and the
                        // detail screen is not opened.
                        if (out.getBillAmount() == null) {
                            OneButtonDialog alert = new OneButtonDialog(getContext());
                            alert.setTitle("Th\u00F4ng B\u00E1o");
                            if (alert.messageText != null)
                                alert.messageText.setText("Kh\u00F4ng t\u00ECm th\u1EA5y d\u1EEF li\u1EC7u");
                            alert.positiveButton.setText(LocalizedText.localize("\u0110\u1ED3ng \u00DD"));
                            alert.positiveButton.setOnClickListener(new OneButtonDialog
                                    .PositiveClickListener(alert, (droppedView) ->
                            {
                            }));
                            alert.show();
                        } else {
                            // billDetails is parsed a second time, through the type token, into a
                            // list of BillDetailV2. Each item is passed to
                            // PaymentHelper.fillBillDetail together with a fresh BillDetail and
                            // the output list, and that list then replaces the response's details.
                            // A null parse result leaves an empty list.
                            Type listType = new BillDetailListToken().getType();
                            List<BillDetailV2> details = new Gson().fromJson(out.billDetails, listType);
                            List<BillDetail> newDetails = new ArrayList<>();
                            if (details != null) {
                                for (BillDetailV2 dt : details) {
                                    BillDetail newDetail = new BillDetail();
                                    PaymentHelper.fillBillDetail(dt, newDetail, newDetails, newDetail);
                                }
                            }
                            out.setBillDetails(newDetails);

                            // Kept on the fragment and also passed to the next screen under the
                            // billingInquireResponse key.
                            inquireId = out.getInquireId();
                            // This InquireResponse carries only the amount; the full V2 response
                            // goes to PaymentHelper.InquireResponser as separate arguments.
                            InquireResponse inquiresResponse = new InquireResponse();
                            inquiresResponse.setBillAmount(out.getBillAmount());

                            BillPaymentDetailFragment inquireFinishFrg = PaymentHelper.InquireResponser(inquiresResponse, customerId, out, out);


                            // The province name gets the same fixed prefix as the chooser label.
                            // provinceId, serviceType and customerId are the trimmed values this
                            // task sent.
                            Bundle bundle = new Bundle();
                            bundle.putString("provinceName", "VNPT " + selectedProvince.getProvinceName());
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh to\u00E1n c\u01B0\u1EDBc vi\u1EC5n th\u00F4ng");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", inquiresResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            inquireFinishFrg.setArguments(bundle);
                            // Replaces whatever occupies R.id.fragment in the host activity with
                            // the detail screen.
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null,
                                    R.id.fragment, inquireFinishFrg, null);
                        }
                    }
                } else if (out.getResponseCode() != null && out.getResponseCode().equalsIgnoreCase("08")) {
                    // Same auto-pay flow as the "00" branch, with the same payment-code preference
                    // and bill id 6.
                    if (autoPay) {
                        String customerNum = customerId;
                        try {
                            if (out.getPaymentCode() != null && !TextUtils.isEmpty(out.getPaymentCode())) {
                                customerNum = out.getPaymentCode();
                            }
                        } catch (Exception e) {
                        }
                        final String paymentCode = customerNum;
                        final InquireResponseV2 inquireResponse = out;
                        AppUtils.showAutopayConfirmSheet(getContext(), "\u0110\u0103ng K\u00FD Thanh To\u00E1n T\u1EF1 \u0110\u1ed9ng ", out.getServiceCode(), selectedProvince.getProvinceId(), customerNum, out.getNameCustomer(), new AcceptCallback() {
                            @Override
                            public void onReceiver(boolean isAccept) {
                                if (isAccept) {
                                    InquireFragment.this.new CheckBillTask(6L, inquireResponse.getServiceCode(), inquireResponse.getNameCustomer(), paymentCode).execute();
                                }
                            }
                        });
                    } else {
                        // Unlike the "00" branch, billDetails is not converted, and a null amount
                        // goes to the detail screen unchanged.
                        inquireId = out.getInquireId();
                        InquireResponse inquiresResponse = new InquireResponse();
                        inquiresResponse.setBillAmount(out.getBillAmount());

                        BillPaymentDetailFragment inquireFinishFrg = PaymentHelper.InquireResponser(inquiresResponse, customerId, out, out);


                        Bundle bundle = new Bundle();
                        bundle.putString("provinceName", "VNPT " + selectedProvince.getProvinceName());
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("serviceName", "Thanh to\u00E1n c\u01B0\u1EDBc vi\u1EC5n th\u00F4ng");
                        bundle.putString("customerId", customerId);
                        bundle.putSerializable("inquireResponse", inquiresResponse);
                        bundle.putString("billingInquireResponse", inquireId);
                        inquireFinishFrg.setArguments(bundle);
                        PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null,
                                R.id.fragment, inquireFinishFrg, null);
                    }
                } else {
                    // Any other code is looked up in the ApiConstants.walletMessages map, keyed by
                    // response code. A code with no entry falls back to a fixed customer-not-found
                    // text.
                    OneButtonDialog alert = new OneButtonDialog(getContext());
                    alert.setTitle("Th\u00F4ng B\u00E1o");
                    alert.setMessage((ApiConstants.walletMessages.get(out.getResponseCode()) == null) ? "Kh\u00F4ng t\u00ECm th\u1EA5y th\u00F4ng tin kh\u00E1ch h\u00E0ng"
                            : ApiConstants.walletMessages.get(out.getResponseCode()));
                    alert.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00DD"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog
                            .PositiveClickListener(alert, (droppedView) ->
                    {
                    }));
                    alert.show();
                }
            } else {
                // Reached when the body was non-empty but could not be parsed.
                OneButtonDialog alert = new OneButtonDialog(getContext());
                alert.setTitle("Th\u00F4ng B\u00E1o");
                if (alert.messageText != null)
                    alert.messageText.setText("Không tìm thấy dữ liệu");
                alert.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00DD"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog
                        .PositiveClickListener(alert, (droppedView) ->
                {
                }));
                alert.show();
            }

        }

        /**
         * A cancelled task skips onPostExecute, so the loading dialog is closed here instead.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Blocks on the network call and always passes an empty last argument. The service
            // type is whatever the constructor received; onClick supplies "1".
            String result = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceType, "");

            Log.e("------OUT", String.valueOf(result));
            return result;
        }
    }

    /**
     * Handles the province picker started with request code 1; a non-OK result leaves the
     * selection alone. With RESULT_OK, the Province stored under provinceObject becomes the
     * selection with a prefixed label. If it is missing, or data or its extras is null, the caught
     * exception leaves it null; the selection is then cleared and the placeholder restored, which
     * disables Next.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                Province updatedProvince = null;
                try {
                    updatedProvince = (Province) data.getExtras().getSerializable("provinceObject");
                } catch (Exception e) {
                }
                if (updatedProvince != null) {
                    provinceChooser.setServiceState("VNPT " + updatedProvince.getProvinceName(), true);
                    selectedProvince = updatedProvince;
                } else {
                    provinceChooser.setServiceState(getActivity().getString(R.string.text_province1), true);
                    selectedProvince = null;
                }
                updateNextButtonState();
            }
        }
    }

    /**
     * Next is enabled only when the code is non-empty and a selected province has a non-null id;
     * any other state disables it.
     */
    public final void updateNextButtonState() {
        if (TextUtils.isEmpty(billCodeInput.getText()) || selectedProvince == null || selectedProvince.getProvinceId() == null) {
            nextButton.setEnabledState(false, false);
        } else {
            nextButton.setEnabledState(true, true);
        }
    }

    /**
     * Walks the shared list. An entry matching a fixed province name is selected when the loop
     * reaches it but does not stop the loop, so it acts as a default. The first entry matching
     * adminArea is selected and ends the loop. Example: fixed name at index 3 and geocoded name at
     * 10 selects index 10. With the geocoded name at 2, the loop stops before index 3. With no
     * adminArea match, the fixed entry wins if present.
     */
    public final void selectProvinceFromList() {
        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
            if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("H\u00E0 N\u1ED9i")) {
                selectedProvince = ApiConstants.provinces.get(i);
                provinceChooser.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(selectedProvince.getProvinceName()).toString(), true);
            } else {
                if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(adminArea)) {
                    // If updating the label throws, the selection is cleared and the placeholder
                    // is shown; the loop still ends.
                    try {
                        selectedProvince = ApiConstants.provinces.get(i);
                        provinceChooser.setServiceState("VNPT " + selectedProvince.getProvinceName(), true);
                    } catch (Exception e) {
                        provinceChooser.setServiceState(getActivity().getString(R.string.text_province1), true);
                        selectedProvince = null;
                    }
                    break;
                }
            }
        }


    }

    /**
     * The guide link opens a help sheet through AppUtils. Next runs the inquiry only after the
     * network and input checks pass.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tvGuide) {
            AppUtils.showPaymentGuideSheet(getContext());
        }
        if (id == R.id.btnNext) {
            // The network is checked before the input, so an offline tap with an empty field shows
            // the network message.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Re-checks the inputs even though the button is disabled without them. A selected
                // province with a null id makes the tap do nothing, with no message.
                if (billCodeInput.getText() != null && !"".equalsIgnoreCase(billCodeInput.getText()) && selectedProvince != null) {
                    // The typed code passes through AppUtils.removeVietnameseDiacritics and is
                    // then trimmed by InquireTask. The service type "1" and the empty fourth
                    // argument are fixed.
                    if (selectedProvince.getProvinceId() != null)
                        new InquireTask(selectedProvince.getProvinceId(), AppUtils.removeVietnameseDiacritics(billCodeInput.getText()), "1", "").execute();
                } else {
                    OneButtonDialog alert = new OneButtonDialog(getContext());
                    alert.setTitle("Th\u00F4ng B\u00E1o");
                    if (alert.messageText != null)
                        alert.messageText.setText("Vui l\u00F2ng \u0111i\u1EC1n m\u00E3 thanh to\u00E1n.");
                    alert.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00DD"));
                    alert.positiveButton.setOnClickListener(new OneButtonDialog
                            .PositiveClickListener(alert, new DismissClickListener()));
                    alert.show();
                }

            } else {
                // Uses the activity as the dialog's context. The button's follow-up is
                // NetworkErrorClickListener, whose onClick body is empty.
                OneButtonDialog alert = new OneButtonDialog(getActivity());
                alert.setTitle("Th\u00F4ng B\u00E1o");
                alert.setMessage(getString(R.string.str_network));
                alert.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00DD"));
                alert.positiveButton.setOnClickListener(new OneButtonDialog
                        .PositiveClickListener(alert, new NetworkErrorClickListener()));
                alert.show();
            }
        }
    }

    /**
     * Checks the bill against the current wallet. Depending on the error code, it then registers
     * auto-pay, asks for confirmation first, ends the session, or shows the server's message.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final InquireFragment fragment = InquireFragment.this;
        public LoadingDialog progressDialog = new LoadingDialog(
                getActivity());
        /**
         * Both callers in InquireTask pass 6.
         */
        public long billId;
        public String serviceCode;
        public String customerName;
        public String paymentCode;

        public CheckBillTask(long billId, String serviceCode, String customerName, String paymentCode) {
            this.billId = billId;
            this.serviceCode = serviceCode;
            this.customerName = customerName;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final CheckBillResponse rs) {
            progressDialog.dismiss();
            // A null response or a null error code, from a failed call or an unparseable body,
            // shows the generic busy message.
            if (rs != null && rs.getErrorCode() != null) {
                if (rs.getErrorCode().equalsIgnoreCase("00")) {
                    // The request combines: an id from PaymentHelper.uuidWithSuffix; a string from
                    // PaymentHelper.replaceAllPatterns with colons then removed; the session phone
                    // and wallet id; the service code and customer name from the inquiry; the
                    // fixed values "6", 1, "APP", 0 and 0; and the selected province. The task is
                    // stored in registerTask before it starts.
                    RegisterMemberListPackageRequest in = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), "")
                            , PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(getActivity()).getPhone(), "6",
                            SessionManager.getInstance(getActivity()).getWalletId() + "", 1, serviceCode, "APP", 0L, 0L, customerName, selectedProvince.getProvinceId(), selectedProvince.getProvinceName());
                    registerTask = new RegisterPackageTask(in);
                    registerTask.execute();
                } else if (rs.getErrorCode().equalsIgnoreCase("35")) {
                    TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageText != null)
                        dialog.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    // Despite its class name, this listener wrapper is attached to the negative
                    // button.
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Bạn cần đến chi nhánh VNPT gần nhất để kiểm tra thanh toán tự động dịch vụ Hóa đơn này đang liên kết với dịch vụ nào của ví."
                                );
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog
                                    .PositiveClickListener(dialog, (droppedView) ->
                            {
                            }));
                            dialog.show();
                        }
                    }));
                    // Reads selectedProvince when the button is tapped, not when the dialog
                    // opened.
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RegisterMemberListPackageRequest in = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), "")
                                    , PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(getActivity()).getPhone(), "6",
                                    SessionManager.getInstance(getActivity()).getWalletId() + "", 1, serviceCode, "APP", 0L, 0L, customerName, selectedProvince.getProvinceId(), selectedProvince.getProvinceName());
                            registerTask = new RegisterPackageTask(in);
                            registerTask.execute();
                        }
                    }));
                    dialog.show();
                } else if (rs.getErrorCode().equalsIgnoreCase("112")
                        || rs.getErrorCode().equalsIgnoreCase("111")
                        || rs.getErrorCode().equalsIgnoreCase("102")
                        || rs.getErrorCode().equalsIgnoreCase("900")
                ) {
                    // These four codes mark the session as logged out before informing the user;
                    // the dialog's button does nothing further.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);

                    MessageDialog alert = new MessageDialog(getActivity());
                    alert.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    alert.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    alert.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    alert.show();
                } else if (rs.getErrorCode().equalsIgnoreCase("34")) {
                    // Code 34 shows the server's description, or the busy fallback when it is
                    // null. Its button opens AutopayOpenActivity for this service code.
                    MessageDialog alert = new MessageDialog(getActivity());
                    if (alert.positiveButton != null) {
                        alert.positiveButton.setText("Đồng Ý");
                        alert.positiveButton.setVisibility(View.VISIBLE);
                    }


                    alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    alert.setMessage((rs.getErrorDescription() != null) ? rs.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AutopayOpenActivity.startAutopayOpenActivity(getContext(), serviceCode);
                        }
                    }));
                    alert.show();
                } else {
                    // Every other code shows the server's description or the busy fallback, behind
                    // a close button with no further action.
                    MessageDialog alert = new MessageDialog(getActivity());
                    if (alert.positiveButton != null) {
                        alert.positiveButton.setText("Đóng");
                        alert.positiveButton.setVisibility(View.VISIBLE);
                    }


                    alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    alert.setMessage((rs.getErrorDescription() != null) ? rs.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    alert.show();
                }
            } else {
                // Same busy message and empty button action as a session-free failure.
                MessageDialog alert = new MessageDialog(getActivity());
                alert.setPositiveText(getString(R.string.dialog_ok_button));
                alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                alert.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }));
                alert.show();
            }

        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... arg0) {

            // Blocks on AppUtils.checkBill with the session's wallet id. A null body makes Gson
            // return null, and a malformed one throws and is caught; onPostExecute reports both as
            // busy.
            String result = AppUtils.checkBill(billId, serviceCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse rs;
            try {
                rs = new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                rs = null;
            }
            return rs;
        }

    }

    /**
     * Submits the auto-pay registration request built by CheckBillTask and reports the outcome in
     * dialogs.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest registerMemberListPackageRequest) {
            this.request = registerMemberListPackageRequest;
        }


        @Override
        public void onCancelled() {
            // Clearing registerTask here and in onPostExecute keeps it non-null only while a
            // registration is running.
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse rs) {

            registerTask = null;
            progressDialog.dismiss();
            if (rs != null && rs.getErrorCode() != null) {
                // On success, the confirmation's button opens AutopayOpenActivity and then
                // finishes the host activity, leaving this screen.
                if (rs.getErrorCode().equalsIgnoreCase("00")) {

                    OneButtonDialog alert = new OneButtonDialog(getContext());
                    alert.setTitle("\u0110\u0103ng K\u00FD Th\u00E0nh C\u00F4ng");
                    if (alert.messageText != null)
                        alert.messageText.setText("B\u1EA1n \u0111\u00E3 \u0111\u0103ng k\u00FD thanh to\u00E1n t\u1EF1 \u0111\u1ed9ng th\u00E0nh c\u00F4ng.");
                    alert.positiveButton.setText(LocalizedText.localize("\u0110\u00E3 Hi\u1EC3u"));
                    alert.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    alert.positiveButton.setOnClickListener(new OneButtonDialog
                            .PositiveClickListener(alert, (droppedView) ->
                    {
                        AutopayOpenActivity.startAutopayOpenActivity(getContext());
                        getActivity().finish();
                    }));
                    alert.show();

                } else if (rs.getErrorCode().equalsIgnoreCase("112")
                        || rs.getErrorCode().equalsIgnoreCase("111")
                        || rs.getErrorCode().equalsIgnoreCase("102")
                        || rs.getErrorCode().equalsIgnoreCase("900")
                ) {
                    // Same session-ending codes and handling as in CheckBillTask.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog alert = new MessageDialog(getActivity());
                    alert.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    alert.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    alert.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    alert.show();
                } else {
                    // Every other code shows the server's description or the busy fallback.
                    MessageDialog alert = new MessageDialog(getActivity());
                    if (alert.positiveButton != null) {
                        alert.positiveButton.setText("Đồng Ý");
                        alert.positiveButton.setVisibility(View.VISIBLE);
                    }

                    alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    alert.setMessage((rs.getErrorDescription() != null) ? rs.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }));
                    alert.show();
                }
            } else {
                // Reached when the call failed or the body could not be parsed.
                MessageDialog alert = new MessageDialog(getActivity());
                alert.setPositiveText(getString(R.string.dialog_ok_button));
                alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                alert.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alert.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(alert, new Button.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }));
                alert.show();
            }

        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... arg0) {
            // Parsed the same way as in CheckBillTask: any Gson failure yields null, which is
            // reported as busy.
            String result = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse rs;
            try {
                rs = new Gson().fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                rs = null;
            }
            return rs;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView returns this same view instance, and a view can have only one parent, so it
        // is detached here. Only contentView leaves that parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();

            // A view that was never attached has no parent, so nothing is removed.
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }
}
