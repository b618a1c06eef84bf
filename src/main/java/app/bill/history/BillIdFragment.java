/*
 * Lets a user enter a bill or subscriber code and a province, then looks the bill up in background
 * tasks. The result either opens a bill detail screen or, in autopay mode, leads to
 * automatic-payment registration. onCreateView builds the form once, guesses a default province
 * from the device's last known location, and loads the shared province list if it is empty.
 * onResume prefills from a pending reminder or lists recent items. InquireBillTask, CheckBillTask
 * and RegisterAutoPayTask each show a loading dialog, make their request in doInBackground and
 * branch on the response code. selectedProvince is the shared state that the form, the inquiry
 * result and the registration request all read.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import ui.guide.listeners.FloatingGuideButton;
import app.home.reminder.RemindAdapter;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.map.ObjectMapper;
import androidx.core.content.ContextCompat;

public class BillIdFragment extends Fragment {
    /**
     * Cached inflated layout. onCreateView builds it only while this is null and returns the same
     * view on later calls, which is why onDestroyView detaches it from its old parent.
     */
    public View rootView;
    /**
     * Province used by the next inquiry and by any autopay registration. It is set by the default
     * choice, the picker result, a reminder or an autopay inquiry, and set to null when the picker
     * returns no province.
     */
    public Province selectedProvince;
    public UIV3TextView provinceNameView;
    public UIV3EditTextBoxV2 idInput;
    public UIV3Button btnNext;
    public View recentLayout;
    /**
     * Trimmed admin-area name from reverse geocoding. selectDefaultProvince prefers a province
     * whose name equals it, ignoring case, over the fixed default city.
     */
    public String savedProvinceName = "";
    /**
     * Running inquiry, or null once it finishes or is cancelled. The click handlers overwrite it
     * before starting a new one.
     */
    public InquireBillTask inquireTask = null;
    /**
     * Set by CheckBillTask when it starts a registration, and cleared again in the registration
     * task's own completion and cancel callbacks.
     */
    public RegisterAutoPayTask registerTask;
    /**
     * Read once from the AUTOPAY argument. It switches inquiry results from the bill detail screen
     * to the autopay confirmation flow and is also passed to the recent-items adapter.
     */
    public boolean autoPay = false;
    /**
     * Copied from the host activity on every resume.
     */
    public boolean fromRemind = false;
    public RecyclerView recentList;

    public View scrollViewRoot;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Pixels between the root view's bottom and the bottom of the visible window frame, recomputed
     * on every global layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Last keyboard state seen, so adjustForKeyboard runs only when the state flips rather than on
     * every layout pass.
     */
    public boolean keyboardVisible = false;

    public TextView idErrorView;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Inquiry id from the last successful inquiry that had bill details; it is passed to the
     * detail screen under billingInquireResponse.
     */
    public String inquireId = "";
    public LocationManager locationManager;

    /**
     * Starts with a fresh Province instead of null so the null checks pass. Whether it is usable
     * still depends on its id, which updateNextButton checks.
     */
    public BillIdFragment() {
        selectedProvince = new Province();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on first creation. Later calls reuse the cached view with its listeners
        // and current input intact.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_payment_bill_id_uiv3, container, false);
            // A missing argument, or any exception while reading it, leaves autoPay false.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }
            // Both fields look up the same view id: one is observed for layout changes, the other
            // is scrolled.
            scrollViewRoot = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);

            contentLayout = rootView.findViewById(R.id.llContent);
            // Luôn cập nhật chiều cao bàn phím khi nó được mở
            scrollViewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Tính toán chiều cao của bàn phím
                    Rect r = new Rect();
                    scrollViewRoot.getWindowVisibleDisplayFrame(r);
                    int screenHeight = scrollViewRoot.getRootView().getHeight();
                    // Anything below the visible frame is taken as keyboard. Example: a root 2000
                    // px tall with a visible bottom of 1200 gives 800, above the 300 px threshold
                    // (15%), so the keyboard counts as open. A visible bottom of 1950 gives 50 and
                    // counts as closed.
                    keyboardHeight = screenHeight - r.bottom;
                    // Bàn phím đang mở và trạng thái trước đó là đóng
                    if (keyboardHeight > screenHeight * 0.15) {
                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            adjustForKeyboard(true);
                        }
                    } else {
                        // Bàn phím đang đóng và trạng thái trước đó là mở
                        if (keyboardVisible) {
                            keyboardVisible = false;
                            adjustForKeyboard(false);
                        }
                    }
                }
            });

            idInput = rootView.findViewById(R.id.edtId);
            idInput.setTextTittle("Mã thanh toán/số thuê bao");
            idInput.setHint("Mã thanh toán/số thuê bao");
            idInput.setTittleColor(R.color.neural_900);
            idInput.applyStyle();
            idInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            idErrorView = rootView.findViewById(R.id.tvIDError);
            idErrorView.setVisibility(View.GONE);

            // Re-evaluates the next button on every text change, so it enables as soon as the
            // field is non-empty and a province with an id is selected.
            idInput.contentBox.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNextButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            rootView.findViewById(R.id.lnProvince).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainIntent = new Intent(getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    // Request code 1 is the one onActivityResult checks before reading the chosen
                    // province.
                    startActivityForResult(mainIntent, 1);
                }
            });
            provinceNameView = rootView.findViewById(R.id.tvProvinceName);

            /** Guide Dialog **/
            Context context = getContext();
            ViewGroup rootLayout = rootView.findViewById(R.id.root);
            FloatingGuideButton guideButton = new FloatingGuideButton(context);
            // The guide action hides the keyboard first, then opens the guide dialog with the
            // service key passed in its arguments.
            guideButton.show(rootLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    GuideDialog guideDialog = new GuideDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "BILLVNPT");
                    guideDialog.setArguments(bundle);
                    guideDialog.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });

            recentList = rootView.findViewById(R.id.rvRecent);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            recentList.addItemDecoration(dividerItemDecoration);
            recentList.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off so the list moves with the outer ScrollView instead of
            // scrolling on its own.
            recentList.setNestedScrollingEnabled(false);


            recentLayout = rootView.findViewById(R.id.llRecent);
            // Hidden until onResume finds recent items to show.
            recentLayout.setVisibility(View.GONE);

            // Get LocationManager object
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

            // Both fine and coarse permissions must be granted. Otherwise the whole location
            // lookup is skipped and savedProvinceName keeps its initial value.
            int fineLocationPremissionGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPremissionGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean locationPermissionGranted = fineLocationPremissionGranted == PackageManager.PERMISSION_GRANTED && coarseLocationPremissionGranted == PackageManager.PERMISSION_GRANTED;
            if (locationPermissionGranted) {
                Location location = null;
                // Scans the last known fix of each enabled provider and keeps the one with the
                // smallest accuracy radius. With fixes of 20 m and 500 m, the 20 m one is used;
                // providers without a fix are skipped.
                List<String> providers = locationManager.getProviders(true);
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    if (location == null || l.getAccuracy() < location.getAccuracy()) {
                        location = l;
                    }
                }
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Log.e("---LOCATION", "lat=" + latitude + " lng=" + longitude);
                    // Khai báo đối tượng Geocoder
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());

                    List<Address> addresses = null;
                    try {
                        // Asks for at most one address. An IOException leaves addresses null, and
                        // the province guess is skipped.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null) {
                        try {
                            Log.e("---ADDRESS", addresses.toString());
                            // Only the first address is read. An empty list throws inside this try
                            // and is only logged, leaving savedProvinceName unchanged.
                            String address = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postalCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName();
                            // Only a non-null, non-empty admin area replaces savedProvinceName;
                            // the other address parts are only logged.
                            if (!"".equalsIgnoreCase(state) && state != null) {
                                savedProvinceName = state.trim();
                            }
                            Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }
                } else {
                    String message = "location=null";
                    Log.e("---LOCATION", message);
                }
            }
            // Must run after the location lookup, because selectDefaultProvince compares names
            // against savedProvinceName. With a cached shared list the default is picked at once;
            // otherwise ProvinceLoadTask fetches the list and picks the default after parsing.
            List<Province> provinces = ApiConstants.provinces;
            if (provinces != null && provinces.size() > 0) {
                selectDefaultProvince();
            } else {
                new ProvinceLoadTask().execute();
            }
            btnNext = rootView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap needs non-empty text and a non-null province. With a province whose
                    // id is null nothing happens; with no text or no province, a notice asking for
                    // the code is shown instead.
                    if (idInput.getText() != null && !"".equalsIgnoreCase(idInput.getText()) && selectedProvince != null) {
                        if (selectedProvince.getProvinceId() != null) {
                            // Vietnamese diacritics are stripped from the typed code before it
                            // goes into the inquiry.
                            String id = AppUtils.removeVietnameseDiacritics(idInput.getText());
                            String provinceId = selectedProvince.getProvinceId();
                            boolean cancel = false;
                            View focusView = null;

                            // Check for a valid id
                            if (TextUtils.isEmpty(idInput.getText())) {
                                idErrorView.setError(getString(R.string.error_field_required));
                                idErrorView.setVisibility(View.VISIBLE);
                                focusView = idInput;
                                cancel = true;
                            } else if (selectedProvince == null) {
                                idErrorView.setVisibility(View.GONE);
                                cancel = true;
                            }

                            if (cancel) {
                                if (focusView != null)
                                    focusView.requestFocus();
                            } else {
                                if (inquireTask != null) {
                                    inquireTask = null;
                                }
                                // Service type "1" and an empty payment code are used. The
                                // constructor trims every argument, so none may be null.
                                inquireTask = new InquireBillTask(provinceId, id, "1", "");
                                inquireTask.execute();
                            }
                        }
                    } else {
                        BaseDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                        TextView messageView = oneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Vui lòng điền mã thanh toán.");
                        }
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        // The wrapper receives the dialog and an ErrorDialogClickListener, whose
                        // onClick has an empty body.
                        OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(oneButtonDialog, new ErrorDialogClickListener());
                        oneButtonDialog.positiveButton.setOnClickListener(actions);
                        oneButtonDialog.show();
                    }
                }
            });
            // The button starts disabled and unclickable; updateNextButton enables it once the
            // input and province allow it.
            btnNext.setEnabledState(false, false);
            btnNext.setClickable(false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The host must be UIV3BillPaymentActivity. Any exception, including a failed cast, is
            // swallowed and leaves the recent list as it was.
            UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
            fromRemind = activity.fromRemind;
            NotificationRemind remind = activity.remindObject;
            // A pending reminder takes priority: it fills the code, selects the province with the
            // same id, starts an inquiry at once, and returns without building the recent list.
            if (remind != null) {
                idInput.setContent(remind.customerId);
                // If no province id matches, selectedProvince and its label keep their previous
                // values, yet the inquiry below still uses the reminder's province id. A match
                // also refreshes the next button.
                for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                    if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(remind.provinceId)) {
                        selectedProvince = ApiConstants.provinces.get(i);
                        try {
                            provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
                            updateNextButton();
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                }
                inquireTask = new InquireBillTask(remind.provinceId, remind.customerId, "1", "");
                inquireTask.execute();
                // Clearing the reminder on the activity keeps the next resume from filling the
                // form and inquiring again.
                activity.remindObject = null;
                return;
            }

            // Recent items are read under key 0 from the activity's per-service collection. A null
            // or empty result hides the section.
            List<RemindItem> list = activity.remindItemsByService.get(0);
            if (list != null && list.size() > 0) {
                recentLayout.setVisibility(View.VISIBLE);
                RemindAdapter adapter = new RemindAdapter(getContext(), list, new RemindAdapter.RemindItemListener() {
                    @Override
                    public void onItemClick(RemindItem item) {
                        // Without a network connection, a notice is shown instead; its follow-up
                        // action is a NetworkDialogClickListener.
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            String paymentType = item.getServiceCode();
                            // Only items with service code "1" start an inquiry; other codes do
                            // nothing on tap. A blank province id falls back to a fixed id.
                            if (paymentType.equalsIgnoreCase("1")) {
                                String provinceId = item.getProvinceId();
                                if (TextUtils.isEmpty(provinceId)) {
                                    provinceId = "VNP";
                                }

                                if (inquireTask != null) {
                                    inquireTask = null;
                                }
                                inquireTask = new InquireBillTask(provinceId, item.getCustomerCode(), "1", "");
                                inquireTask.execute();
                            }
                        } else {
                            BaseDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("Thông Báo");
                            dialog.setMessage(getString(R.string.str_network));
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NetworkDialogClickListener());
                            oneButtonDialog.positiveButton.setOnClickListener(actions);
                            oneButtonDialog.show();
                        }
                    }
                }, autoPay);
                recentList.setAdapter(adapter);
            } else {
                recentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    // Hàm xử lý khi bàn phím mở
    public void adjustForKeyboard(boolean isOpen) {
        RectF rectF = AppUtils.getScreenBounds(btnNext);
        // On-screen height of the next button, taken from its screen bounds.
        int rootHeight = (int) Math.abs(rectF.top - rectF.bottom);

        // The bottom padding is the button height plus the keyboard height plus 84 dp as converted
        // by AppUtils.dpToPx. Example: a 144 px button, an 800 px keyboard and 84 dp converting to
        // 231 px give 1175 px of padding.
        if (isOpen) {
            // Thêm padding khi bàn phím mở
            contentLayout.setPadding(0, 0, 0, rootHeight + keyboardHeight + AppUtils.dpToPx(84, getContext()));

            // Scroll tới view EditText khi bàn phím xuất hiện
            scrollView.smoothScrollTo(0, idInput.getTop());
        } else {
            // Reset padding khi bàn phím đóng
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Enables the button only when the text is non-empty and selectedProvince is non-null with a
     * non-null id. It is called on text change, after the picker result and after a reminder
     * prefill.
     */
    public final void updateNextButton() {
        boolean canProcessNext = !TextUtils.isEmpty(idInput.getText())
                && selectedProvince != null
                && selectedProvince.getProvinceId() != null;

        btnNext.setEnabledState(canProcessNext, canProcessNext);
    }

    /**
     * Walks the whole shared list. A name match on the fixed default city selects it without
     * stopping, while a match on savedProvinceName selects that province and stops. So the located
     * province wins wherever it sits in the list, and the fixed city is kept only when nothing
     * matches savedProvinceName. Example: for the list [A, Hà Nội, B] with savedProvinceName B, Hà
     * Nội is selected first and then replaced by B.
     */
    public final void selectDefaultProvince() {
        for (int i = 0; i < ApiConstants.provinces.size(); i++) {
            if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")) {
                selectedProvince = ApiConstants.provinces.get(i);
                provinceNameView.setText(PaymentHelper.newBuilderFrom("VNPT ").append(selectedProvince.getProvinceName()).toString());
            } else if (ApiConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(savedProvinceName)) {
                try {
                    selectedProvince = ApiConstants.provinces.get(i);
                    provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
                    break;
                } catch (Exception ignored) {
                    provinceNameView.setText(getActivity().getString(R.string.text_province1));
                    selectedProvince = null;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Province province = null;
        // Only a successful result for request code 1 is handled; a cancelled picker keeps the
        // previous province.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                // A missing intent, missing extras or a wrong type is swallowed and treated as no
                // province.
                province = (Province) data.getExtras().getSerializable("provinceObject");
            } catch (Exception ignored) {
            }
            if (province != null) {
                provinceNameView.setText(PaymentHelper.newBuilderFrom("VNPT ").append(province.getProvinceName()).toString());
                selectedProvince = province;
            } else {
                // With no province, the label resets to the placeholder and selectedProvince
                // becomes null, so updateNextButton below disables the button.
                provinceNameView.setText(getActivity().getString(R.string.text_province1));
                selectedProvince = null;
            }

            updateNextButton();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the province list when the shared ApiConstants.provinces is empty, showing a loading
     * dialog while it runs.
     */
    public class ProvinceLoadTask extends AsyncTask {
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String result = "";
            try {
                // Any exception leaves the result as an empty string, which onPostExecute treats
                // as nothing to parse.
                result = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {
            }
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onPostExecute(Object s) {
            String strResp = (String) s;
            loadingDialog.dismiss();
            if (strResp != null & !"".equalsIgnoreCase(strResp)) {

                ProvinceResponse model = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // keeps the IOException catch valid for the parser call
                    if (false) {
                        throw (IOException) null;
                    }
                    // Parsed with Jackson's ObjectMapper, while the other responses here use Gson.
                    // A parse error is logged and leaves model null.
                    model = mapper.readValue(strResp, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // The shared list is replaced only for response code "00" with a non-empty list,
                // by copying the entries into a new ArrayList. Otherwise the old list and the
                // current label stay as they are.
                if (model != null && "00".equalsIgnoreCase(model.getResponseCode()) && model.getProvincesList() != null && model.getProvincesList().size() > 0) {
                    List<Province> provinces = model.getProvincesList();
                    ApiConstants.provinces = new ArrayList<>();
                    for (int i = 0; i < provinces.size(); i++) {
                        Province projectTmp = provinces.get(i);
                        ApiConstants.provinces.add(projectTmp);
                    }
                    // Picking the default now fills the label, which onCreateView skipped while
                    // the list was empty.
                    selectDefaultProvince();
                }
            }
        }
    }

    // Inquire task
    public class InquireBillTask extends AsyncTask {
        /**
         * The task reads and writes the fragment's fields directly. It clears inquireTask when
         * done and, in autopay mode, updates selectedProvince and the province label.
         */
        public final BillIdFragment owner = BillIdFragment.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        /**
         * Province the inquiry is sent for; it is also passed to the confirm sheet and put into
         * the detail bundle.
         */
        public String provinceId;
        public final String serviceType;
        public final String customerId;

        /**
         * Each argument is trimmed, so a null argument throws a NullPointerException here.
         */
        public InquireBillTask(String provinceId, String customerId, String serviceType, String paymentCode) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            paymentCode = paymentCode.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Arguments go in the order customer id, province id, service type, then an empty
            // payment code, which differs from the constructor's order.
            String result = FenbeNoApiClient.inquireBillForMnp(customerId, provinceId, serviceType, "");
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        public void onCancelled() {
            // Cancelling clears the running-task field and closes the loading dialog without
            // showing any result.
            inquireTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object s) {
            String strResp = (String) s;
            // The task field is cleared and the dialog closed before any branch, so every outcome
            // below starts from an idle state.
            inquireTask = null;
            loadingDialog.dismiss();
            OneButtonDialog dialog;

            // A null or empty body and an unparsable body each show a not-found notice. Codes "00"
            // and "08" continue the bill or autopay flow, and any other code shows its wallet
            // message.
            if (strResp != null & !"".equalsIgnoreCase(strResp)) {
                InquireResponseV2 model = null;
                try {
                    // Malformed JSON is logged and leaves model null.
                    Object res = new Gson().fromJson(strResp, (Type) InquireResponseV2.class);
                    model = InquireResponseV2.class.cast(res);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (model != null) {
                    // The autopay registration reads selectedProvince, so, as for a reminder in
                    // onResume, it follows the province the bill was inquired under when listed.
                    if (autoPay) {
                        // The loop has no break, so if several provinces share the id, the last
                        // one wins.
                        for (Province province : ApiConstants.provinces) {
                            if (province.getProvinceId().equalsIgnoreCase(provinceId)) {
                                selectedProvince = province;
                                provinceNameView.setText("VNPT " + province.getProvinceName());
                            }
                        }
                    }
                    // Code "00" means bill data was found for the customer.
                    if (model.getResponseCode() != null && model.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismiss();
                        /***************** Nghiệp vụ đăng ký thanh toán tự động ****************/
                        if (autoPay) {
                            // The confirm sheet gets the server's payment code when it is
                            // non-empty, else the trimmed customer id. For example, customer id
                            // ABC with payment code XYZ in the response shows XYZ.
                            String paymentCode = customerId;
                            try {
                                if (model.getPaymentCode() != null && !TextUtils.isEmpty(model.getPaymentCode())) {
                                    paymentCode = model.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            // The province id in the sheet comes from this task's provinceId, the
                            // province the bill was inquired under.
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    model.getServiceCode(),
                                    provinceId,
                                    paymentCode,
                                    model.getNameCustomer(),
                                    new BillIdCheckBillAcceptCallback(this, paymentCode, model)
                            );


                            // Returning here leaves the rest of the flow to the confirm sheet's
                            // callback, which receives this task, the payment code and the model.
                            return;
                        } else {
                            /*************** Nghiệp vụ thanh toán bình thường ******************************/
                            if (model.getBillAmount() != null) {
                                // billDetails is re-parsed with Gson into BillDetailV2 objects,
                                // and each is mapped by PaymentHelper.fillBillDetail, which is
                                // also given the target list. A null parse leaves the list empty.
                                Type billDetailsV2ListType = new BillDetailListType().getType();
                                List<BillDetailV2> billDetailsV2List = (List<BillDetailV2>) new Gson().fromJson(model.billDetails, billDetailsV2ListType);
                                ArrayList<BillDetail> billDetailList = new ArrayList<>();
                                if (billDetailsV2List != null) {
                                    for (BillDetailV2 billDetailsV2 : billDetailsV2List) {
                                        BillDetail billDetail = new BillDetail();
                                        PaymentHelper.fillBillDetail(billDetailsV2, billDetail, billDetailList, billDetail);
                                    }
                                }
                                // The converted list replaces the raw details on the model, so the
                                // checks below see the mapped list.
                                model.setBillDetails(billDetailList);
                                if (model.getBillDetails() != null) {
                                    // An empty detail list shows the already-paid notice instead
                                    // of the detail screen.
                                    if (model.getBillDetails().size() > 0) {

                                        inquireId = model.getInquireId();

                                        // Tạo đối tượng inquireResponse mới và điền thông tin từ model
                                        InquireResponse inquireResponse = new InquireResponse();
                                        inquireResponse.setBillAmount(model.getBillAmount());
                                        // PaymentHelper builds the detail fragment from the
                                        // response, and the bundle below becomes its arguments.
                                        BillPaymentDetailFragment fragment = PaymentHelper.fillInquireResponse(inquireResponse, customerId, model, model);

                                        // Lưu thông tin cần thiết vào Bundle
                                        Bundle bundle = new Bundle();
                                        StringBuilder provinceNameBuilder = PaymentHelper.newBuilderFrom("VNPT ");
                                        // The name is read from selectedProvince through
                                        // PaymentHelper with a fixed prefix, while the id put
                                        // below is this task's own provinceId.
                                        PaymentHelper.putProvinceName(selectedProvince, provinceNameBuilder, bundle, "provinceName");
                                        bundle.putString("provinceId", provinceId);
                                        bundle.putString("serviceType", serviceType);
                                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                        bundle.putString("customerId", customerId);
                                        bundle.putSerializable("inquireResponse", inquireResponse);
                                        bundle.putString("billingInquireResponse", inquireId);
                                        fragment.setArguments(bundle);

                                        // Thay thế fragment hiện tại bằng BillDetailFragment
                                        PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, fragment, null);
                                    } else {
                                        dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                                        dialog.setTitle("Thông Báo");
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Hóa đơn đã được thanh toán!");
                                        }
                                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                        // The follow-up action receives this task.
                                        OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new EmptyBillDetailsAction(this));
                                        dialog.positiveButton.setOnClickListener(actions);
                                        dialog.show();
                                    }
                                } else {
                                    dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                                    dialog.setTitle("Thông Báo");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Hóa đơn đã được thanh toán!");
                                    }
                                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new MissingBillDetailsAction(this));
                                    dialog.positiveButton.setOnClickListener(actions);
                                    dialog.show();
                                }
                            } else {
                                // A response with no bill amount is treated as not found.
                                dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                                dialog.setTitle("Thông Báo");
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Không tìm thấy dữ liệu");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new MissingBillAmountAction());
                                dialog.positiveButton.setOnClickListener(actions);
                                dialog.show();
                            }
                        }
                    } else if (model.getResponseCode() != null && model.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" with autoPay set opens the same confirm sheet as code "00";
                        // without autoPay it shows the already-paid notice.
                        if (autoPay) {
                            String paymentCode = customerId;
                            try {
                                if (model.getPaymentCode() != null && !TextUtils.isEmpty(model.getPaymentCode())) {
                                    paymentCode = model.getPaymentCode();
                                }
                            } catch (Exception e) {
                            }
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ",
                                    model.getServiceCode(),
                                    provinceId,
                                    paymentCode,
                                    model.getNameCustomer(),
                                    new BillIdCheckBillAcceptCallback(this, paymentCode, model)
                            );


                            return;

                        }
                        dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                        dialog.setTitle("Thông Báo");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hóa đơn đã được thanh toán!");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new BillAlreadyPaidAction(this));
                        dialog.positiveButton.setOnClickListener(actions);
                        dialog.show();
                    } else {
                        BaseDialog error = new OneButtonDialog(getContext());
                        error.setTitle("Thông Báo");
                        // Any other code looks up a message in ApiConstants.walletMessages by
                        // response code, falling back to a fixed not-found text when there is no
                        // entry.
                        String mess = ApiConstants.walletMessages.get(model.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.walletMessages.get(model.getResponseCode());
                        ((OneButtonDialog) error).setMessage(mess);
                        ((OneButtonDialog) error).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener((OneButtonDialog) error, new CustomerNotFoundAction());
                        ((OneButtonDialog) error).positiveButton.setOnClickListener(actions);
                        ((OneButtonDialog) error).show();
                    }
                } else {
                    // Reached when the body was not empty but Gson produced no model.
                    dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                    dialog.setTitle("Thông Báo");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Không tìm thấy dữ liệu");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new UnparsedResponseAction());
                    dialog.positiveButton.setOnClickListener(actions);
                    dialog.show();
                }
            } else {
                // Reached when the request returned null or an empty string.
                dialog = new OneButtonDialog(BillIdFragment.this.getContext());
                dialog.setTitle("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                OneButtonDialog.PositiveClickListener actions = new OneButtonDialog.PositiveClickListener(dialog, new EmptyResponseAction());
                dialog.positiveButton.setOnClickListener(actions);
                dialog.show();
            }
        }
    }

    /**
     * Sends the autopay registration request built by CheckBillTask and reports the outcome in a
     * dialog.
     */
    public class RegisterAutoPayTask extends AsyncTask {
        public final BillIdFragment fragment = BillIdFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterAutoPayTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Both the request and the Gson parse run in the background. A null result gives a
            // null model, and an unparsable one is logged and also gives null.
            String result = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse model = null;
            try {
                model = new Gson().fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return model;
        }

        @Override
        public void onCancelled() {
            // Cancelling clears the fragment's registerTask field and closes the loading dialog.
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object s) {
            RegisterMemberPackageResponse model = (RegisterMemberPackageResponse) s;
            registerTask = null;
            loadingDialog.dismiss();
            String mess = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog messageDialog = null;
            // A null model or a null error code falls through to the busy notice. Error codes are
            // compared ignoring case.
            if (model != null && model.getErrorCode() != null) {
                // Code "00" shows the success dialog, whose button action receives this task.
                if (model.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Đăng Ký Thành Công");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new BillIdAutoPayOpenClickListener(this)));
                    dialog.show();

                } else if (model.getErrorCode().equalsIgnoreCase("112") ||
                        model.getErrorCode().equalsIgnoreCase("111") ||
                        model.getErrorCode().equalsIgnoreCase("102") ||
                        model.getErrorCode().equalsIgnoreCase("900")) {
                    //phone ban dialog
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    // Codes 112, 111, 102 and 900 are handled as an expired session: the user was
                    // already marked logged out above, and this dialog's button runs
                    // HomeLoadingDismissCallback with this task.
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    mess = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                    messageDialog.setMessage(mess);

                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new HomeLoadingDismissCallback(this)));
                    messageDialog.show();
                } else {
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đồng Ý");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    // Other codes show the server's error description, or the busy text when it is
                    // null.
                    mess = model.getErrorDescription() != null ? model.getErrorDescription() : mess;
                    messageDialog.setMessage(mess);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallbackTwo()));
                    messageDialog.show();
                }
            } else {
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                mess = "Hệ thống đang bận, vui lòng thử lại!";
                messageDialog.setMessage(mess);
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new EmptyCallbackTwo()));
                messageDialog.show();
            }
        }
    }

    /**
     * Checks whether the customer code can be registered for autopay against the session's wallet.
     * On code "00" it builds a registration request and starts RegisterAutoPayTask; other codes
     * lead to dialogs.
     */
    public class CheckBillTask extends AsyncTask {
        public final BillIdFragment fragment = BillIdFragment.this;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public long customerPhone;
        public String customerCode;
        public String paymentType;
        public String serviceCode;

        /**
         * Arguments are stored as given; unlike InquireBillTask, nothing is trimmed.
         */
        public CheckBillTask(long customerPhone, String customerCode, String serviceCode, String paymentType) {
            this.customerPhone = customerPhone;
            this.customerCode = customerCode;
            this.serviceCode = serviceCode;
            this.paymentType = paymentType;
        }

        /**
         * Cancelling only dismisses the dialog, since this task has no field on the fragment to
         * clear.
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
            // The wallet id is read from the session when the task runs, together with the stored
            // customer phone and code.
            String result = AppUtils.checkBill(customerPhone, customerCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse model = null;
            try {
                model = new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return model;
        }

        @Override
        public void onPostExecute(Object s) {
            CheckBillResponse model = (CheckBillResponse) s;
            loadingDialog.dismiss();
            String mess = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog messageDialog = null;
            if (model != null && model.getErrorCode() != null) {
                if (model.getErrorCode().equalsIgnoreCase("00")) {
                    // Đăng ký thanh toán tự động
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "6",
                            "" + SessionManager.getInstance(getActivity()).getWalletId(),
                            1,
                            customerCode,
                            "APP",
                            0L,
                            0L,
                            serviceCode,
                            selectedProvince.getProvinceId(),
                            selectedProvince.getProvinceName()
                    );
                    // The request built above reads selectedProvince's id and name, so
                    // selectedProvince must be non-null when code "00" arrives. In autopay mode,
                    // InquireBillTask aligns it with the inquired province when one matches.
                    registerTask = new RegisterAutoPayTask(request);
                    registerTask.execute();
                } else if (model.getErrorCode().equalsIgnoreCase("35")) {
                    // Code "35" shows a two-button dialog warning that the bill is already
                    // registered from another wallet. Cancel and accept each get their own action,
                    // and both receive this task.
                    TwoButtonDialog dialog = new TwoButtonDialog(BillIdFragment.this.getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));

                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }

                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(BillIdFragment.this.getString(R.string.bus_exceed_choose_accept));

                    // The cancel button is also wired through
                    // TwoButtonDialog.PositiveClickListener, with BillIdCheckAutoPayClickListener
                    // as its action.
                    TwoButtonDialog.PositiveClickListener actionsBack = new TwoButtonDialog.PositiveClickListener(dialog, new BillIdCheckAutoPayClickListener(this));
                    dialog.negativeButton.setOnClickListener(actionsBack);

                    TwoButtonDialog.PositiveClickListener actionsOk = new TwoButtonDialog.PositiveClickListener(dialog, new BillIdCheckRegisterClickListener(this));
                    dialog.positiveButton.setOnClickListener(actionsOk);

                    dialog.show();
                } else if (model.getErrorCode().equalsIgnoreCase("112") ||
                        model.getErrorCode().equalsIgnoreCase("111") ||
                        model.getErrorCode().equalsIgnoreCase("102") ||
                        model.getErrorCode().equalsIgnoreCase("900")) {
                    //phone ban dialog
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    // Session codes are handled as in RegisterAutoPayTask, but here the button
                    // runs ProgressRetryAction with this task.
                    messageDialog = new MessageDialog(getActivity());
                    messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    mess = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                    messageDialog.setMessage(mess);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ProgressRetryAction(this)));
                    messageDialog.show();

                } else if (model.getErrorCode().equalsIgnoreCase("34")) {
                    // Code "34" shows the server description, or the busy text, with an accept
                    // button that runs OpenAutoPayFromOrderAction.
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đồng Ý");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    mess = model.getErrorDescription() != null ? model.getErrorDescription() : mess;
                    messageDialog.setMessage(mess);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new OpenAutoPayFromOrderAction(this)));
                    messageDialog.show();
                } else {
                    // Any other code shows the description, or the busy text, with a close button
                    // whose action is NoOpActionOne.
                    messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đóng");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    mess = model.getErrorDescription() != null ? model.getErrorDescription() : mess;
                    messageDialog.setMessage(mess);
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionOne()));
                    messageDialog.show();
                }
            } else {
                // A null model or a null error code shows the busy notice with NoOpActionFour as
                // its action.
                messageDialog = new MessageDialog(getActivity());
                messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                mess = "Hệ thống đang bận, vui lòng thử lại!";
                messageDialog.setMessage(mess);
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionFour()));
                messageDialog.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached rootView from its former parent, and only it, lets the next
        // onCreateView return it without an "already has a parent" error.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
    }
}
