/*
 * Lets the user pick a province and enter a payment code or subscriber number, then runs a bill
 * inquiry in a background task and routes the answer. On resume, while no province id is chosen,
 * the province is guessed from the device's last known location. That guess is matched against the
 * shared ApiConstants.provinces cache, which ProvinceLoadTask fills when it is empty. A banner
 * passed in the arguments then fills the form and starts one inquiry. Results open
 * BillPaymentDetailFragment or, in AUTOPAY mode, a confirm sheet; CheckBillTask and
 * RegisterAutoPayTask carry auto-payment registration and share selectedProvince and registerTask.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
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
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.map.ObjectMapper;
import androidx.core.content.ContextCompat;

public class MytvBillInquiryFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code that ties the picker started from provinceBox to the result handled in
     * onActivityResult; both sides must use this value.
     */
    private static final int PROVINCE_REQUEST = 1;
    public UIV3Button nextButton;
    public UIV3ChoseServiceBox provinceBox;
    public UIV3EditTextWithTittleNew paymentCodeInput;

    public LocationManager locationManager;
    /**
     * Starts as an empty Province, so its id is empty and onResume tries the location match on the
     * first resume. It becomes null when the picker returns nothing usable; then onResume no
     * longer auto-selects and the Next button stays disabled.
     */
    public Province selectedProvince = new Province();
    /**
     * Administrative area name from reverse geocoding, compared case-insensitively with province
     * names; it stays an empty string when no address is found.
     */
    public String userProvinceName = "";
    /**
     * Inquiry id from the latest inquiry result, handed to the detail fragment under the key
     * billingInquireResponse.
     */
    public String inquireId = "";
    /**
     * Banner read from the arguments. It is applied once, after the province list is available,
     * and then set to null so later resumes do not repeat its inquiry.
     */
    public GetBannerData banner;

    /**
     * Set from the AUTOPAY argument. When true, inquiry results with codes 00 or 08 open the
     * auto-payment confirm sheet instead of the bill detail screen.
     */
    public boolean autoPayEnabled = false;

    /**
     * Holds the registration task while it runs; RegisterAutoPayTask clears it when it finishes or
     * is cancelled.
     */
    public RegisterAutoPayTask registerTask;
    public View rootLayout;
    public View contentLayout;
    public ScrollView scrollView;
    /**
     * Height of the Next button in pixels, measured again on each adjustForKeyboard call.
     */
    public int buttonHeight = 0;
    /**
     * Height hidden below the visible window frame, updated by the global layout listener on every
     * layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * View inflated once and returned by every later onCreateView, so the fields and listeners set
     * up there survive the view being destroyed and recreated.
     */
    public View cachedView;
    /**
     * Last keyboard state seen by the layout listener; it lets adjustForKeyboard run only when the
     * state changes, not on every layout pass.
     */
    public boolean keyboardVisible = false;

    @Override
    public void onClick(View v) {
        // Both id checks below run for every click. The ids differ, so at most one branch acts,
        // and opening the guide sheet does not return early.
        int id = v.getId();

        if (id == R.id.tvGuide) {
            AppUtils.showPaymentGuideSheet(getContext());
        }

        if (id == R.id.btnNext) {
            // The checks run in order: network first, then a filled code and a non-null province,
            // and only then the inquiry. Each failure shows a one-button dialog and returns.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                BaseDialog baseDialog = new OneButtonDialog(getActivity());
                baseDialog.setDialogTitle("Thông Báo");
                baseDialog.setDialogMessage(getString(R.string.str_network));
                OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                oneButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListenerSecond()));
                oneButtonDialog.showDialog();
                return;
            } else if (paymentCodeInput.getText() == null || "".equalsIgnoreCase(paymentCodeInput.getText()) || selectedProvince == null) {
                BaseDialog baseDialog = new OneButtonDialog(getContext());
                baseDialog.setDialogTitle("Thông Báo");
                OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Vui lòng điền mã thanh toán.");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
                oneButtonDialog.showDialog();
                return;
            } else if (selectedProvince.getProvinceId() != null) {
                // The inquiry runs on an AsyncTask. InquireBillTask.onPostExecute chooses between
                // the detail screen, the auto-payment sheet and an error dialog.
                new InquireBillTask(selectedProvince.getProvinceId(), AppUtils.normalizeCode(paymentCodeInput.getText()), "1", "").execute(new String[0]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-selection runs only while a province object exists with an empty id, so a province
        // picked by the user or by the banner is not overwritten on later resumes. A null
        // selectedProvince skips this whole block.
        if (selectedProvince != null && TextUtils.isEmpty(selectedProvince.getProvinceId())) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            int fineLocation = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION");
            int coarseLocation = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION");
            // Both fine and coarse permissions must be granted. Otherwise the location lookup is
            // skipped, but the province list is still loaded and matched, which falls back to Hà
            // Nội.
            if (fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED) {
                List<String> providers = locationManager.getProviders(true);
                Location location = null;
                // Keep the most accurate last known location among the enabled providers
                for (String provider : providers) {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                    if (lastKnownLocation != null && (location == null || lastKnownLocation.getAccuracy() < location.getAccuracy())) {
                        location = lastKnownLocation;
                    }
                }
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Log.e("---LOCATION", "lat=" + latitude + " lng=" + longitude);
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    List<Address> list = null;
                    try {
                        // Reverse geocoding asks for at most one address. An IOException leaves
                        // list null, so only the addresses=null log follows.
                        list = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (list != null) {
                        try {
                            Log.e("---ADDRESS", list.toString());
                            // An empty address list makes get(0) throw; the catch below absorbs it
                            // and userProvinceName stays unchanged.
                            String addressLine = list.get(0).getAddressLine(0);
                            String locality = list.get(0).getLocality();
                            String adminArea = list.get(0).getAdminArea();
                            String countryName = list.get(0).getCountryName();
                            String postalCode = list.get(0).getPostalCode();
                            String featureName = list.get(0).getFeatureName();
                            // Only a non-empty admin area replaces userProvinceName, and the
                            // trimmed value is what matchProvinceByLocation compares with province
                            // names.
                            if (!"".equalsIgnoreCase(adminArea) && adminArea != null) {
                                userProvinceName = adminArea.trim();
                            }
                            Log.e("---LOCATION", addressLine + "/" + locality + "/" + adminArea + "/" + countryName + "/" + postalCode + "/" + featureName);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }
                } else {
                    Log.e("---LOCATION", "location=null");
                }
            }
            // The province list is a static cache in ApiConstants. When it is empty,
            // ProvinceLoadTask fetches it and runs the same matching and banner steps in its
            // onPostExecute; otherwise they run here directly.
            if (ApiConstants.provinces == null || ApiConstants.provinces.size() <= 0) {
                new ProvinceLoadTask().execute(new String[0]);
            } else {
                matchProvinceByLocation();
                if (banner != null) {
                    applyBannerData();
                    // Clearing banner makes the banner inquiry a one-time step.
                    banner = null;
                }
            }
        }
    }

    public void adjustForKeyboard(boolean show) {
        // Button height comes from its on-screen bounds. Example: top 1700 and bottom 1850 give
        // buttonHeight 150.
        RectF screenBounds = AppUtils.getScreenBounds(nextButton);
        buttonHeight = (int) Math.abs(screenBounds.top - screenBounds.bottom);
        if (show) {
            if (paymentCodeInput.getEditText().isFocused()) {
                // Bottom padding leaves room for the keyboard, the button and an 84 dp margin, so
                // the input can scroll above them. Example: keyboard 800 px, button 150 px and 84
                // dp at density 3 (252 px) give padding 1202 px. If another view has focus, the
                // padding stays as it is.
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + AppUtils.dpToPx(84.0f, getContext()));
                scrollView.smoothScrollTo(0, paymentCodeInput.getTop());
                return;
            } else {
                return;
            }
        }
        // Hiding the keyboard removes the extra padding.
        contentLayout.setPadding(0, 0, 0, 0);
    }

    public final void updateNextButtonState() {
        // Next is enabled only with a non-empty code and a province that has an id.
        boolean enable = !TextUtils.isEmpty(paymentCodeInput.getText()) && selectedProvince != null && selectedProvince.getProvinceId() != null;
        nextButton.setEnabledState(enable, enable);
    }

    /**
     * Scans the whole cached list. A Hà Nội entry is selected but the loop goes on, while a match
     * on userProvinceName selects and returns. So the user's province wins when it is in the list,
     * Hà Nội is the fallback, and with neither selectedProvince is untouched. Example: list [Hà
     * Nội, Đà Nẵng] with userProvinceName "Đà Nẵng" picks Hà Nội first, then Đà Nẵng, and returns.
     */
    public final void matchProvinceByLocation() {
        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
            if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")) {
                selectedProvince = ApiConstants.provinces.get(i);
                provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(selectedProvince.getProvinceName()).toString(), true);
            } else if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(userProvinceName)) {
                try {
                    selectedProvince = ApiConstants.provinces.get(i);
                    provinceBox.setServiceState("VNPT " + selectedProvince.getProvinceName(), true);
                    return;
                } catch (Exception e) {
                    provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
                    selectedProvince = null;
                    return;
                }
            }
        }
    }

    /**
     * Requires a non-null banner and a loaded province cache. Both callers check banner and run
     * only after the cache is filled. The banner subtitle serves as the payment code, and its
     * province id selects the province.
     */
    public final void applyBannerData() {
        paymentCodeInput.setContent(banner.getSubTitle());
        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
            // Province ids are compared case-insensitively, and the first match ends the loop.
            if (!ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(banner.getProvinceId())) continue;
            selectedProvince = ApiConstants.provinces.get(i);
            try {
                provinceBox.setServiceState("VNPT " + selectedProvince.getProvinceName(), true);
                // The button is updated only here. If setServiceState throws, this update is
                // skipped but the selection already made is kept.
                updateNextButtonState();
            } catch (Exception e) {
            }
            break;
        }
        // The inquiry starts with the banner's own province id and code whether or not a cached
        // province matched.
        new InquireBillTask(banner.getProvinceId(), banner.getSubTitle(), "1", "").execute(new String[0]);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Other request codes and cancelled pickers are ignored.
        if (reqCode == PROVINCE_REQUEST && resultCode == Activity.RESULT_OK) {
            Province province = null;
            try {
                // Any failure while reading the extras, including a null Intent, leaves province
                // null and falls into the placeholder branch.
                province = (Province) data.getExtras().getSerializable("provinceObject");
            } catch (Exception e) {
            }
            if (province != null) {
                provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(province.getProvinceName()).toString(), true);
                selectedProvince = province;
            } else {
                provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
                selectedProvince = null;
            }
            // The button is recomputed because the province may have gone from set to null or
            // back.
            updateNextButtonState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the cached view if it was already created
        if (cachedView != null) {
            // Returning the cached view skips the argument reading and listener setup below, so
            // they happen only on the first call.
            return cachedView;
        }

        View view = inflater.inflate(R.layout.fragment_static_step_one_new_inquire_uiv3, container, false);
        cachedView = view;

        try {
            // Arguments are read only on the first inflation. A missing AUTOPAY key reads as
            // false, and a missing banner leaves banner null.
            if (getArguments() != null) {
                autoPayEnabled = getArguments().getBoolean("AUTOPAY");
                banner = (GetBannerData) getArguments().getSerializable("banner");
            }
        } catch (Exception e) {
        }

        contentLayout = view.findViewById(R.id.llContent);
        scrollView = (ScrollView) view.findViewById(com.telviren.idg.sdk.R.id.scrollView);
        paymentCodeInput = (UIV3EditTextWithTittleNew) view.findViewById(R.id.edtId);
        provinceBox = (UIV3ChoseServiceBox) view.findViewById(R.id.vcsBox);
        // The box shows the placeholder text until a province is matched or picked.
        provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
        ImageView imgAvatar = (ImageView) view.findViewById(R.id.imgAvatar);

        provinceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the province search screen; its result comes back to onActivityResult
                // under PROVINCE_REQUEST.
                startActivityForResult(new Intent(getContext(), UIV3BillPaymentSearchProvinceActivity.class), PROVINCE_REQUEST);
            }
        });

        UIV3TextView tvNote = (UIV3TextView) view.findViewById(R.id.tvNote);
        String note = PaymentHelper.builderOf("Quý khách có thể thanh toán các loại hóa đơn ", "VNPT", " trên toàn quốc, bao gồm:", "\n- Internet", "\n- Điện thoại cố định").append("\n- MyTV").toString();
        SpannableString spannableString = new SpannableString(note);
        // Each span bolds the first occurrence of a substring found by indexOf. Every substring is
        // part of the note built just above, so indexOf never returns -1. Changing the note text
        // without changing these substrings would make setSpan throw.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("VNPT"), spannableString.toString().indexOf("VNPT") + "VNPT".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("\n- Internet"), spannableString.toString().indexOf("\n- Internet") + "\n- Internet".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("\n- Điện thoại cố định"), spannableString.toString().indexOf("\n- Điện thoại cố định") + "\n- Điện thoại cố định".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("\n- MyTV"), spannableString.toString().indexOf("\n- MyTV") + "\n- MyTV".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(spannableString);

        nextButton = (UIV3Button) view.findViewById(R.id.btnNext);
        // The Next button and the guide text share this fragment's onClick, which tells them apart
        // by view id.
        nextButton.setOnClickListener(this);
        view.findViewById(R.id.tvGuide).setOnClickListener(this);

        // setup input
        paymentCodeInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
        paymentCodeInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Every text change recomputes the Next button state.
        paymentCodeInput.setTitleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        new LoadingDialog(getActivity());
        rootLayout = view.findViewById(R.id.root);
        // Keyboard visibility is read from the visible window frame on each layout pass. Example:
        // root view height 2000 px and visible bottom 1200 px give keyboardHeight 800, which is
        // above the 300 px threshold, so the keyboard counts as shown.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                keyboardHeight = screenHeight - r.bottom;
                // Treat the keyboard as shown when it covers more than 15% of the screen
                if (keyboardHeight > screenHeight * 0.15) {
                    if (!keyboardVisible) {
                        // The flag flips before adjustForKeyboard runs, so later layout passes
                        // with the keyboard still up do nothing.
                        keyboardVisible = true;
                        adjustForKeyboard(true);
                    }
                } else if (keyboardVisible) {
                    keyboardVisible = false;
                    adjustForKeyboard(false);
                }
            }
        });

        // Sets the button state once, before any text or province change has happened.
        updateNextButtonState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the cached view from its parent so it can be reused
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            // Only cachedView leaves the container. A view that still has a parent cannot be
            // added again when onCreateView returns it.
            if (parent != null) parent.removeView(cachedView);
        }
    }

    // ==================== INNER CLASSES ====================

    public class InquireBillTask extends AsyncTask {
        /**
         * Inquiry task. It shows a loading dialog, fetches the raw JSON for customerId, provinceId
         * and serviceType off the main thread, then parses and routes it on the main thread. The
         * loading dialog is built with the fragment's context when the task is constructed.
         */
        public final MytvBillInquiryFragment owner = MytvBillInquiryFragment.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        public final String serviceType;
        public final String customerId;
        public String provinceId;

        /**
         * Every argument is trimmed, so none of the four may be null.
         */
        public InquireBillTask(String provinceId, String customerId, String serviceType, String type) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            type.trim();
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The last parameter is sent as an empty string. The returned string reaches
            // onPostExecute unparsed.
            String jsonResponse = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceType, "");
            Log.e("------OUT", String.valueOf(jsonResponse));
            return jsonResponse;
        }

        @Override
        public void onPostExecute(Object and) {
            // The cast relies on doInBackground returning only the JSON string or null.
            String result = (String) and;
            String title = "Thông Báo";
            // The loader is hidden first, so every branch below ends with it gone.
            loadingDialog.hideLoading();
            // A null or empty body shows the no-data dialog without parsing.
            if (result == null | "".equalsIgnoreCase(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setDialogTitle(title);
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoResultClickListener()));
                dialog.showDialog();
            } else {
                InquireResponseV2 inquireResponse = null;
                try {
                    // Gson parses the body into InquireResponseV2. A malformed body is caught and
                    // leaves inquireResponse null, which leads to the no-data dialog at the end.
                    Object parsed = new Gson().fromJson(result, (Type) InquireResponseV2.class);
                    inquireResponse = (InquireResponseV2) parsed;
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (inquireResponse != null) {
                    // Code 00 takes the else branch further down, and code 08 has its own branch.
                    // Any other code, including null, shows a message looked up in
                    // ApiConstants.walletMessages.
                    if (inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPayEnabled) {
                                // The payment code returned by the inquiry replaces the typed
                                // customerId when it is non-empty.
                                String paymentCode = customerId;
                                try {
                                    if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                        paymentCode = inquireResponse.getPaymentCode();
                                    }
                                } catch (Exception paymentCodeEx) {
                                }
                                // Needs a non-null selectedProvince, since its id is read here
                                // rather than the task's provinceId.
                                AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(), selectedProvince.getProvinceId(),
                                        paymentCode, inquireResponse.getNameCustomer(),
                                        new InquireRetryCallback(this, paymentCode, inquireResponse));

                            } else {
                                // Stores the inquiry id on the fragment before navigating, so it
                                // can be passed as billingInquireResponse.
                                inquireId = inquireResponse.getInquireId();

                                //get detail
                                InquireResponse output = new InquireResponse();
                                output.setBillAmount(inquireResponse.getBillAmount());
                                BillPaymentDetailFragment fragment = PaymentHelper.createDetailFragment(output, customerId, inquireResponse, inquireResponse);
                                Bundle bundle = new Bundle();
                                StringBuilder sb = new StringBuilder().append("VNPT ");
                                PaymentHelper.putProvinceName(selectedProvince, sb, bundle, "provinceName");
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putString("customerId", customerId);
                                bundle.putSerializable("inquireResponse", output);
                                bundle.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(bundle);
                                // Replaces the content of container R.id.fragment with the detail
                                // screen; the arguments are set before this transaction.
                                PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                            }
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setDialogTitle(title);
                            // The text comes from ApiConstants.walletMessages keyed by response
                            // code, with a fixed fallback when the code has no entry.
                            dialog.setDialogMessage(ApiConstants.walletMessages.get(inquireResponse.getResponseCode()) == null
                                    ? "Không tìm thấy thông tin khách hàng"
                                    : ApiConstants.walletMessages.get(inquireResponse.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyTapListener()));
                            dialog.showDialog();
                        }
                    } else {
                        loadingDialog.hideLoading();
                        if (autoPayEnabled) {
                            String paymentCode = customerId;
                            try {
                                if (inquireResponse.getPaymentCode() != null && !TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                    paymentCode = inquireResponse.getPaymentCode();
                                }
                            } catch (Exception paymentCodeEx) {
                            }
                            AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(), selectedProvince.getProvinceId(),
                                    paymentCode, inquireResponse.getNameCustomer(),
                                    new AutoPayConfirmCallback(this, paymentCode, inquireResponse));
                        } else if (inquireResponse.getBillAmount() == null) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setDialogTitle(title);
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Không tìm thấy dữ liệu");
                            }
                            dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new UnusedClickListener()));
                            dialog.showDialog();
                        } else {
                            // billDetails in the response is parsed again with a TypeToken type,
                            // so Gson builds a List<BillDetailV2>. Each entry is then handed to
                            // PaymentHelper.copyBillDetail along with a fresh BillDetail and the
                            // output list. A null parse result leaves the list empty.
                            Type type = new BillDetailListType().getType();
                            Gson gson = new Gson();
                            List<BillDetailV2> billDetailsV2 = (List<BillDetailV2>) gson.fromJson(inquireResponse.billDetails, type);
                            ArrayList<BillDetail> billDetails = new ArrayList<BillDetail>();
                            if (billDetailsV2 != null) {
                                for (BillDetailV2 billDetailV2 : billDetailsV2) {
                                    BillDetail billDetail = new BillDetail();
                                    PaymentHelper.copyBillDetail(billDetailV2, billDetail, billDetails, billDetail);
                                }
                            }
                            // The converted list replaces the response's bill details before the
                            // response goes to createDetailFragment.
                            inquireResponse.setBillDetails(billDetails);
                            inquireId = inquireResponse.getInquireId();
                            InquireResponse output = new InquireResponse();
                            output.setBillAmount(inquireResponse.getBillAmount());
                            BillPaymentDetailFragment fragment = PaymentHelper.createDetailFragment(output, customerId, inquireResponse, inquireResponse);
                            Bundle bundle = new Bundle();
                            PaymentHelper.putProvinceName(selectedProvince, new StringBuilder().append("VNPT "), bundle, "provinceName");
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", output);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                        }
                    }
                } else {
                    // Reached when the body could not be parsed into a response.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setDialogTitle(title);
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Không tìm thấy dữ liệu");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ParseFailedClickListener()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancelling only hides the loader; no dialog or navigation follows.
            loadingDialog.hideLoading();
        }
    }

    /**
     * Loads the province list into the static ApiConstants.provinces cache, then runs the same
     * location match and one-time banner step as onResume.
     */
    public class ProvinceLoadTask extends AsyncTask {
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] args) {
            String jsonResponse = "";
            try {
                // A thrown error is swallowed and leaves the empty string. onPostExecute treats
                // that as nothing to do, so no dialog is shown.
                jsonResponse = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {
            }
            Log.e("------OUT", String.valueOf(jsonResponse));
            return jsonResponse;
        }

        @Override
        public void onPostExecute(Object result) {
            String jsonResponse = (String) result;
            loadingDialog.hideLoading();
            if (jsonResponse == null | "".equalsIgnoreCase(jsonResponse)) {
                return;
            }
            ObjectMapper mapper = new ObjectMapper();
            ProvinceResponse provinceResponse = null;
            try {
                // The body is parsed with the Jackson ObjectMapper, not Gson. An IOException
                // leaves provinceResponse null, and nothing changes.
                provinceResponse = mapper.readValue(jsonResponse, ProvinceResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            // The cache is replaced only when the code is 00 and the list has entries. Otherwise
            // the previous cache, possibly empty, stays, and a later onResume may fetch again.
            if (provinceResponse != null && "00".equalsIgnoreCase(provinceResponse.getResponseCode()) && provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                List<Province> provincesList = provinceResponse.getProvincesList();
                // A new list is built and filled element by element, so the cache does not share
                // the response's list object.
                ApiConstants.provinces = new ArrayList<Province>();
                for (int i = 0; i < provincesList.size(); i++) {
                    Province province = provincesList.get(i);
                    ApiConstants.provinces.add(province);
                }
                matchProvinceByLocation();
                if (banner != null) {
                    applyBannerData();
                    banner = null;
                }
            }
        }
    }

    /**
     * Checks a bill for the current wallet before auto-payment registration. For code 00 it starts
     * RegisterAutoPayTask with a request built from the session and selectedProvince.
     */
    public class CheckBillTask extends AsyncTask {
        public final MytvBillInquiryFragment outer = MytvBillInquiryFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public long billId;
        public String serviceType;
        public String customerName;
        public String paymentCode;

        public CheckBillTask(long billId, String serviceType, String customerName, String paymentCode) {
            this.billId = billId;
            this.serviceType = serviceType;
            this.customerName = customerName;
            this.paymentCode = paymentCode;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] args) {
            // The checkBill call and the Gson parse both run off the main thread; a parse error
            // yields null.
            String jsonOutput = AppUtils.checkBill(billId, serviceType, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                response = new Gson().fromJson(jsonOutput, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is the CheckBillResponse from doInBackground, or null.
            CheckBillResponse response = (CheckBillResponse) result;
            loadingDialog.hideLoading();
            String defaultMsg = "Hệ thống đang bận, vui lòng thử lại!";
            // A missing response or error code shows the generic busy message.
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dlg = new MessageDialog(getActivity());
                dlg.setButtonText(getString(R.string.dialog_ok_button));
                dlg.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dlg.setDialogMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new EmptyCallbackEight()));
                dlg.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // The sender number and the order id come from PaymentHelper helpers. Colons are
                // stripped from the order id and it is trimmed.
                String senderNo = PaymentHelper.buildString(new StringBuilder(), "");
                String orderId = PaymentHelper.buildTimestamp("-", "", " ", "").replaceAll(":", "").trim();
                // Phone and wallet id come from SessionManager, and the literal values are passed
                // as they stand. selectedProvince must be non-null, because its id and name are
                // read here.
                RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                        senderNo,
                        orderId,
                        SessionManager.getInstance(getActivity()).getPhone(),
                        "6",
                        "" + SessionManager.getInstance(getActivity()).getWalletId(),
                        1,
                        serviceType,
                        "APP", 0L, 0L,
                        customerName, selectedProvince.getProvinceId(), selectedProvince.getProvinceName());

                // The task is kept in registerTask until RegisterAutoPayTask clears it.
                registerTask = new RegisterAutoPayTask(request);
                registerTask.execute(new String[0]);
            } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                // Code 35 asks the user whether to continue. The negative button runs
                // AutoPayStartClickListener and the positive one runs AutoPayOpenCallback, each
                // through the dialog's click wrapper with this task.
                TwoButtonDialog dlg = new TwoButtonDialog(getContext());
                dlg.setDialogTitle(getString(R.string.phone_ban_dialog_title));
                TextView messageView = dlg.messageView;
                if (messageView != null) {
                    messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                }
                PaymentHelper.setButtonText("Hủy Bỏ", dlg.negativeButton, dlg);
                dlg.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
                dlg.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dlg, new AutoPayStartClickListener(this)));
                dlg.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dlg, new AutoPayOpenCallback(this)));
                dlg.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                // These four codes end the session. The logged-in flag is cleared before the
                // dialog, whose button runs ActivityRetryListener.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dlg = new MessageDialog(getActivity());
                dlg.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dlg.setDialogTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dlg.setDialogMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new ActivityRetryListener(this)));
                dlg.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                // Code 34 shows the server description, or the default text when it is absent,
                // with CheckBillErrorCallback on the button.
                MessageDialog dlg = new MessageDialog(getActivity());
                if (dlg.confirmButton != null) {
                    dlg.confirmButton.setText("Đồng Ý");
                    dlg.confirmButton.setVisibility(View.VISIBLE);
                }
                dlg.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dlg.setDialogMessage(response.getErrorDescription() != null ? response.getErrorDescription() : defaultMsg);
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new CheckBillErrorCallback(this)));
                dlg.showDialog();
            } else {
                // Any other code shows the description or the default text, with EmptyCallbackFour
                // on the button.
                MessageDialog dlg = new MessageDialog(getActivity());
                if (dlg.confirmButton != null) {
                    dlg.confirmButton.setText("Đóng");
                    dlg.confirmButton.setVisibility(View.VISIBLE);
                }
                dlg.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dlg.setDialogMessage(response.getErrorDescription() != null ? response.getErrorDescription() : defaultMsg);
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new EmptyCallbackFour()));
                dlg.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Sends the auto-payment registration request and reports the outcome in a dialog.
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final MytvBillInquiryFragment fragment = MytvBillInquiryFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] args) {
            // The registration call and the Gson parse both run in the background; a parse failure
            // returns null.
            String jsonOutput = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(jsonOutput, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(Object result) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) result;
            // registerTask is cleared before any dialog, so the field only refers to a task still
            // in flight.
            registerTask = null;
            loadingDialog.hideLoading();
            String defaultMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (response == null || response.getErrorCode() == null) {
                MessageDialog dlg = new MessageDialog(getActivity());
                dlg.setButtonText(getString(R.string.dialog_ok_button));
                dlg.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dlg.setDialogMessage("Hệ thống đang bận, vui lòng thử lại!");
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new NoOpActionTwo()));
                dlg.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog dlg = new OneButtonDialog(getContext());
                dlg.setDialogTitle("Đăng Ký Thành Công");
                TextView messageView = dlg.messageView;
                if (messageView != null) {
                    messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                dlg.positiveButton.setText(LocalizedText.of("Đã Hiểu"));
                dlg.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                dlg.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dlg, new OpenAutoPayFromStepClickListener(this)));
                dlg.showDialog();
            } else if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("102")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                // Same session-ending codes as in CheckBillTask: the logged-in flag is cleared,
                // and the button runs ServiceRetryAction.
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                MessageDialog dlg = new MessageDialog(getActivity());
                dlg.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                dlg.setDialogTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                dlg.setDialogMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new ServiceRetryAction(this)));
                dlg.showDialog();
            } else {
                // Other codes show the server description, or the default text when it is absent.
                MessageDialog dlg = new MessageDialog(getActivity());
                if (dlg.confirmButton != null) {
                    dlg.confirmButton.setText("Đồng Ý");
                    dlg.confirmButton.setVisibility(View.VISIBLE);
                }
                dlg.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dlg.setDialogMessage(response.getErrorDescription() != null ? response.getErrorDescription() : defaultMsg);
                dlg.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dlg, new NoOpCallback()));
                dlg.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            // Cancelling also clears registerTask and hides the loader.
            registerTask = null;
            loadingDialog.hideLoading();
        }
    }
}
