/*
 * Lets the user enter a bill or order code, looks it up on a background task and, on success,
 * replaces itself with the next-step fragment that carries the parsed response. onCreateView
 * builds the screen once and caches it in contentView. It wires the next button and guide link to
 * onClick, loads the service icon from configuration JSON in shared preferences, and watches
 * layout passes so adjustForKeyboard can pad the content above the soft keyboard. onClick
 * validates the field, builds the request from it and the logged-in session, and starts
 * InquiryTask, whose onPostExecute either navigates forward or shows a notice dialog.
 * onDestroyView detaches the cached view so the next onCreateView can reuse it.
 */
package app.billing.electric;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import app.util.PaymentHelper;
import app.session.SessionManager;
import app.common.ui.NetworkUtils;
import app.ui.dialog.OneButtonDialog;
import app.electric.payment.EvnSupportBottomSheet;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import com.google.gson.Gson;
import app.util2.AppUtils;

/**
 * The fragment is its own click listener, so one onClick serves both the next button and the guide
 * link, told apart by view id.
 */
public class BillInquiryFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated on the first onCreateView and returned on every later call; because it is
     * cached, every other view field is assigned only once per fragment instance.
     */
    public View contentView;

    public UIV3EditTextWithTittleNew customerIdInput;

    public ScrollView scrollView;

    public LoadingDialog progressDialog;

    public UIV3Button nextButton;

    public View rootLayout;

    public View llContentLayout;

    /**
     * Pixel heights, keyboardHeight written by the layout listener and buttonHeight by
     * adjustForKeyboard, summed into the content's bottom padding.
     */
    public int buttonHeight = 0;
    public int keyboardHeight = 0;

    /**
     * Last keyboard state seen by the layout listener; only a change in this value triggers
     * adjustForKeyboard.
     */
    public boolean isShowKeyboard = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==  R.id.btnNext) {
            // Without a connection no request is built; a notice dialog with the network string is
            // shown instead.
            if (NetworkUtils.isNetworkAvailable(getActivity())){
                // Returns without sending anything when PaymentHelper.hasInputError flags the code
                // field.
                if (PaymentHelper.hasInputError(customerIdInput)) {
                    return;
                }
                // Phone, email and customer id stay empty strings unless a logged-in session
                // supplies them.
                String sdtSouce = "";
                String emailSouces = "";
                String customeridSouce ="";

                SessionManager sessionManager = SessionManager.getInstance(getContext());
                if (sessionManager!= null && sessionManager.isLoggedIn()){
                    sdtSouce = sessionManager.getPhone();
                    emailSouces = sessionManager.getEmail();

                    customeridSouce = PaymentHelper.buildCustomerId(sessionManager, new StringBuilder(), "");
                }

                // The code field is the only user-entered value and is trimmed here, so leading or
                // trailing spaces never reach the request; the other literal arguments are the
                // same for every inquiry.
                InquirePartnerElectricRequest billOrderData = new InquirePartnerElectricRequest("INQUIRE","1.0.6","",customerIdInput.getText().trim(),"","1","102","VNP",
                        PaymentHelper.appendAndBuild(new StringBuilder(), ""),
                        PaymentHelper.appendAndBuild(new StringBuilder(), ""),
                        sdtSouce,
                        emailSouces,
                        customeridSouce
                        ,"");
                // Runs the lookup off the main thread; the empty params array is ignored by
                // doInBackground.
                new InquiryTask(billOrderData).execute(new String[0]);
            }else {
                OneButtonDialog onebuttondialog = new OneButtonDialog(getActivity());
                onebuttondialog.setTitleText("Thông Báo");
                onebuttondialog.setMessage(getString(R.string.str_network));
                onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new NoOpClickListener()));
                onebuttondialog.showDialog();
            }
        } else if(id == R.id.tvGuide){
            EvnSupportBottomSheet evnSupportBottomSheet = new EvnSupportBottomSheet();
            // The guide link opens the support bottom sheet on the activity's fragment manager.
            evnSupportBottomSheet.show(getActivity().getSupportFragmentManager(), "EVN");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires views only on the first call; coming back from the back stack reuses
        // the same tree, so typed text and listeners survive.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_billorder_step_one_new_inquire_uiv3, container, false);

            llContentLayout = contentView.findViewById(R.id.llContent);

            scrollView = contentView.findViewById(com.telviren.idg.sdk.R.id.scrollView);

            UIV3TextView tvNote = contentView.findViewById(R.id.tvNote);

            String rawText = PaymentHelper.concat("Là dịch vụ giúp khách hàng thanh toán các đơn hàng ", "VinaPhone", " theo dạng trả trước 3 tháng, 6 tháng,....");
            SpannableString ss = new SpannableString(rawText);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // The bold span runs from the word's index to that index plus 9, the word's length; if
            // the word starts at 51, characters 51 through 59 are bold.
            int start = rawText.indexOf("VinaPhone");
            int end = start + 9;
            ss.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvNote.setText(ss);

            customerIdInput = contentView.findViewById(R.id.edtId);

            UIV3ChoseServiceBox uiv3ChoseServiceBox = contentView.findViewById(R.id.vcsBox);
            uiv3ChoseServiceBox.setServiceState("Vinaphone", false);

            nextButton = contentView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);

            ImageView iconSub = contentView.findViewById(R.id.imgIcon);
            // Loads the service configuration JSON stored under "configService" and parses it with
            // the helper's JSON parser.
            SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String stConfig = preferences.getString("configService", null);
            ConfigServiceResponse configService = PaymentHelper.createJsonParser().fromJson(stConfig, ConfigServiceResponse.class);
            List<ServiceGroup> serviceGroups = configService.getListServiceGroup();
            // Searches every group's service list for the code BILLING_PAYMENT, ignoring case, to
            // find the icon URL.
            for (ServiceGroup serviceGroup : serviceGroups) {
                if (serviceGroup.getListService()!= null && serviceGroup.getListService().size()>0){
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")){
                            String imgurl = serviceConfig.getImgUrl();
                            StringBuilder imgUrlBuilder = new StringBuilder();
                            // Splits at the last dot, so dots in the host don't matter:
                            // "a.b/icon.png" gives the prefix "a.b/icon" and the extension "png";
                            // the prefix is written with the marker and imgurl becomes just the
                            // extension.
                            if (imgurl.contains(".")) {
                                int lastDotIndex = imgurl.lastIndexOf(".");

                                String before = imgurl.substring(0, lastDotIndex);
                                String after = imgurl.substring(lastDotIndex + 1);
                                // Request the @3x variant of the icon
                                PaymentHelper.appendFourStrings(imgUrlBuilder, before, "@", "3", "x.");

                                imgurl = after;
                            }

                            // Appends the extension after the marked prefix; a URL with no dot is
                            // appended whole. The placeholder drawable shows until Glide finishes
                            // loading.
                            imgUrlBuilder.append(imgurl);
                            ((RequestBuilder) Glide.with(getContext()).load(imgUrlBuilder.toString())
                                    .placeholder(R.drawable.ic_profile_service)).into(iconSub);
                            // This break leaves only the inner loop; later groups are still
                            // scanned, and another match would load into the same icon view.
                            break;
                        }
                    }
                }
            }

            contentView.findViewById(R.id.tvGuide).setOnClickListener(this);

            customerIdInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // The AllCaps filter below upper-cases typed and pasted text alike, so the code
            // reaches the request in capitals.
            customerIdInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            customerIdInput.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            customerIdInput.setTitleHintAndWatcher("Mã đơn hàng", "Nhập mã đơn hàng", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // The next button is enabled only while the field holds at least one
                    // character; spaces count, since trimming happens only in onClick.
                    if (s.toString().length() > 0) {
                        nextButton.setEnabledState(true, true);
                    } else {
                        nextButton.setEnabledState(false, false);
                    }
                }
            });
            // Starts disabled; the pending-value check at the end of this block can re-enable it.
            nextButton.setEnabledState(false, false);
            progressDialog = new LoadingDialog(getActivity());

            rootLayout = contentView.findViewById(R.id.root);
            // Fires on every layout pass; the bottom of the visible frame tells how much of the
            // window the keyboard covers.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Get the root view's visible area
                    Rect rect = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(rect);

                    // Get the height of the root view
                    int rootViewHeight = rootLayout.getRootView().getHeight();

                    // Calculate the height difference between the root view and visible area
                    keyboardHeight = rootViewHeight - rect.bottom;

                    // If the height difference is greater than a certain threshold, the keyboard is likely shown
                    if (keyboardHeight > rootViewHeight * 0.15) {
                        // The keyboard is shown
                        if (!isShowKeyboard) {
                            isShowKeyboard = true;
                        }else {
                            // Repeated layouts in the same state return here, so adjustForKeyboard
                            // runs only on a show or hide transition; keyboardHeight is still
                            // refreshed on each pass.
                            return;
                        }
                    } else {
                        // The keyboard is hidden
                        if (isShowKeyboard) {
                            isShowKeyboard = false;
                        }else {
                            return;
                        }
                    }
                    adjustForKeyboard(isShowKeyboard);
                }
            });

            // A value left in ApiConstants.pendingValueA prefills the code field once, and
            // clearing it to null keeps a later screen from reusing it; the button is enabled
            // explicitly because the prefill counts as input.
            String valueA = ApiConstants.pendingValueA;
            if (!TextUtils.isEmpty(valueA)) {
                customerIdInput.setContent(valueA);
                ApiConstants.pendingValueA = null;
                nextButton.setEnabledState(true, true);
            } else {
                nextButton.setEnabledState(false, false);
            }
        }

        return contentView;
    }

    /**
     * While the keyboard is up and the code field has focus, the bottom padding is keyboard height
     * plus button height plus 84dp in pixels. Example: 800 + 150 + that value. This lets the scroll
     * view lift the field above the keyboard. Hiding the keyboard resets the padding to 0.
     */
    public void adjustForKeyboard(boolean showKeyboard) {
        RectF screenBouns = AppUtils.getScreenBounds(nextButton);
        // Button height in pixels comes from its on-screen bounds; abs keeps it positive whichever
        // edge value is larger.
        buttonHeight = (int) Math.abs(screenBouns.top - screenBouns.bottom);
        if (showKeyboard) {
            // Padding is added only while the code field has focus, so a keyboard opened for
            // another field leaves the layout unchanged.
            if (customerIdInput.getEditText().isFocused()){
                llContentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + AppUtils.dpToPx(84.0F, getContext()));
                // Scrolls so the code field's top edge reaches the top of the scroll view, which
                // the extra bottom padding makes possible.
                scrollView.smoothScrollTo(0, customerIdInput.getTop());
            }
        } else {
            llContentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The cached contentView must leave its old parent, or adding it again on the next
     * onCreateView throws IllegalStateException. Only contentView is removed from that parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    public class InquiryTask extends AsyncTask<String, Void, String> {

        /**
         * Request built in onClick; only its customer id, provider id and service id are sent by
         * doInBackground.
         */
        public InquirePartnerElectricRequest request;

        // Owning fragment, used by the dialog listeners created from this task
        final BillInquiryFragment fragment = BillInquiryFragment.this;

        public InquiryTask(InquirePartnerElectricRequest request){
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the request starts; onPostExecute dismisses it
            // first, whatever the result.
            progressDialog.show();
        }

        @Override
        public String doInBackground(String[] params) {
            // Runs on a worker thread and returns the raw response body; onPostExecute treats null
            // or an empty string as a failed call.
            return FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(),request.getServiceProviderId(),request.getServiceId(),"");
        }

        @Override
        public void onPostExecute(String string) {
            progressDialog.dismiss();

            // Null or empty means no usable reply, so a busy-system notice is shown and nothing
            // else happens.
            boolean isSuccess = string != null & !"".equalsIgnoreCase(string);
            if (!isSuccess){
                OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                onebuttondialog.setTitleText("Thông Báo");
                TextView messageView = onebuttondialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new EmptyResultClickListener()));
                onebuttondialog.showDialog();
                return;
            }

            try {

                // Gson parses the body into the response model; malformed JSON throws into the
                // catch below, while a body Gson maps to null ends in the null branch.
                Object obDataResponse = new Gson().fromJson(string, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse inquirePartnerElectricResponse = (InquirePartnerElectricResponse) obDataResponse;

                if (inquirePartnerElectricResponse == null){
                    OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                    onebuttondialog.setTitleText("Thông Báo");
                    TextView messageView = onebuttondialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new NullResponseClickListener()));
                    onebuttondialog.showDialog();
                    return;
                }

                String getResponseCode = inquirePartnerElectricResponse.getResponseCode();
                if (getResponseCode != null) {
                    // Code "00", ignoring case, is the success path; any other non-null code shows
                    // a description dialog.
                    if (getResponseCode.equalsIgnoreCase("00")) {
                        if (inquirePartnerElectricResponse.getBillAmount() !=null){
                            // Only the exact string "0" counts as nothing owed, and its dialog
                            // finishes the whole activity through ClearActivityClickListener; a
                            // value such as "0.00" goes on to the next step.
                            if (inquirePartnerElectricResponse.getBillAmount().equals("0")){
                                OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                                onebuttondialog.setTitleText("Thông Báo");
                                TextView messageView = onebuttondialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Khách hàng hết nợ.");
                                }
                                onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new ClearActivityClickListener(this)));
                                onebuttondialog.showDialog();
                                return;
                            }
                        }
                        Bundle bundle = new Bundle();

                        // Forces the payment code to the code the user typed when it is empty or
                        // differs ignoring case; for example, typed "AB12" with reply "xy9"
                        // becomes "AB12".
                        if (TextUtils.isEmpty(inquirePartnerElectricResponse.getPaymentCode()) || !inquirePartnerElectricResponse.getPaymentCode().equalsIgnoreCase(request.getCustomerId())){
                            inquirePartnerElectricResponse.setPaymentCode(request.getCustomerId());
                        }

                        // The next step receives the response under "response" and, when the field
                        // is not empty, the untrimmed field text under "customerId".
                        bundle.putSerializable("response", inquirePartnerElectricResponse);
                        if (customerIdInput != null && !TextUtils.isEmpty(customerIdInput.getText())) {
                            bundle.putString("customerId", customerIdInput.getText());
                        }

                        Fragment fmCustomerInfo = new BillOrderStepTwoFragment();
                        fmCustomerInfo.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // The back-stack entry lets Back return to this screen;
                        // commitAllowingStateLoss avoids an exception when the task finishes after
                        // the activity has saved its state.
                        ft.addToBackStack(null);
                        ft.replace(R.id.fragment, fmCustomerInfo, null);
                        ft.commitAllowingStateLoss();
                    } else {
                        String message = "Có lỗi xảy ra, vui lòng thử lại.";
                        String description = inquirePartnerElectricResponse.getDescription();

                        // An empty description falls back first to ApiConstants.serviceMessages
                        // for the response code, then to the generic error text.
                        if (TextUtils.isEmpty(description)) {
                            if (ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null) {
                                description = message;
                            } else {
                                description = ApiConstants.serviceMessages.get(inquirePartnerElectricResponse.getResponseCode());
                            }
                        }

                        OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                        onebuttondialog.setTitleText("Thông Báo");
                        onebuttondialog.setMessage(description);
                        onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new ErrorDescriptionClickListener()));
                        onebuttondialog.showDialog();
                    }
                } else {
                    // A reply with no response code at all gets the same busy-system notice.
                    OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                    onebuttondialog.setTitleText("Thông Báo");
                    TextView messageView = onebuttondialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new UnknownResponseClickListener()));
                    onebuttondialog.showDialog();
                }
            } catch (Exception ex) {
                // Any exception from parsing through navigation ends in the busy-system dialog
                // rather than propagating.
                OneButtonDialog onebuttondialog = new OneButtonDialog(BillInquiryFragment.this.getContext());
                onebuttondialog.setTitleText("Thông Báo");
                TextView messageView = onebuttondialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                onebuttondialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                onebuttondialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(onebuttondialog, new ExceptionClickListener()));
                onebuttondialog.showDialog();
            }
        }
    }
}
