/*
 * Runs the first step of a school fee payment. The user types a student ID, and an AsyncTask sends
 * the inquiry in the background. A reply with code "00" or "08" opens GalmeVikStepTwoFragment with
 * the parsed bill. onCreateView inflates the view once and keeps it in rootView; it also sets up
 * the input filters, the enable rule for the Next button, a layout listener that pads the content
 * while the soft keyboard is up, and a link that fetches and shows the school list. onResume
 * fetches the province list until one arrives with data, then rewrites the closing note with a
 * school count summed from it.
 */
package app.galmevik.inquire;
import app.ui.dialog.BaseDialog.PositiveClickListener;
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
import androidx.fragment.app.FragmentTransaction;

import app.ui.dialog.OneButtonDialog;
import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.ConfigBankCallback;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * First step of GalmeVik school fee payment. It reads a student ID, runs the inquiry in the
 * background, and opens GalmeVikStepTwoFragment when the reply is accepted. It also shows the GalmeVik
 * service image and a school count built from the province list.
 */
public class GalmevikInquireFragment extends Fragment implements View.OnClickListener {

    /**
     * Used as the log tag when InquireTask logs the raw reply.
     */
    public static String className = GalmevikInquireFragment.class.getName();
    /**
     * Height in pixels of the Next button, measured again on each keyboard state change in
     * adjustLayoutForKeyboard.
     */
    public int buttonHeight = 0;
    /**
     * Pixels between the bottom of the visible window frame and the bottom of the root view. The
     * layout listener writes it on every layout pass, and adjustLayoutForKeyboard reads it when
     * setting padding.
     */
    public int keyboardOffset = 0;

    public UIV3EditTextWithTittleNew studentIdInput;
    /**
     * Set from the reply of an accepted inquiry and handed to step two under the key
     * "billingInquireResponse".
     */
    public String inquireId;
    public LoadingDialog loadingDialog;

    public UIV3TextView noteEndView;
    public UIV3Button btnNext;
    public ImageView avatarView;

    /**
     * Set only when a province list with non-empty data arrives, so later onResume calls stop
     * fetching. It stays false after a failure or empty data, so the fetch runs again on the next
     * resume.
     */
    public boolean provincesLoaded = false;

    public View rootView, contentView, rootLayout;
    public ScrollView scrollView;
    /**
     * Last keyboard state seen by the layout listener; padding changes only when a new layout pass
     * flips it.
     */
    public boolean keyboardVisible = false;

