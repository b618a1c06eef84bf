/*
 * First step of a bill inquiry for the "HTVC" service: it builds a screen where the user types a
 * customer code and taps next. onClick checks the network and starts InquireTask, which calls
 * FenbeNoApiClient off the main thread and parses the JSON with Gson into an
 * InquirePartnerElectricResponse. onPostExecute then either shows a one-button dialog for each
 * failure or zero-debt case, or replaces the hosting container with HvtcStepTwoFragment.
 * onCreateView inflates the layout only once and finds the service's HomeItem from the arguments
 * or the stored service config. A global layout listener watches for the soft keyboard and calls
 * adjustBottomPadding, sharing keyboardHeight, buttonHeight and isShowKeyboard with it.
 */
package app.raldador.contract;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.prefs.WalletPrefs;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class InquireStepOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to PaymentHelper.log when the raw inquiry output is printed.
     */
    public static String TAG = InquireStepOneFragment.class.getName();

    public View rootView;
    public ImageView avatarView;

    public UIV3EditTextWithTittleNew edtIdView;
    public UIV3Button btnContinueView;
    public LoadingDialog pbLoading;

    /**
     * Service shown on this screen, taken from the "DATA" argument or built from stored config in
     * onCreateView; forwarded unchanged to step two under the same key.
     */
    public HomeItem item;
    /**
     * Holds the inquire id from the last successful response; it is set just before navigating and
     * passed to step two.
     */
    public String billingInquireResponse;

    public View contentView;
    public ScrollView scrollView;
    /**
     * Pixel height of the next button, recomputed on each adjustBottomPadding call.
     */
    public int buttonHeight = 0;
    /**
     * Written by the layout listener before it calls adjustBottomPadding, which reads it for the
     * padding sum.
     */
    public int keyboardHeight = 0;
    /**
     * Last keyboard state the layout listener acted on; it lets the listener skip layouts where
     * the state has not changed.
     */
    public boolean isShowKeyboard = false;
    /**
     * Created on every onCreateView call, before the rootView check, so it is ready for the config
     * lookup.
     */
    public WalletPrefs configStore;

    @Override
    public void onClick(View v) {
        // Both view ids are tested with separate ifs, so each tap runs at most the branch for its
        // own id.
        int id = v.getId();
        // The guide link opens HtvcSupportSheet with an empty argument bundle under the tag
        // "HTVC".
        if (id == R.id.tvGuide) {
            HtvcSupportSheet bottomSheetFragment = new HtvcSupportSheet();
            Bundle bundle = new Bundle();
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                    "HTVC");
        }


        if (id == R.id.btnNext) {
            // With no connection only a notice dialog is shown and no request starts.
            if (NetworkUtils.isConnected(getActivity())) {
                // An empty field does nothing here; the afterTextChanged watcher also keeps the
                // button disabled while the field is empty.
                if (!PaymentHelper.isTitledEditEmpty(edtIdView)) {
                    // Each tap creates a new task, since an AsyncTask instance can be executed
                    // only once; the product code "223" and service "HTVC" are fixed.
                    InquireTask inquireTask = new InquireTask(edtIdView.getText().toString(), "223", "HTVC");
                    inquireTask.execute(new String[0]);
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(
                        new PositiveClickListener(dialog, new EmptyClickListener()));
                dialog.show();
            }
        }


    }

    /**
     * Raw AsyncTask running one bill inquiry: onPreExecute shows the loading dialog on the main
     * thread, doInBackground makes the network call, and onPostExecute turns the string result
     * into a dialog or a navigation.
     */
    public class InquireTask extends AsyncTask {
        public String customerId;
        public String productCode;
        public String serviceCode;

        public InquireTask(String customerId, String productCode, String serviceCode) {
            this.customerId = customerId;
            this.productCode = productCode;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // pbLoading is created in onCreateView, so the task must start only after the view
            // exists.
            pbLoading.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The client receives serviceCode before productCode, an order different from the
            // constructor's, and an empty fourth argument.
            String out = FenbeNoApiClient.inquireBillForMnp(customerId, serviceCode, productCode, "");
            PaymentHelper.log("------OUT = ", out, TAG, Log.DEBUG);
            return out;
        }

        @Override
        public void onPostExecute(Object object) {
            String output = (String) object;
            pbLoading.dismiss();
            // The bitwise | evaluates both sides; equalsIgnoreCase(null) returns false, so a null
            // output reaches this branch through the second test without throwing.
            if (("").equalsIgnoreCase(output) | (output == null)) {
                OneButtonDialog error_null = new OneButtonDialog(getActivity());
                error_null.setTitle("Thông Báo");
                error_null.setMessage(getString(R.string.text_alert_system_error));
                error_null.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                error_null.positiveButton.setOnClickListener(
                        new PositiveClickListener(error_null, new EmptyResponseClickListener()));
                error_null.show();
                return;
            } else {
                String responseCode = null;
                try {
                    Gson parser = new Gson();
                    // Malformed JSON makes Gson throw, which lands in the catch below and shows
                    // the system-error dialog.
                    InquirePartnerElectricResponse response = parser.fromJson(output, InquirePartnerElectricResponse.class);

                    String alert_error_response = null;

                    // A null result from Gson is reported as an invalid customer code rather than
                    // as a system error.
                    if (response == null) {
                        alert_error_response = "Mã khách hàng không hợp lệ. Xin vui lòng kiểm tra lại.";
                        OneButtonDialog error_invalid_parse = new OneButtonDialog(getActivity());
                        error_invalid_parse.setTitle("Thông Báo");
                        if (error_invalid_parse.messageView != null) {
                            error_invalid_parse.messageView.setText(alert_error_response);
                        }
                        error_invalid_parse.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                        error_invalid_parse.positiveButton.setOnClickListener(
                                new PositiveClickListener(error_invalid_parse, new AcknowledgeClickListener()));
                        error_invalid_parse.show();

                    } else {
                        String billAmount = null;
                        // If the response has no code, the equalsIgnoreCase call below throws and
                        // the catch shows the system-error dialog.
                        responseCode = response.getResponseCode();

                        // Only code "00" can lead to step two; it also needs a bill amount that is
                        // present and not the exact string "0".
                        if (responseCode.equalsIgnoreCase("00")) {
                            billAmount = response.getBillAmount();
                            if (billAmount != null) {
                                // The text is compared, not the number, so an amount such as
                                // "0.00" is not treated as zero and goes on to step two.
                                if (billAmount.equalsIgnoreCase("0")) {
                                    alert_error_response = "Mã khách hàng vừa nhập hiện tại không phát sinh nợ cước.";
                                    OneButtonDialog error_no_debt = new OneButtonDialog(getActivity());
                                    error_no_debt.setTitle("Thông Báo");
                                    if (error_no_debt.messageView != null) {
                                        error_no_debt.messageView.setText(alert_error_response);
                                    }
                                    error_no_debt.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                    error_no_debt.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    error_no_debt.positiveButton.setOnClickListener(
                                            new PositiveClickListener(error_no_debt, new NoDebtClickListener()));
                                    error_no_debt.show();
                                } else {
                                    pbLoading.dismiss();
                                    // Success path: the response, the service item, the inquire id
                                    // and the typed customer id are bundled for
                                    // HvtcStepTwoFragment.
                                    billingInquireResponse = response.getInquireId();
                                    Fragment stepTwoFragment = new HvtcStepTwoFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("response", response);
                                    bundle.putSerializable("DATA", item);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);
                                    bundle.putString("customerId", customerId);
                                    stepTwoFragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    // The back-stack entry lets the back button return to this
                                    // step; because rootView is kept, the typed code is still
                                    // there when this fragment's view is recreated.
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, stepTwoFragment, null);
                                    // commitAllowingStateLoss avoids the exception a plain commit
                                    // throws if the result arrives after the activity has saved
                                    // its state.
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            } else {
                                alert_error_response = "Mã khách hàng không hợp lệ. Xin vui lòng kiểm tra lại.";
                                OneButtonDialog error_invalid = new OneButtonDialog(getActivity());
                                error_invalid.setTitle("Thông Báo");
                                if (error_invalid.messageView != null) {
                                    error_invalid.messageView.setText(alert_error_response);
                                }
                                error_invalid.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                error_invalid.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                error_invalid.positiveButton.setOnClickListener(
                                        new PositiveClickListener(error_invalid, new NoDebtNullBillClickListener()));
                                error_invalid.show();
                            }


                        } else {
                            // Code "08" gets the same no-debt message as a zero amount, but a
                            // different inner click listener.
                            if (responseCode.equalsIgnoreCase("08")) {
                                alert_error_response = "Mã khách hàng vừa nhập hiện tại không phát sinh nợ cước.";
                                OneButtonDialog error_zero_bill = new OneButtonDialog(getActivity());
                                error_zero_bill.setTitle("Thông Báo");
                                if (error_zero_bill.messageView != null) {
                                    error_zero_bill.messageView.setText(alert_error_response);
                                }
                                error_zero_bill.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                error_zero_bill.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                error_zero_bill.positiveButton.setOnClickListener(
                                        new PositiveClickListener(error_zero_bill, new NoDebtCodeClickListener()));
                                error_zero_bill.show();
                            } else {
                                alert_error_response = "Mã khách hàng không hợp lệ. Xin vui lòng kiểm tra lại.";
                                OneButtonDialog error_general = new OneButtonDialog(getActivity());
                                error_general.setTitle("Thông Báo");
                                // Any other code looks up its text in
                                // ApiConstants.serviceMessages; a code with no entry falls back to
                                // the invalid-customer-code message.
                                String message = ApiConstants.serviceMessages.get(responseCode) != null
                                        ? ApiConstants.serviceMessages.get(responseCode) : alert_error_response;
                                error_general.setMessage(message);
                                error_general.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                                error_general.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                error_general.positiveButton.setOnClickListener(
                                        new PositiveClickListener(error_general, new ErrorCodeClickListener()));
                                error_general.show();
                            }
                        }
                    }
                } catch (Exception ex) {

                    // Reached on any exception while parsing or building dialogs, including a
                    // missing response code.
                    OneButtonDialog error_general = new OneButtonDialog(getActivity());
                    error_general.setTitle("Thông Báo");
                    error_general.setMessage(getString(R.string.text_alert_system_error));
                    error_general.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                    error_general.positiveButton.setOnClickListener(
                            new PositiveClickListener(error_general, new ParseErrorClickListener()));
                    error_general.show();
                }
            }
        }
    }

    /**
     * Root layout watched for keyboard changes; it is kept as a field so the listener can read its
     * visible frame.
     */
    public View rootLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        configStore = new WalletPrefs(getContext());
        // The layout is inflated once and reused, so views, listeners and the keyboard observer
        // are not added again when the view is recreated from the back stack.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hvtc_step_one_new_inquire_uiv3, root, false);

            contentView = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            avatarView = rootView.findViewById(R.id.ivAvatar);
            edtIdView = rootView.findViewById(R.id.edtId);
            UIV3ChoseServiceBox btnPackageView = rootView.findViewById(R.id.vcsBox);
            btnContinueView = rootView.findViewById(R.id.btnNext);
            btnContinueView.setOnClickListener(this);
            UIV3TextViewCheckPassWord tvAlert = rootView.findViewById(R.id.tvAlert);
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);
            edtIdView.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // The visible-password variation together with the caps flag gives a keyboard for
            // upper-case codes without suggestions.
            edtIdView.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edtIdView.setTitleHintAndWatcher("Mã khách hàng", "Nhập mã khách hàng", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Enabling the button on every edit keeps it in step with the field's
                    // emptiness test.
                    boolean isEdtIdEmpty = PaymentHelper.isTitledEditEmpty(edtIdView);
                    btnContinueView.setEnabledState(!isEdtIdEmpty, !isEdtIdEmpty);

                }
            });
            // Created here and shown or dismissed only by InquireTask.
            pbLoading = new LoadingDialog(getActivity());

            try {
                if (getArguments() != null) {
                    Bundle args = getArguments();
                    item = (HomeItem) args.getSerializable("DATA");
                }
                // Without a "DATA" argument, the stored service config JSON is searched for the
                // service whose code is "HTVC".
                if (item == null) {
                    ConfigServiceResponse configService = new ConfigServiceResponse();
                    Gson parser = new Gson();
                    configService = parser.fromJson(configStore.getConfigService(),
                            ConfigServiceResponse.class);

                    for (ServiceGroup serviceGroup : configService
                            .getListServiceGroup()) {
                        if (serviceGroup.getListService() != null
                                && serviceGroup.getListService().size() > 0) {

                            for (ServiceConfig serviceConfig : serviceGroup
                                    .getListService()) {

                                // The loop does not stop at the first match, so if several
                                // services have the code "HTVC", the last one found is used.
                                if (serviceConfig.getServiceCode()
                                        .equalsIgnoreCase("HTVC")) {

                                    item = new HomeItem(serviceConfig.getImgUrl(),
                                            serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    item.setConfig(serviceConfig.getConfig());
                                    item.setSubGroupId(serviceConfig.getSubGroupId());
                                    item.setSubGroupName(serviceConfig.getSubGroupName());
                                    item.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }
                    }

                }
                // If no item was found or the config could not be parsed, an exception here jumps
                // to the empty catch, so the images stay unloaded and setup carries on below.
                String imageUrl = item.getImgUrl();
                int radius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

                Glide.with(getContext()).asDrawable().load(imageUrl)
                        .transform(new RoundedCorners(radius))
                        .into(avatarView);



                ImageView imgView = rootView.findViewById(R.id.image_guide);
                Glide.with(getContext()).load(item.getImgUrl())
                        .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))
                        .into(imgView);
            } catch (Exception ex) {

            }

            // The button starts disabled because the field is empty until the watcher reports
            // text.
            btnContinueView.setEnabledState(false, false);
            rootLayout = rootView.findViewById(R.id.root);

            rootLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        private Rect r = new Rect();

                        @Override
                        public void onGlobalLayout() {
                            rootLayout.getWindowVisibleDisplayFrame(r);
                            int screenHeight = rootLayout.getRootView().getHeight();
                            // Example: a root view height of 2000 with a visible frame bottom of
                            // 1200 gives keyboardHeight 800, above 2000 × 0.15 = 300, so the
                            // keyboard counts as shown.
                            keyboardHeight = screenHeight - r.bottom;
                            // The soft keyboard counts as shown once it covers more than 15% of the screen
                            double keyboardRatio = 0.15;
                            boolean isShowingSoftKeyboard = ((double) keyboardHeight
                                    > (double) screenHeight * keyboardRatio);
                            // Layout passes fire often, so padding is changed only when the shown
                            // or hidden state flips.
                            if (isShowingSoftKeyboard == isShowKeyboard) {
                                return;
                            }
                            isShowKeyboard = isShowingSoftKeyboard;
                            adjustBottomPadding(isShowingSoftKeyboard);
                        }
                    });
        }

        return rootView;
    }

    /**
     * Pads the content's bottom so the code field can scroll above the keyboard and the next
     * button, and removes the padding again when the keyboard hides.
     */
    public void adjustBottomPadding(boolean isShowKeyboard) {
        RectF bottomScreen = AppUtils.getScreenBounds(btnContinueView);
        // The button's height is the distance between its top and bottom screen bounds.
        buttonHeight = (int) Math.abs(bottomScreen.top - bottomScreen.bottom);
        if (isShowKeyboard) {
            if (edtIdView.getEditText().isFocused()) {
                // Example: keyboardHeight 800, buttonHeight 150 and 231 from the dp term give a
                // bottom padding of 1181.
                int paddingBottom = keyboardHeight + buttonHeight + AppUtils.dpToPx(84.0F, getContext());
                contentView.setPadding(0, 0, 0, paddingBottom);
                // Padding and scrolling happen only if the code field has focus; otherwise a shown
                // keyboard leaves the layout unchanged.
                scrollView.smoothScrollTo(0, edtIdView.getTop());
            }
        } else {
            // Hiding the keyboard always clears the padding, whichever view had focus.
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
