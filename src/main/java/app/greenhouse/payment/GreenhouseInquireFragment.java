/*
 * Screen where the user types an alphanumeric code of up to 20 characters and asks the server for
 * the matching bill. onCreateView builds the layout once, caches it and reuses it later. It wires
 * the input filter, the text watcher, click handling and a layout listener that tracks the soft
 * keyboard. It takes the service item from the "DATA" argument, or finds it in the stored service
 * config JSON. The next button starts InquireTask, which calls the API off the main thread. In
 * onPostExecute the task either opens GreenHouseStepTwoFragment with the parsed response or shows
 * a one-button dialog.
 */
package app.greenhouse.payment;

import app.dialog.LoadingDialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.prefs.WalletPrefs;
import app.text.LocalizedText;
import app.ui.dialog.GuideSscDialog;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

public class GreenhouseInquireFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when InquireTask logs the raw server response.
     */
    public static String TAG = GreenhouseInquireFragment.class.getName();
    /**
     * Built only while null and then reused by onCreateView; onDestroyView detaches it from its
     * parent so the same view can be attached again.
     */
    public View contentView;
    public LoadingDialog loadingDialog;
    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button nextButton;
    public WalletPrefs configManager;
    public ImageView avatar;
    public HomeItem service;
    /**
     * Set from the parsed response just before navigation and passed to the next screen under the
     * key "billingInquireResponse".
     */
    public String inquireId;

    public ScrollView scrollView;
    public View contentLayout;
    public View rootLayout;
    /**
     * Measured from the button's on-screen bounds each time adjustPadding runs.
     */
    public int buttonHeight = 0;
    /**
     * Written by the global layout listener and read by adjustPadding when the bottom padding is
     * enlarged.
     */
    public int keyboardHeight = 0;
    /**
     * Edge flag, so adjustPadding runs only when the keyboard changes between shown and hidden,
     * not on every layout pass.
     */
    public boolean keyboardVisible = false;

    // Accepts only letters and digits
    public final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Keeps only the allowed characters of the inserted range, for example a pasted "ab-1"
            // becomes "ab1"; Character.isLetter also accepts non-ASCII letters such as accented
            // ones.
            StringBuilder builder = new StringBuilder(end - start);
            boolean allValid = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetter(c) || Character.isDigit(c)) {
                    builder.append(c);
                } else {
                    allValid = false;
                }
            }

            // Returning null tells the framework to accept the source unchanged, so pure
            // alphanumeric input needs no copying.
            if (allValid) {
                return null;
            }

            // When the source carries spans, they are copied onto the filtered text so that
            // styling is not dropped along with the rejected characters.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both ids are checked independently, and only btnNext starts a request.
        int id = v.getId();
        if (id == R.id.tvGuide) {
            new GuideSscDialog().show(getActivity().getSupportFragmentManager(), "guideFragment");
        }
        
        if (id == R.id.btnNext) {
            // Connectivity is checked before anything else; when offline no request is made and
            // only the notice dialog is shown.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Empty input returns silently; the watcher normally keeps the button disabled in
                // this state anyway.
                if (PaymentHelper.isTitledEditEmpty(idInput)) {
                    return;
                }
                // The constructor order is customerCode, serviceId, serviceType, while
                // doInBackground passes them to findEduBill as customerCode, serviceType,
                // serviceId.
                new InquireTask(idInput.getText().toString(), "32", "GREENHOUSE").execute();
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                // The wrapped listener's onClick is empty, so a click triggers no retry.
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NetworkRetryDismissListener()));
                dialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every call, even when the cached view is returned.
        configManager = new WalletPrefs(getContext());
        // On later calls the cached view is returned as is, so listeners and the layout observer
        // are not registered a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_greenhouse_step_one_new_inquire_uiv3, container, false);
            
            contentLayout = contentView.findViewById(R.id.llContent);
            scrollView = contentView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            avatar = contentView.findViewById(R.id.ivAvatar);
            idInput = contentView.findViewById(R.id.edtId);
            nextButton = contentView.findViewById(R.id.btnNext);
            
            nextButton.setOnClickListener(this);
            contentView.findViewById(R.id.tvGuide).setOnClickListener(this);
            
            idInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order: letters and digits are kept first, then the result is
            // cut to 20 characters, so 25 pasted letters leave the first 20.
            idInput.getEditText().setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(20)});
            idInput.setTitleHintAndWatcher("Mã SSC", "Nhập mã SSC", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable editable) {
                    // Both enable flags follow the same emptiness test, so the button is active
                    // exactly while the field has text.
                    boolean isEmpty = PaymentHelper.isTitledEditEmpty(idInput);
                    nextButton.setEnabledState(!isEmpty, !isEmpty);
                }
            });

            UIV3TextView tvNote = contentView.findViewById(R.id.tvNote);
            String fullText = PaymentHelper.joinThree("Là dịch vụ giúp khách hàng thanh toán học phí tại các trường học thuộc hệ thống quản lý giáo dục ", "SSC", ".");
            SpannableString spannableString = new SpannableString(fullText);
            // The bold span starts at the first "SSC" in the joined text and covers its 3
            // characters; this needs the joined text to contain "SSC", or indexOf gives -1.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf("SSC"), fullText.indexOf("SSC") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannableString);

            loadingDialog = new LoadingDialog(getActivity());
            
            // Everything inside this block, from reading the argument to loading the images, can
            // fail without stopping setup; any exception is swallowed, and the steps after the
            // catch still disable the button and attach the keyboard listener.
            try {
                if (getArguments() != null) {
                    service = (HomeItem) getArguments().getSerializable("DATA");
                }
                
                // Fallback when no argument was given: every service group is scanned, and because
                // each match overwrites service, the last entry whose code equals "GREENHOUSE"
                // (ignoring case) wins.
                if (service == null) {
                    ConfigServiceResponse bean;
                    bean = new ConfigServiceResponse();
                    Gson gson = new Gson();
                    // A null config string makes Gson return null, and the loop that follows then
                    // throws; the catch below absorbs this, and the images stay unloaded.
                    bean = gson.fromJson(configManager.getConfigService(), ConfigServiceResponse.class);
                    for (ServiceGroup group : bean.getListServiceGroup()) {
                        if (group.getListService() != null && group.getListService().size() > 0) {
                            for (ServiceConfig s : group.getListService()) {
                                if (s.getServiceCode().equalsIgnoreCase("GREENHOUSE")) {
                                    service = new HomeItem(s.getImgUrl(), s.getServiceName(), s.getServiceCode());
                                    service.setConfig(s.getConfig());
                                    service.setSubGroupId(s.getSubGroupId());
                                    service.setSubGroupName(s.getSubGroupName());
                                    service.setSubGroupPriority(s.getSubGroupPriority());
                                }
                            }
                        }
                    }
                }

                // The service image is loaded as a bitmap with 8dp rounded corners; if no service
                // was resolved, the null service throws here and the catch below absorbs it.
                Glide.with(getContext()).asBitmap()
                        .load(service.getImgUrl())
                        .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))
                        .into(avatar);

                ImageView ivGuide = contentView.findViewById(R.id.image_guide);
                // The same image URL with the same corner radius is shown in the guide image view.
                Glide.with(getContext()).load(service.getImgUrl())
                        .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))
                        .into(ivGuide);
            } catch (Exception ignored) {}

            // The button starts disabled until the watcher sees text.
            nextButton.setEnabledState(false, false);

            rootLayout = contentView.findViewById(R.id.root);
            // The callback fires on every layout pass of the tree, so the work inside stays cheap
            // and acts only on visibility changes.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The keyboard counts as shown when it hides more than 15% of the root view
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    // The visible frame's bottom drops when the keyboard covers the window; for
                    // example, a root height of 2000 with a bottom of 1200 gives 800, which is
                    // above the 300 threshold.
                    keyboardHeight = screenHeight - r.bottom;
                    if (keyboardHeight > screenHeight * 0.15) {
                        // adjustPadding is called once per transition, not on every layout pass.
                        if (!keyboardVisible) {
                            keyboardVisible = true;
                            adjustPadding(true);
                        }
                    } else {
                        if (keyboardVisible) {
                            keyboardVisible = false;
                            adjustPadding(false);
                        }
                    }
                }
            });
        }
        return contentView;
    }

    /**
     * Makes room above the keyboard by padding the content bottom with keyboard height, button
     * height and 84dp, then scrolls the field into view. If the field is not focused when the
     * keyboard appears, nothing happens, and because keyboardVisible is already true no padding is
     * added until the next hide and show. On hide the padding returns to zero.
     */
    public void adjustPadding(boolean show) {
        RectF screenBounds = AppUtils.getScreenBounds(nextButton);
        // abs makes the height positive whichever way round top and bottom come back.
        buttonHeight = (int) Math.abs(screenBounds.top - screenBounds.bottom);

        if (show) {
            if (!idInput.getEditText().isFocused()) {
                return;
            }
            contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + AppUtils.dpToPx(84, getContext()));
            // getTop is relative to the field's parent, which is used here as the scroll target.
            scrollView.smoothScrollTo(0, idInput.getTop());
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The cached contentView is detached from its old container, because a view that still has a
     * parent cannot be added to another one; the next onCreateView can then return it.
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

    /**
     * Runs the lookup: onPreExecute shows the loading dialog on the main thread, doInBackground
     * makes the network call, and onPostExecute handles the result on the main thread. The varargs
     * parameter is ignored, and all inputs come through the constructor.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public String customerCode;
        public String serviceId;
        public String serviceType;

        public InquireTask(String customerCode, String serviceId, String serviceType) {
            this.customerCode = customerCode;
            this.serviceId = serviceId;
            this.serviceType = serviceType;
        }

        @Override
        public String doInBackground(String... strings) {
            String result = FenbeNoApiClient.findEduBill(customerCode, serviceType, serviceId);
            // The raw response is logged at DEBUG level before it is returned to onPostExecute.
            PaymentHelper.logCodedConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // If the fragment is no longer attached, all UI work is skipped, since getActivity and
            // the dialogs depend on it.
            if (!isAdded()) {
                return;
            }
            loadingDialog.hide();
            // The non-short-circuit & still evaluates "".equalsIgnoreCase(result) for null, which
            // returns false rather than throwing, so a null or empty result goes to the
            // system-error dialog.
            if (!"".equalsIgnoreCase(result) & result != null) {
                try {
                    Gson gson = new Gson();
                    // A parse failure throws and is handled by the catch below.
                    InquirePartnerElectricResponse bean = gson.fromJson(result, InquirePartnerElectricResponse.class);
                    if (bean != null) {
                        // Code "00" navigates, "08" also navigates, "23" shows the not-allowed
                        // dialog, and any other code shows a mapped message; a null response code
                        // throws and ends in the system-error dialog.
                        if (bean.getResponseCode().equalsIgnoreCase("00")) {
                            InquirePartnerResponse inquirePartnerResponse;
                            // The three "00" paths differ only in the payment code. A non-null,
                            // non-zero amount passes it unchanged. A zero amount "0" or a null
                            // amount replaces an empty payment code with the typed code, for
                            // example "" becomes "AB12".
                            if (bean.getBillAmount() != null) {
                                if (!bean.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.hide();
                                    inquireId = bean.getInquireId();
                                    inquirePartnerResponse = new InquirePartnerResponse(bean.getResponseCode(), bean.getDescription(), bean.getSecureCodeCode(), bean.getTransResponseId(),
                                            bean.getTransRequestId(), bean.getOptions(), bean.getServiceId(), bean.getPaymentCode(), bean.getBillAmount());

                                    GreenHouseStepTwoFragment fragment = new GreenHouseStepTwoFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("customerId", customerCode);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(bundle);

                                    // getActivity is non-null here because isAdded was checked
                                    // above.
                                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                                    // The step-two screen replaces this one in R.id.fragment and
                                    // is put on the back stack, so back returns to the cached view
                                    // with its typed code.
                                    trans.addToBackStack(null);
                                    trans.replace(R.id.fragment, fragment, null);
                                    trans.commit();
                                } else {
                                    inquireId = bean.getInquireId();
                                    inquirePartnerResponse = new InquirePartnerResponse(bean.getResponseCode(), bean.getDescription(), bean.getSecureCodeCode(), bean.getTransResponseId(),
                                            bean.getTransRequestId(), bean.getOptions(), bean.getServiceId(), bean.getPaymentCode(), bean.getBillAmount());
                                    if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                        inquirePartnerResponse.setPaymentCode(customerCode);
                                    }

                                    GreenHouseStepTwoFragment fragment = new GreenHouseStepTwoFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("customerId", customerCode);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(bundle);

                                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                                    trans.addToBackStack(null);
                                    trans.replace(R.id.fragment, fragment, null);
                                    trans.commit();
                                }
                            } else {
                                inquireId = bean.getInquireId();
                                inquirePartnerResponse = new InquirePartnerResponse(bean.getResponseCode(), bean.getDescription(), bean.getSecureCodeCode(), bean.getTransResponseId(),
                                        bean.getTransRequestId(), bean.getOptions(), bean.getServiceId(), bean.getPaymentCode(), bean.getBillAmount());
                                if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                    inquirePartnerResponse.setPaymentCode(customerCode);
                                }

                                GreenHouseStepTwoFragment fragment = new GreenHouseStepTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("customerId", customerCode);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("billingInquireResponse", inquireId);
                                fragment.setArguments(bundle);

                                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                                trans.addToBackStack(null);
                                trans.replace(R.id.fragment, fragment, null);
                                trans.commit();
                            }
                        } else if (bean.getResponseCode().equalsIgnoreCase("08")) {
                            inquireId = bean.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(bean.getResponseCode(), bean.getDescription(), bean.getSecureCodeCode(), bean.getTransResponseId(),
                                    bean.getTransRequestId(), bean.getOptions(), bean.getServiceId(), bean.getPaymentCode(), bean.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(customerCode);
                            }

                            GreenHouseStepTwoFragment fragment = new GreenHouseStepTwoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("customerId", customerCode);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);

                            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                            trans.addToBackStack(null);
                            trans.replace(R.id.fragment, fragment, null);
                            trans.commit();
                        } else if (bean.getResponseCode().equalsIgnoreCase("23")) {
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("Thông Báo");
                            // The message is set directly on the dialog's text view, and only when
                            // that view exists.
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Trường học chưa được phép thu.");
                            }
                            dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NotAllowedDismissListener()));
                            dialog.show();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("Thông Báo");
                            // Response codes missing from ApiConstants.serviceMessages fall back
                            // to the fixed "customer code does not exist" text.
                            dialog.setMessage(ApiConstants.serviceMessages.get(bean.getResponseCode()) == null
                                    ? "Mã khách hàng không tồn tại."
                                    : ApiConstants.serviceMessages.get(bean.getResponseCode()));
                            dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new UnknownCodeDismissListener()));
                            dialog.show();
                        }
                    } else {
                        // Reached when Gson yields null, for example when the body is the JSON
                        // literal null.
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NotFoundDismissListener()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(getString(R.string.text_alert_system_error));
                    dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ExceptionDismissListener()));
                    dialog.show();
                }
            } else {
                // Reached for a null or empty result from the API call.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.text_alert_system_error));
                dialog.positiveButton.setText(LocalizedText.getText("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyResponseDismissListener()));
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading dialog shown here is hidden at the start of onPostExecute, once the
            // fragment is still attached.
            loadingDialog.show();
        }
    }

    @Override
    public void onResume() {
        // Only delegates to super; no state is refreshed when the screen returns.
        super.onResume();
    }
}