    /**
     * Only the Next button is handled. With no network, a notice from R.string.str_network is
     * shown. With network but an empty ID field, a notice asks for the ID. Otherwise the inquiry
     * starts and the method returns.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            OneButtonDialog oneButtonDialog;
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!PaymentHelper.isTitledEditEmpty(studentIdInput)) {
                    // The student ID is passed as typed, together with the fixed values "32" and
                    // "GALMEVIK".
                    InquireTask inquireTask = new InquireTask(studentIdInput.getText().toString(), "32", "GALMEVIK");
                    // execute() passes no arguments; the task reads the ID, version and service
                    // code from the fields set by its constructor.
                    inquireTask.execute();
                    return;
                }
                oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.title("Thông Báo");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Vui lòng nhập mã học sinh.");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {
                }));
                oneButtonDialog.show();
                return;
            }
            oneButtonDialog = new OneButtonDialog(getActivity());
            oneButtonDialog.title("Thông Báo");
            oneButtonDialog.setMessage(getString(R.string.str_network));
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {
            }));
            oneButtonDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so all the setup below runs only on
        // the first call. onDestroyView detaches the view from its parent so it can be attached
        // again when the fragment returns from the back stack.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galmevik_step_one_new_inquire_uiv3, container, false);
            contentView = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            studentIdInput = rootView.findViewById(R.id.edtId);
            avatarView = rootView.findViewById(R.id.imgAvatar);

            UIV3TextView noteView = (UIV3TextView) rootView.findViewById(R.id.tvNote);
            String noteText = PaymentHelper.joinThree("Là dịch vụ giúp khách hàng thanh toán học phí tại hàng nghìn trường học thuộc hệ thống ", "GalmeVik", " trên cả nước.");
            SpannableString notePartText = new SpannableString(noteText);
            // The bold range comes from indexOf on the text built in the line above, so "GalmeVik" is
            // always present.
            notePartText.setSpan(new StyleSpan(Typeface.BOLD), noteText.indexOf("GalmeVik"), noteText.indexOf("GalmeVik") + "GalmeVik".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteView.setText(notePartText);
            ImageView imgService = (ImageView) rootView.findViewById(R.id.imgIcon);
            // The service list is read from JSON stored in private preferences under
            // "configService". A missing key gives a null string, which Gson turns into null; the
            // loop then scans an empty list and loads no image.
            SharedPreferences sharePref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePref.edit();
            Gson gson = PaymentHelper.createJsonParser();
            ConfigServiceResponse configServiceResponse = gson.fromJson(sharePref.getString("configService", null), ConfigServiceResponse.class);
            List<ServiceGroup> serviceGroups = configServiceResponse != null ? configServiceResponse.getListServiceGroup() : new ArrayList<ServiceGroup>();
            // Each group's services are searched for the code "GALMEVIK", compared without case.
            // Groups with a null or empty service list are skipped.
            for (ServiceGroup serviceGroup : serviceGroups) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig service : serviceGroup.getListService()) {
                        if (service.getServiceCode().equalsIgnoreCase("GALMEVIK")) {
                            String urlImage = service.getImgUrl();
                            StringBuilder linkImgbuilder = new StringBuilder();
                            // When the URL has a dot, the text before the last dot goes into the
                            // builder through PaymentHelper.appendFourStrings, together with "@",
                            // "3" and "x.". urlImage is then cut down to the part after that dot,
                            // which is appended next. A URL with no dot is appended whole.
                            if (urlImage.contains(".")) {
                                int index = urlImage.lastIndexOf(".");
                                String[] arrLinkImg = new String[]{urlImage.substring(0, index), urlImage.substring(index + 1)};
                                PaymentHelper.appendFourStrings(linkImgbuilder, arrLinkImg[0], "@", "3", "x.");
                                urlImage = arrLinkImg[1];
                            }
                            linkImgbuilder.append(urlImage);
                            ((RequestBuilder) Glide.with(getContext()).load(linkImgbuilder.toString()).placeholder(R.drawable.ic_profile_service)).into(imgService);
                            ((RequestBuilder) Glide.with(getContext()).load(linkImgbuilder.toString()).placeholder(R.drawable.ic_profile_service)).into(avatarView);
                            // Leaves only the inner loop. Later groups are still scanned, and
                            // another "GALMEVIK" entry there would load the images again.
                            break;
                        }
                    }
                }
            }

            // The button is disabled at the end of this setup and enabled again by the text
            // watcher below.
            btnNext = rootView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(this);

            studentIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order. alphanumericFilter first drops anything that is not a
            // letter or digit, then LengthFilter caps the result at 20 characters, so pasting
            // "AB-12" leaves "AB12".
            studentIdInput.getEditText().setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(20)});
            studentIdInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            studentIdInput.setTitleHintAndWatcher("Mã học sinh/Sinh viên", "Nhập mã học sinh/sinh viên", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any non-empty text enables the button; the filters have already limited what
                    // can be entered.
                    boolean isValid = editable.toString().length() > 0;
                    btnNext.setEnabledState(isValid, isValid);
                }
            });

            loadingDialog = new LoadingDialog(getActivity());

            rootLayout = rootView.findViewById(R.id.root);
            final ViewTreeObserver observer = rootLayout.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    // The keyboard height is taken as how far the visible frame falls short of the
                    // root view's height. For example, a 2000 px root with a frame bottom of 1200
                    // gives 800 px. That is above the 300 px threshold, so the keyboard counts as
                    // shown, while a 100 px bar at the bottom stays under it.
                    int screenHeight = rootLayout.getRootView().getHeight();
                    int keypadHeight = screenHeight - r.bottom;
                    keyboardOffset = keypadHeight;
                    boolean newState = keypadHeight > screenHeight * 0.15; // keyboard covers more than 15% of the screen

                    // adjustLayoutForKeyboard runs only when the state changes. The relayout
                    // caused by its own padding change therefore finds the same state and does not
                    // scroll again.
                    if (newState != keyboardVisible) {
                        keyboardVisible = newState;
                        adjustLayoutForKeyboard(keyboardVisible);
                    }
                }
            };
            observer.addOnGlobalLayoutListener(keyboardListener);
            noteEndView = rootView.findViewById(R.id.tvNoteEnd);
            // This fixed count is shown until onResume receives a province list and replaces the
            // whole text with the summed count.
            String noteTextEnd = PaymentHelper.joinThree("Từ nay, dễ dàng theo dõi danh sách hơn ", "2300", " trường học chấp nhận thanh toán học phí qua VNPT Pay.");

            SpannableString notePartTextEnd = new SpannableString(noteTextEnd);
            // indexOf finds the count itself because the text before it contains no digits.
            notePartTextEnd.setSpan(new StyleSpan(Typeface.BOLD), noteTextEnd.indexOf("2300"), noteTextEnd.indexOf("2300") + "2300".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteEndView.setText(notePartTextEnd);
            // Tapping this view fetches the province list again through
            // AppUtils.fetchVnpDataWithRetry, whether or not provincesLoaded is set. The raw data
            // is passed on to SchoolListDialog.
            View llMore = rootView.findViewById(R.id.llMore);
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppUtils.fetchVnpDataWithRetry(new GetVnpDataConfig("LIST_PROVINCE", "", ""),
                            getContext(), new ConfigBankCallback() {
                                @Override
                                public void onFailure(ConfigBankResponseNew response) {
                                    // The callback can arrive after the fragment has left its
                                    // activity; this check keeps a dialog from being built without
                                    // an attached context.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    OneButtonDialog msgDialog = new OneButtonDialog(getContext());
                                    msgDialog.title("Thông Báo");
                                    TextView messageView = msgDialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                                    }
                                    msgDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                                    msgDialog.positiveButton.setOnClickListener(new PositiveClickListener(msgDialog, (button) -> {
                                    }));
                                    msgDialog.show();
                                }

                                @Override
                                public void onSuccess(ConfigBankResponseNew response) {

                                    // A null response, or one that comes after the screen was left,
                                    // shows nothing to the user.
                                    if (response == null || !isAdded()) return;
                                    try {
                                        // The data string is handed on unparsed under the key
                                        // "DATA". Empty or null data, and any exception while
                                        // building or showing the dialog, end in the same notice
                                        // that onFailure shows.
                                        if (!TextUtils.isEmpty(response.getData())) {

                                            String mToken = response.getData();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("DATA", mToken);
                                            SchoolListDialog schoolListDialog = new SchoolListDialog();
                                            schoolListDialog.setArguments(bundle);
                                            // Shown on the activity's fragment manager with the
                                            // tag "GALMEVIK".
                                            schoolListDialog.show(getActivity().getSupportFragmentManager(), "GALMEVIK");
                                        } else {
                                            //show lỗi
                                            OneButtonDialog msgDialog = new OneButtonDialog(getContext());
                                            msgDialog.title("Thông Báo");
                                            TextView messageView = msgDialog.messageView;
                                            if (messageView != null) {
                                                messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                                            }
                                            msgDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                                            msgDialog.positiveButton.setOnClickListener(new PositiveClickListener(msgDialog, (button) -> {
                                            }));
                                            msgDialog.show();
                                        }
                                    } catch (Exception e) {
                                        OneButtonDialog msgDialog = new OneButtonDialog(getContext());
                                        msgDialog.title("Thông Báo");
                                        TextView messageView = msgDialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                                        }
                                        msgDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                                        msgDialog.positiveButton.setOnClickListener(new PositiveClickListener(msgDialog, (button) -> {
                                        }));
                                        msgDialog.show();
                                    }
                                }

                                // Errors reported through this path show nothing to the user.
                                @Override
                                public void onError(String error) {
                                }
                            });

                }
            });
            // Runs only with the first setup; later calls return the cached view with the button
            // in whatever state it has.
            btnNext.setEnabledState(false, false);


        }
        return rootView;
    }

    /**
     * Pads the bottom of the content so the input can scroll clear of the keyboard and the button.
     * The padding is keyboardOffset plus the button height plus 84dp converted with
     * AppUtils.dpToPx; for example, 800 + 150 = 950 px plus the converted margin. Padding is added
     * only while the student ID field has focus. Hiding the keyboard resets the padding to zero
     * whichever field had focus.
     */
    public void adjustLayoutForKeyboard(boolean isKeyboardVisible) {
        // The button's height is measured from its screen bounds on each call, so it follows any
        // layout change.
        RectF rectF = AppUtils.getScreenBounds(btnNext);
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);
        if (isKeyboardVisible) {
            if (studentIdInput.getEditText().isFocused()) {
                int bottomPadding = keyboardOffset + buttonHeight;
                contentView.setPadding(0, 0, 0, bottomPadding + AppUtils.dpToPx(84f, getContext()));
                // Scrolls to the field's top inside the scroll view once the added padding leaves
                // room below it.
                scrollView.smoothScrollTo(0, studentIdInput.getTop());
            }
        } else {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must lose its parent before it can be added again, because Android
        // refuses to add a view that already has a parent.
        if (rootView != null) {
            // Clear the view from the container
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }


    /**
     * onPreExecute shows the loading dialog on the main thread. doInBackground calls the inquiry
     * API off the main thread and returns the raw reply, and onPostExecute handles that reply back
     * on the main thread. The constructor supplies every input, so the varargs parameter is not
     * used.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {

        public String customerId;
        public String version;
        public String serviceCode;

        public InquireTask(String customerId, String version, String serviceCode) {
            this.customerId = customerId;
            this.version = version;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // The arguments go in the order customer ID, service code, version, then an empty
            // string. This differs from the constructor's order of ID, version, service code.
            String result = FenbeNoApiClient.inquireBillForMnp(customerId, serviceCode, version, "");
            // The raw reply is logged at DEBUG level under className.
            PaymentHelper.logcd("------OUT = ", result, className, Log.DEBUG);
            return result;
        }


        @Override
        public void onPostExecute(String s) {
            // An answer that comes after the screen was left is let go; the loading dialog went
            // with the screen's window.
            if (!isAdded()) {
                return;
            }
            loadingDialog.dismiss();
            boolean ifTrue = s != null;
            // A null or empty reply shows the generic system error notice and returns before any
            // parsing.
            if ("".equalsIgnoreCase(s) | !ifTrue) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.title("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {

                }));
                oneButtonDialog.show();
                return;
            }
            try {
                // Malformed JSON throws into the catch below, which shows the same system error
                // notice as an empty reply.
                Object parsed = new Gson().fromJson(s, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse paymentResponse = (InquirePartnerElectricResponse) parsed;
                final String notExist = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                if (paymentResponse != null) {
                    // A null response code makes the string switch throw, and the catch below
                    // turns that into the system error notice. Codes "00" and "08" run the same
                    // steps; arrow cases do not fall through, so the return in "08" does not
                    // change the outcome. Any other code shows its text from
                    // ApiConstants.serviceMessages, or notExist when the code has no entry.
                    switch (paymentResponse.getResponseCode()) {
                        case "00" -> {
                            // The reply's fields are copied into an InquirePartnerResponse, which
                            // step two receives as a Serializable, next to the typed ID and
                            // inquireId.
                            inquireId = paymentResponse.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(paymentResponse.getResponseCode(), paymentResponse.getDescription(), paymentResponse.getSecureCodeCode(),
                                    paymentResponse.getTransResponseId(), paymentResponse.getTransRequestId(), paymentResponse.getOptions(),
                                    paymentResponse.getServiceId(), paymentResponse.getPaymentCode(), paymentResponse.getBillAmount());
                            // When the reply has no payment code, the typed student ID takes its
                            // place.
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(customerId);
                            }
                            GalmeVikStepTwoFragment fragment = new GalmeVikStepTwoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // addToBackStack lets Back return to this screen with its cached view.
                            // commitAllowingStateLoss commits even if the activity has already
                            // saved its state.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        case "08" -> {
                            inquireId = paymentResponse.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(paymentResponse.getResponseCode(), paymentResponse.getDescription(), paymentResponse.getSecureCodeCode(),
                                    paymentResponse.getTransResponseId(), paymentResponse.getTransRequestId(), paymentResponse.getOptions(),
                                    paymentResponse.getServiceId(), paymentResponse.getPaymentCode(), paymentResponse.getBillAmount());
                            if (TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())) {
                                inquirePartnerResponse.setPaymentCode(customerId);
                            }
                            GalmeVikStepTwoFragment fragment = new GalmeVikStepTwoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("customerId", customerId);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                            return;
                        }
                        default -> {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                            oneButtonDialog.title("Thông Báo");
                            // A code with no entry in the map gives null, which selects notExist.
                            CharSequence message = ApiConstants.serviceMessages.get(paymentResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(paymentResponse.getResponseCode())
                                    : notExist;
                            oneButtonDialog.setMessage(message);
                            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {
                            }));
                            oneButtonDialog.show();
                        }
                    }
                } else {
                    // Reached when Gson returns null for the reply, with the same not-found text
                    // as an unmapped code.
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                    oneButtonDialog.title("Thông Báo");
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText(notExist);
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {
                    }));
                    oneButtonDialog.show();
                }
            } catch (Exception e) {

                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.title("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, (button) -> {
                }));
                oneButtonDialog.show();
            }
        }

    }


    /**
     * Under the InputFilter contract, returning null keeps the inserted text and returning a
     * CharSequence replaces it. Character.isLetter and isDigit also accept letters and digits
     * outside ASCII. For example, typing "A b-1" keeps "Ab1", while input that is all letters and
     * digits returns null and nothing is copied.
     */
    public final InputFilter alphanumericFilter = (charSequence, start, end, dest, dstart, dend) -> {
        StringBuilder sbText = new StringBuilder(end - start);
        boolean isCharAllowed = true;
        for (int i = start; i < end; i++) {
            char ch = charSequence.charAt(i);
            if (Character.isLetter(ch) || Character.isDigit(ch)) {
                sbText.append(ch);
            } else {
                isCharAllowed = false;
            }
        }
        if (isCharAllowed) {
            return null;
        } else {
            // When the source carries spans, they are copied onto the filtered text so that
            // styling from the input is kept.
            if (charSequence instanceof Spanned) {
                SpannableString sp = new SpannableString(sbText);
                TextUtils.copySpansFrom((Spanned) charSequence, start, sbText.length(), null, sp, 0);
                return sp;
            } else {
                return sbText;
            }
        }
    };

    @Override
    public void onResume() {
        // Each resume fetches the province list again until provincesLoaded is set.
        super.onResume();
        if (!provincesLoaded) {
            AppUtils.fetchVnpDataWithRetry(new GetVnpDataConfig("LIST_PROVINCE", "", ""),
                    getContext(), new ConfigBankCallback() {
                        @Override
                        public void onFailure(ConfigBankResponseNew response) {
                            if (!isAdded()) {
                                return;
                            }
                            OneButtonDialog msgDialog = new OneButtonDialog(getContext());
                            msgDialog.title("Thông Báo");
                            TextView messageView = msgDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                            }
                            msgDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
                            msgDialog.positiveButton.setOnClickListener(new PositiveClickListener(msgDialog, (button) -> {
                            }));
                            msgDialog.show();
                        }

                        @Override
                        public void onSuccess(ConfigBankResponseNew response) {

                            // A null response leaves the count text unchanged and provincesLoaded
                            // false.
                            if (response == null) return;
                            try {
                                if (!TextUtils.isEmpty(response.getData())) {
                                    //có data
                                    provincesLoaded = true;
                                    // provincesLoaded is already true at this point, so a parse
                                    // failure below still stops further fetches.
                                    String provinceListStr = response.getData();
                                    Type listType = new ProvinceListTypeToken().getType();
                                    Gson jsonParser = new Gson();
                                    List<GalmevikProvince> provinces = (List<GalmevikProvince>) jsonParser.fromJson(provinceListStr, listType);
                                    int sum = 0;
                                    // Each province whose description contains "-" adds the number
                                    // before the first "-". For example, "120-x" and "45-y" give
                                    // 165, and a description with no dash adds nothing. A prefix
                                    // that is not a number throws NumberFormatException, which the
                                    // empty catch absorbs, leaving the earlier text in place.
                                    for (GalmevikProvince p : provinces) {
                                        String des = p.description;
                                        if (des.contains("-")) {
                                            sum = sum + Integer.valueOf(des.split("-")[0]);
                                        }
                                    }
                                    String sumStr = "" + sum;
                                    String noteTextEnd = "Từ nay, dễ dàng theo dõi danh sách hơn " + sumStr + " trường học chấp nhận thanh toán học phí qua VNPT Pay.";
                                    SpannableString notePartTextEnd = new SpannableString(noteTextEnd);
                                    // indexOf finds the count because the text before it contains
                                    // no digits.
                                    notePartTextEnd.setSpan(new StyleSpan(Typeface.BOLD), noteTextEnd.indexOf(sumStr), noteTextEnd.indexOf(sumStr) + sumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    noteEndView.setText(notePartTextEnd);

                                }
                            } catch (Exception e) {
                            }
                        }

                        // Errors reported through this path are ignored, and provincesLoaded stays
                        // false.
                        @Override
                        public void onError(String error) {
                        }
                    });
        }


    }

    /**
     * Supplies the List<GalmevikProvince> type used when parsing the province list in onResume.
     */
    public static class ProvinceListTypeToken extends TypeToken<List<GalmevikProvince>> {
    }
}
