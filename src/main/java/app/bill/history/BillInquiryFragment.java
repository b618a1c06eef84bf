/*
 * Lets the user enter a payment code or subscriber number, pick a province, and look up telecom
 * bills for that customer. Resuming with no province chosen guesses one from the last known device
 * location and the cached or freshly loaded province list. Pressing Next runs InquireBillTask,
 * which either opens the bill detail fragment with a filled Bundle or, when autoPay is set, shows
 * an auto-pay confirmation. RegisterAutoPayTask and CheckBillTask handle the auto-pay check and
 * registration and share the fragment's selectedProvince and registerTask. The layout is inflated
 * once and reused, and a layout listener adds bottom padding while the soft keyboard is open.
 */
package app.bill.history;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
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
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.session.SessionManager;
import app.config.PayApiClient;
import app.config.ApiConstants;
import app.text.LocalizedText;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.map.ObjectMapper;

/**
 *
 * Fragment màn nhập mã khách hàng tra cứu thông tin hoá đơn
 *
 */

public class BillInquiryFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from the host activity's FROM_REMIND intent extra on every onResume, defaulting to
     * false.
     */
    public boolean fromRemind = false;
    /**
     * Taken from the AUTOPAY argument in onCreateView; when true, a successful inquiry shows the
     * auto-pay confirmation instead of opening the bill screen.
     */
    public boolean autoPay = false;
    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when the
     * state flips, not on every layout pass.
     */
    public boolean keyboardShown = false;
    /**
     * On-screen height of nextButton in pixels, measured again on each adjustForKeyboard call and
     * added to the bottom padding.
     */
    public int paddingOffset = 0;
    /**
     * Pixels between the bottom of the root view and the bottom of the visible window frame,
     * updated on every global layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * inflatedView is created once and kept across view recreation; contentLayout gets the
     * keyboard padding and rootLayout is observed for layout changes.
     */
    public View rootLayout, contentLayout,inflatedView;
    public ScrollView scrollView;
    /**
     * Holds the running RegisterAutoPayTask; the task sets it back to null when it finishes or is
     * cancelled.
     */
    public RegisterAutoPayTask registerTask;
    public UIV3EditTextWithTittleNew idInput;
    public LocationManager locationManager;
    public UIV3Button nextButton;
    public UIV3ChoseServiceBox provinceBox;
    /**
     * Province used for the inquiry; it may become null after a failed picker result or a failed
     * default lookup, so readers check for null and for a null id.
     */
    public Province selectedProvince = new Province();
    /**
     * currentAdminArea is the geocoded region name matched against province names; inquireId keeps
     * the id from the last successful inquiry response.
     */
    public String currentAdminArea = "", inquireId = "";
    /**
     * Handles the guide link and the Next button; Next first needs network access, then a
     * non-empty code and a province, and otherwise shows a notice asking for the payment code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGuide:
                AppUtils.showPaymentGuideSheet(getContext());
                break;
            case R.id.btnNext:

                // With no network, the else branch shows the network error dialog instead of
                // validating the input.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (idInput.getText()!=null && !"".equalsIgnoreCase(idInput.getText())
                    ) {
                        // A non-null province ends the case here; the task starts only when its id
                        // is also present, so a province without an id ends with neither a task
                        // nor a dialog.
                        if(selectedProvince!=null) {
                            if (selectedProvince.getProvinceId() != null) {
                                // Diacritics are stripped from the typed code before the request;
                                // the service type is fixed at "1" and the promotion code is
                                // empty.
                                new InquireBillTask(selectedProvince.getProvinceId(), AppUtils.removeVietnameseDiacritics(idInput.getText()), "1", "").execute();
                            }
                            break;
                        }
                    }
                    // Reached when the code is empty or no province is selected; the message is
                    // put into the dialog's titleText view.
                    OneButtonDialog d = new OneButtonDialog(getContext());
                    d.setDialogTitle("Thông Báo");
                    if (d.titleText != null) d.titleText.setText("Vui lòng điền mã thanh toán.");
                    d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new DismissClickListener()));
                    d.showDialog();
                } else {
                    // Offline path; the message comes from the str_network string resource.
                    OneButtonDialog d = new OneButtonDialog(getActivity());
                    d.setDialogTitle("Thông Báo");
                    d.setMessage( getString(R.string.str_network));
                    d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new CancelClickListener()));
                    d.showDialog();
                }
                break;
        }
    }

    /**
     * Called only from the layout listener on a keyboard state change; it pads the content so the
     * focused input can scroll above the keyboard and the Next button.
     */
    public void adjustForKeyboard(boolean keyboardShown) {
        //resize
        RectF rectView = AppUtils.getScreenBounds(nextButton);
        // Height taken from the button's screen bounds; Math.abs keeps it positive whatever order
        // top and bottom have.
        paddingOffset = (int) Math.abs(rectView.top - rectView.bottom);
        if(keyboardShown) {
            if(idInput.getEditText().isFocused()) {
                // Padding is 84dp plus keyboard height plus button height; for example 84dp at
                // density 3 is 252 px, with an 800 px keyboard and a 150 px button that gives 1202
                // px. Padding is added only when the code field has focus.
                contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(84, getContext()) + keyboardHeight + paddingOffset);
                scrollView.smoothScrollTo(0, idInput.getTop());
            }
        }
        else contentLayout.setPadding(0, 0, 0, 0);
    }


    /**
     * Runs on every resume; the location and province work happens only while no province with an
     * id is selected, so a user's earlier pick is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Needs an attached activity; getActivity() is used without a null check.
        fromRemind = getActivity().getIntent().getBooleanExtra("FROM_REMIND", false);
        // A null province or one whose id is null or empty counts as no choice, since
        // TextUtils.isEmpty treats both alike.
        if(selectedProvince == null || TextUtils.isEmpty(selectedProvince.getProvinceId())) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

            // Both fine and coarse location must already be granted; nothing here requests them,
            // so without them the area stays as it was and the province falls back to the default.
            int getLocation = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int getLocation2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

            if (getLocation == PackageManager.PERMISSION_GRANTED && getLocation2 == PackageManager.PERMISSION_GRANTED) {
                Location bestLocation = null;
                // Checks the last known fix of every enabled provider; none of them starts a new
                // location request.
                for (String provider : locationManager.getProviders(true)) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Smaller accuracy means a tighter radius, so the fix with the lowest value
                    // wins; for example a 10 m fix replaces a 50 m one.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
                if (bestLocation != null) {
                    double latitude = bestLocation.getLatitude();
                    double longitude = bestLocation.getLongitude();
                    Log.e("---LOCATION", "lat=" + latitude + " lng=" + longitude);
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // Asks for at most one address; an IOException is logged and leaves
                        // addresses null, which the else branch below logs.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null) {
                        try {
                            Log.e("---ADDRESS", addresses.toString());
                            // An empty address list makes get(0) throw, which the surrounding
                            // catch logs, leaving currentAdminArea unchanged.
                            String address = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postalCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                            // Only a non-empty admin area replaces currentAdminArea; it is trimmed
                            // so it can match province names exactly, ignoring case.
                            if (!"".equalsIgnoreCase(state) && state != null) {
                                currentAdminArea = state.trim();
                            }
                            Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }
                }else Log.e("---LOCATION", "location=null");
            }
            // ApiConstants.provinces is a shared cache; when it is filled the default is picked at
            // once, otherwise ProvinceLoadTask fetches it and picks the default itself. The area
            // lookup above must finish first so the match can use it.
            if(ApiConstants.provinces!=null && ApiConstants.provinces.size()>0){

                selectDefaultProvince();
            }else {
                new ProvinceLoadTask().execute();
            }
        }
    }

    //region ============== kiểm tra nhập liệu ==============
    public final void updateNextButtonState() {

        // The form is valid only with a non-empty code and a province that has an id; the same
        // flag is passed for both button states.
        boolean isFormValid = !TextUtils.isEmpty(idInput.getText()) && selectedProvince != null
                && selectedProvince.getProvinceId() != null;

        nextButton.setEnabledState(isFormValid, isFormValid);
    }

    /**
     * Builds the view only on the first call; later calls return the same inflatedView, which
     * onDestroyView detaches from its old parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Everything in this block, including listeners, runs once per fragment instance, not once
        // per view creation.
        if(inflatedView==null) {
            inflatedView = inflater.inflate(R.layout.fragment_static_step_one_new_inquire_uiv3, container, false);
            try {
                // Missing arguments leave autoPay false; any exception while reading is ignored.
                if (getArguments() != null) autoPay = getArguments().getBoolean("AUTOPAY");
            } catch (Exception e) {

            }
            contentLayout = inflatedView.findViewById(R.id.llContent);
            scrollView = (ScrollView) inflatedView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            idInput = (UIV3EditTextWithTittleNew) inflatedView.findViewById(R.id.edtId);
            provinceBox = (UIV3ChoseServiceBox) inflatedView.findViewById(R.id.vcsBox);
            // Shows the placeholder province text until a province is chosen.
            provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
            ImageView imgAvartar = inflatedView.findViewById(R.id.imgAvatar);
            provinceBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    // Request code 1 must match the check in onActivityResult, which reads the
                    // chosen province from the result.
                    startActivityForResult(i, 1);

                }
            });
            // Notes
            UIV3TextView tvNote = inflatedView.findViewById(R.id.tvNote);
            //=== In đậm
            String str_notes = PaymentHelper.newBuilderOf("Quý khách có thể thanh toán các loại hóa đơn ", "VNPT", " trên toàn quốc, bao gồm:", "\n- Internet", "\n- Điện thoại cố định").append("\n- MyTV").toString();
            // Bolds parts of the note; each searched literal must match str_notes exactly, because
            // indexOf returns -1 on a miss and setSpan would then be given a negative start.
            SpannableString spannableString = new SpannableString(str_notes);
            String strVNPT  = "VNPT";
            int indexvnpt   = str_notes.indexOf(strVNPT);
            // indexOf finds the first occurrence, so the span covers the first strVNPT in the
            // note.
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexvnpt, indexvnpt + strVNPT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String strInternet  = "\n- Internet";
            int indexInternet   = str_notes.indexOf(strInternet);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexInternet, indexInternet + strInternet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String strCD        = "\n- Điện thoại cố định";
            int indexCD         = str_notes.indexOf(strCD);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexCD, indexCD + strCD.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String strMyTV      = "\n- MyTV";
            int indexMyTV       = str_notes.indexOf(strMyTV);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexMyTV, indexMyTV + strMyTV.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannableString);

            //end
            nextButton = (UIV3Button) inflatedView.findViewById(R.id.btnNext);

            // The fragment itself handles Next and the guide link through onClick.
            nextButton.setOnClickListener(this);
            inflatedView.findViewById(R.id.tvGuide).setOnClickListener(this);
            idInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // This variation sets a text class of 0 with only the visible-password variation flag.
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            idInput.setTitleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-checks the form on each keystroke so the Next button tracks the input.
                    updateNextButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            new LoadingDialog(getActivity());
            rootLayout = inflatedView.findViewById(R.id.root);
            // The listener stays registered for the life of the reused view and fires on every
            // layout pass of the window.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            rootLayout.getWindowVisibleDisplayFrame(r);
                            // The visible frame shrinks when the keyboard opens, so the gap
                            // between root height and visible bottom approximates the keyboard
                            // height.
                            int heightDiff = rootLayout.getRootView().getHeight() - r.bottom;
                            keyboardHeight = heightDiff;
                            // More than 15% of the root height counts as keyboard shown; with a
                            // 2000 px root, a 800 px gap is over 300 px and counts, a 100 px gap
                            // from system bars does not.
                            if (heightDiff > rootLayout.getRootView().getHeight() * 0.15) { // if more than 15% of the screen
                                // Returns early when the state has not changed, so padding and
                                // scrolling happen only once per open or close.
                                if (keyboardShown) return;
                                keyboardShown = true;
                                adjustForKeyboard(keyboardShown);
                            } else {
                                if (!keyboardShown) return;
                                keyboardShown = false;
                                adjustForKeyboard(keyboardShown);
                            }

                        }
                    });
            // Sets the initial button state, normally disabled since the code field starts empty.
            updateNextButtonState();
        }

        return inflatedView;
    }

    /**
     * Keeps inflatedView for reuse but removes it from its parent, since a view that still has a
     * parent cannot be added to the new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (inflatedView != null) {
            ViewGroup parent = (ViewGroup) inflatedView.getParent();
            if (parent != null) {
                // Detaching here lets the next onCreateView return the same view without an
                // already-has-parent error.
                parent.removeView(inflatedView);
            }
        }
    }

    /**
     * Picks the default province from ApiConstants.provinces: the one matching currentAdminArea if
     * any, otherwise Hà Nội when present; the caller must have filled the list first.
     */
    public final void selectDefaultProvince(){
        for(int i=0;i<ApiConstants.provinces.size();i++){
            // No break here, so the loop goes on and a later match on the current area replaces Hà
            // Nội.
            if(ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")){
                selectedProvince = ApiConstants.provinces.get(i);
                provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(selectedProvince.getProvinceName()).toString(), true);
            }else if(ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(currentAdminArea)){
                try {
                    // The area match stops the loop, so a Hà Nội entry after it cannot override
                    // the located province.
                    selectedProvince = ApiConstants.provinces.get(i);
                    provinceBox.setServiceState("VNPT " + selectedProvince.getProvinceName(), true);
                    break;
                }catch (Exception e){
                    // On any failure the label goes back to the placeholder and selectedProvince
                    // becomes null, which blocks the Next action.
                    provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
                    selectedProvince = null;
                    break;
                }
            }
        }
    }

    /**
     * Receives the province picker result started from the province box.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Other request codes, and cancelled picks, leave the current province as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Province provinceObject = null;

            try {
                bundle = data.getExtras();
                // Missing data or extras throw and are swallowed, leaving provinceObject null.
                provinceObject = (Province) bundle.getSerializable("provinceObject");
            } catch (Exception e) {
            }

            // A valid province replaces the selection and the label; a missing one clears the
            // selection and shows the placeholder.
            if (provinceObject != null) {
                provinceBox.setServiceState(PaymentHelper.newBuilderFrom("VNPT ").append(provinceObject.getProvinceName()).toString(), true);
                selectedProvince = provinceObject;

            } else {
                provinceBox.setServiceState(getActivity().getString(R.string.text_province1), true);
                selectedProvince = null;
            }
            // Recomputes the Next button state because the province part of the form may have
            // changed.
            updateNextButtonState();
        }
    }

    //region ========= các tác vụ =============
    /**
     *
     * Tác vụ thanh toán tự động tích hợp với thanh toán một lần tự kiểm tra dịch vụ hỗ trợ
     *
     */
    @SuppressLint("StaticFieldLeak")
    public class InquireBillTask extends AsyncTask {
        /**
         * InquireBillTask runs the bill inquiry off the main thread and routes the result by
         * response code to the bill screen, the auto-pay confirmation or an error dialog. As an
         * inner class it reads the fragment's autoPay and selectedProvince when the result
         * arrives.
         */
        public final BillInquiryFragment fragment = BillInquiryFragment.this;
        public final String serviceType;
        public String provinceId;
        public final String customerId;
        /**
         * Created with the fragment's context when the task is built, so the task must be created
         * while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog( getContext());

        /**
         * Province, service and customer values are trimmed and stored; the promotion code is not
         * stored.
         */
        public InquireBillTask(String provindeId, String customerId, String serviceId, String promotionCode){

            this.provinceId = provindeId.trim();
            this.serviceType = serviceId.trim();
            this.customerId = customerId.trim();
            promotionCode.trim();


        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
            super.onPreExecute();
        }
        @Override
        public Object doInBackground(Object[] params) {
            String response = "";
            response = PayApiClient.inquireBill(customerId, provinceId, serviceType,"");
            Log.e("------OUT", String.valueOf(response));
            return response;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(Object obj) {
            String output = (String) obj;
            InquireResponseV2 results = null;
            OneButtonDialog d;

            loadingDialog.dismissLoading();
            boolean value = output!=null;
            // The branch needs the output to be non-null and non-empty; both checks are evaluated
            // before the result is combined.
            if (!"".equalsIgnoreCase(output) & value) {
                try {
                    // A parse failure is logged and treated like a null result, which falls to the
                    // not-found dialog.
                    results = new Gson().fromJson(output, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    results = null;
                }

                if (results != null) {
                    if (results.getResponseCode() != null && results.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismissLoading();

                        // In auto-pay mode the inquiry only identifies the customer; the
                        // confirmation dialog and its callback take over and no bill screen opens.
                        if (autoPay) {
                            String paymentCode = customerId;
                            try {
                                // Prefers the server's payment code and falls back to the typed
                                // customer id when it is missing or empty.
                                if (results.getPaymentCode() != null && !TextUtils.isEmpty(results.getPaymentCode())) {
                                    paymentCode = results.getPaymentCode();
                                }
                            } catch (Exception e) {

                            }
                            // Reads selectedProvince here, so it must still be non-null when the
                            // response arrives.
                            AppUtils.showAutoPayConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", results.getServiceCode(), selectedProvince.getProvinceId(), paymentCode, results.getNameCustomer(), new BillInquiryCheckBillAcceptCallback(this, paymentCode, results));
                            return;
                        }

                        
                        // A "00" response with no bill amount is treated as no data.
                        if (results.getBillAmount() == null) {
                            d = new OneButtonDialog(getContext());
                            d.setDialogTitle("Thông Báo");
                            if (d.titleText != null)
                                d.titleText.setText("Không tìm thấy dữ liệu");
                            d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d,new NoBillAmountClick()));
                            d.showDialog();

                        } else {
                            Type listType = new TypeToken<List<BillDetailV2>>() {
                            }.getType();
                            // billDetails arrives as JSON text and is decoded into BillDetailV2
                            // items before they are turned into the BillDetail list.
                            List<BillDetailV2> dataBillDetails = (List<BillDetailV2>)new Gson().fromJson(results.billDetails, listType);

                            ArrayList<BillDetail> mil = new ArrayList<>();
                            if(dataBillDetails!=null){
                                for(final BillDetailV2 detail : dataBillDetails){
                                    final BillDetail mi = new BillDetail();
                                    // PaymentHelper.fillBillDetail gets the source item, a new
                                    // BillDetail passed twice, and the output list mil.
                                    final BillDetail i =  mi;PaymentHelper.fillBillDetail(detail,i,mil,mi);
                                }
                            }
                            // Replaces the details with the converted list; a null decode leaves
                            // the list empty.
                            results.setBillDetails(mil);

                            // Keeps the inquiry id in the fragment and passes it on under the
                            // billingInquireResponse key.
                            inquireId = results.getInquireId();

                            // The next screen gets an InquireResponse built from this result, not
                            // the V2 object itself.
                            InquireResponse responseObject = new InquireResponse();
                            responseObject.setBillAmount(results.getBillAmount());
                            // PaymentHelper.fillInquireResponse copies data from the V2 result and
                            // customer id into responseObject before it goes into the Bundle.
                            final MobifoneBillFragment fragment = new MobifoneBillFragment(); PaymentHelper.fillInquireResponse(responseObject, customerId, results, results);
                            final Bundle bundle = new Bundle();
                            StringBuilder abuilder = new StringBuilder();
                            
                            // The province name is handed to PaymentHelper.updateProvince with the
                            // prefixed builder and stored under the provinceName key.
                            PaymentHelper.updateProvince(selectedProvince, abuilder.append("VNPT "),
                                    bundle, "provinceName");
                            bundle.putString("provinceId",provinceId);
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquireResponse", responseObject);
                            // The keys in this Bundle are what the next fragment reads, so
                            // renaming one here means changing the reader too.
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);


                            // Replaces the content of R.id.fragment in the host activity with the
                            // bill screen.
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);

                        }
                    } else if (results.getResponseCode() != null && results.getResponseCode().equalsIgnoreCase("08")) {
                        // For "08" the auto-pay path matches the "00" one; outside auto-pay the
                        // bill screen opens without the bill amount check or detail conversion.
                        if (autoPay) {
                            String paymentCode = customerId;
                            try {
                                if (results.getPaymentCode() != null && !TextUtils.isEmpty(results.getPaymentCode())) {
                                    paymentCode = results.getPaymentCode();
                                }
                            } catch (Exception e) {

                            }
                            AppUtils.showAutoPayConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", results.getServiceCode(), selectedProvince.getProvinceId(), paymentCode, results.getNameCustomer(), new BillInquiryCheckBillAcceptCallback(this, paymentCode, results));
                            return;
                        }
                        
                        
                        // Same Bundle layout as in the "00" branch.
                        inquireId = results.getInquireId();
                        InquireResponse responseObject = new InquireResponse();
                        responseObject.setBillAmount(results.getBillAmount());
                        final MobifoneBillFragment fragment = new MobifoneBillFragment(); PaymentHelper.fillInquireResponse(responseObject, customerId, results, results);
                        Bundle bundle = new Bundle();
                        StringBuilder b = new StringBuilder();
                        PaymentHelper.updateProvince(selectedProvince, b.append("VNPT "), bundle, "provinceName");
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                        bundle.putString("customerId", customerId);
                        bundle.putSerializable("inquireResponse", responseObject);
                        bundle.putString("billingInquireResponse",inquireId);
                        fragment.setArguments(bundle);


                        PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                    } else {
                        d = new OneButtonDialog(getContext());
                        d.setDialogTitle("Thông Báo");
                        // Looks up a message for the response code in ApiConstants.walletMessages
                        // and shows a generic customer-not-found text when none exists.
                        d.setMessage( ApiConstants.walletMessages.get(results.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(results.getResponseCode()));
                        d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new InquireErrorClick()));
                        d.showDialog();
                    }

                } else {
                    // Output that could not be parsed into a response.
                    d = new OneButtonDialog(getContext());
                    d.setDialogTitle("Thông Báo");
                    if (d.titleText != null)
                        d.titleText.setText("Không tìm thấy dữ liệu");
                    d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new EmptyResultClick()));
                    d.showDialog();

                }
            } else {
                // Null or empty output from the inquiry call.
                d = new OneButtonDialog(getContext());
                d.setDialogTitle("Thông Báo");
                if (d.titleText != null) d.titleText.setText("Không tìm thấy dữ liệu");
                d.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new EmptyResponseClick()));
                d.showDialog();
            }


        }

    }

    /**
     *
     * Tác vụ thanh toán tự động sau màn tra cứu
     *
     */

    @SuppressLint("StaticFieldLeak")
    public class CheckBillTask extends AsyncTask {
        /**
         * CheckBillTask asks the server whether the customer's bill can be put on auto-pay and, on
         * "00", starts RegisterAutoPayTask with a request built from session and province data.
         * Other codes show a continue prompt, a session-expired notice or an error message.
         */
        public final BillInquiryFragment owner = BillInquiryFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public long contractId;
        public String customerCode;
        public String phoneNumber, paymentCode;

        public CheckBillTask(long contractId,
                             String customerCode, String phoneNumber, String paymentCode) {
            this.contractId = contractId;
            this.customerCode = customerCode;
            this.phoneNumber = phoneNumber;
            this.paymentCode = paymentCode;
        }

        @Override
        public Object doInBackground(Object[] params) {

            // Parsing happens in the background here, so onPostExecute gets a CheckBillResponse or
            // null.
            String response = AppUtils.checkBill(contractId, customerCode, SessionManager.getInstance(getActivity()).getUserId());
            CheckBillResponse results = null;
            try {
                results = new Gson().fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                results = null;
            }
            return results;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public void onCancelled() {

            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(Object obj) {
            // A null response or null error code shows the busy dialog; otherwise the error code
            // selects the branch.
            CheckBillResponse checkBillResponse = (CheckBillResponse) obj;
            MessageDialog dialog;
            loadingDialog.dismissLoading();

            if (checkBillResponse != null &&
                    checkBillResponse.getErrorCode() != null) {
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {

                    // The request is built from the session user name and id, the customer code,
                    // phone number and the selected province's id and name, so selectedProvince
                    // must not be null.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(),""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getUserName(), "6", "" + SessionManager.getInstance(getActivity()).getUserId(),
                            1, customerCode, "APP", 0L, 0L, phoneNumber, selectedProvince.getProvinceId(), selectedProvince.getProvinceName());
                    // Stored in registerTask, which the registration task clears again when it
                    // ends.
                    registerTask = new RegisterAutoPayTask(request);
                    registerTask.execute();


                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {

                    // Code "35" asks whether to continue; the cancel and continue handlers get
                    // this task.
                    TwoButtonDialog d = new TwoButtonDialog(getContext());
                    d.setDialogTitle(getString(R.string.phone_ban_dialog_title));
                    if (d.titleText != null)
                        d.titleText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", d.negativeButton, d);
                    d.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    d.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(d, new CheckBillCancelClick(this)));

                    d.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(d, new CheckBillContinueClick(this)));
                    d.showDialog();

                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("112")
                        || checkBillResponse.getErrorCode().equalsIgnoreCase("111")
                        || checkBillResponse.getErrorCode().equalsIgnoreCase("102")
                        || checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes mean the session is no longer valid, so the user is logged
                    // out before the notice appears.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setDialogTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");


                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillSessionExpiredClick(this)));
                    dialog.showDialog();

                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                    // Code "34" shows the server description, or a busy message when it is null.
                    dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Đồng Ý");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");

                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillAgreeClick(this)));

                    dialog.showDialog();
                } else {
                    // Any other code shows the server description with a close button.
                    dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Đóng");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillCloseClick()));

                    dialog.showDialog();

                }

            } else {
                // Reached when the call or parse yielded no usable response.
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new CheckBillBusyClick()));
                dialog.showDialog();

            }
        }
    }

    /**
     *
     * Tác vụ đăng ký thanh toán tự động
     *
     */



    @SuppressLint("StaticFieldLeak")
    public class RegisterAutoPayTask extends AsyncTask {
        /**
         * RegisterAutoPayTask sends the registration request and shows success, session-expired or
         * error dialogs; it clears the fragment's registerTask field when it completes or is
         * cancelled.
         */
        public final BillInquiryFragment fragment = BillInquiryFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest registerRequest;


        public RegisterAutoPayTask(RegisterMemberListPackageRequest registerRequest) {
            this.registerRequest = registerRequest;

        }

        @Override
        public Object doInBackground(Object[] params) {

            // Both the call and the parse run on the background thread; a parse failure returns
            // null.
            String response = AppUtils.registerMemberPackage(registerRequest);
            RegisterMemberPackageResponse results = null;
            try {
                results = new Gson().fromJson(response, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                results = null;
            }
            return results;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public void onCancelled() {
            // Clearing the field on cancel too means registerTask is non-null only while a
            // registration is running.
            registerTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(Object obj) {
            RegisterMemberPackageResponse results = (RegisterMemberPackageResponse) obj;
            MessageDialog dialog;
            // Cleared before any dialog is shown, so a new registration can be started from the
            // dialogs.
            registerTask = null;
            loadingDialog.dismissLoading();
            if (results != null &&
                    results.getErrorCode() != null) {
                // "00" confirms registration; the dialog's handler receives this task.
                if (results.getErrorCode().equalsIgnoreCase("00")) {

                    OneButtonDialog d = new OneButtonDialog(getContext());
                    d.setDialogTitle("Đăng Ký Thành Công");
                    if (d.titleText != null)
                        d.titleText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    d.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    d.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    d.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(d, new OpenAutoPayClick(this)));
                    d.showDialog();
                } else if (results.getErrorCode().equalsIgnoreCase("112")
                        || results.getErrorCode().equalsIgnoreCase("111")
                        || results.getErrorCode().equalsIgnoreCase("102")
                        || results.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session-expiry codes as in CheckBillTask, handled the same way.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept
                    ));
                    dialog.setDialogTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RegisterSessionExpiredClick(this)));
                    dialog.showDialog();
                } else {
                    // Other codes show the server description or a busy message.
                    dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("Đồng Ý");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(results.getErrorDescription() != null ? results.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");

                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RegisterErrorClick()));

                    dialog.showDialog();
                }


            } else {
                // A null response or null error code.
                dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setDialogTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new RegisterBusyClick()));

                dialog.showDialog();

            }
        }
    }

    /**
     *
     * Tác vụ lấy danh sách tỉnh
     *
     */


    public class ProvinceLoadTask extends AsyncTask {
        /**
         * ProvinceLoadTask fetches the province list, fills the shared ApiConstants.provinces
         * cache and then picks the default province.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());


        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
        @Override
        public Object doInBackground(Object[] params) {
            String response = "";
            try {
                // Any exception leaves the response empty, which onPostExecute treats as no data.
                response = PayApiClient.getProvinces();
            } catch (Exception e) {

            }
            Log.e("------OUT", String.valueOf(response));
            return response;
        }

        @Override
        public void onPostExecute(Object obj) {
            String output = (String) obj;
            ProvinceResponse provinceResponse = null;
            loadingDialog.dismissLoading();

            // Both operands are evaluated, and the equalsIgnoreCase call on the literal is fine
            // with a null output.
            if (output != null & !"".equalsIgnoreCase(output)) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Parsed with Jackson's ObjectMapper; an IOException is logged and leaves
                    // provinceResponse null.
                    provinceResponse = mapper.readValue(output, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());

                }
                // The cache changes only for a "00" response with a non-empty list, so a failed
                // load keeps any earlier list.
                if (provinceResponse != null && "00".equalsIgnoreCase(provinceResponse.getResponseCode()) && provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                    List<Province> provinces = provinceResponse.getProvincesList();
                    // A fresh list is built and filled, replacing the shared cache.
                    ApiConstants.provinces = new ArrayList<>();

                    for (Province province : provinces) {

                        ApiConstants.provinces.add(province);
                    }
                    // Runs the default selection now that the list exists, using whatever
                    // currentAdminArea onResume found.
                    selectDefaultProvince();

                }

            }


        }


    }
    //endregion
}
