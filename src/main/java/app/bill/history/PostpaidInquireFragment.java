/*
 * Screen where the user enters or picks a phone number and asks the server for the postpaid bill
 * on it. The Next button is enabled only for a ten-digit number starting with 0 that has a known
 * carrier. onClick, or a banner passed in the arguments, builds a request and runs InquireTask,
 * which shares the fragment's progressDialog. InquireTask reads serviceCode from the reply to
 * choose between two reply models. Each model either opens the autopay confirm sheet (when
 * autoPayEnabled) or replaces the screen with BillPaymentDetailFragment and writes inquireId
 * first. CheckBillTask, on code "00", builds a register request and starts RegisterPackageTask,
 * kept in registerTask until it finishes or is cancelled.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import app.text.LocalizedText;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The view is built once and cached in contentView, so the listeners and field values set in
 * onCreateView last for the whole life of the fragment instance, not just one view.
 */
public class PostpaidInquireFragment extends Fragment implements View.OnClickListener {
    /**
     * Starting value for the two pixel measures below. Both are overwritten before
     * adjustForKeyboard reads them.
     */
    public static final int ZERO_VALUE = 0;
    public UIV3Button nextButton;
    public UIV3ChoseServiceBox serviceBox;
    public UIV3EditTextWithTittleNew idInput;
    /**
     * Only its province name is read, as the last argument of the autopay register request built
     * in CheckBillTask.
     */
    public Province province = new Province();
    /**
     * The shared loading dialog. InquireTask shows it and dismisses it. CheckBillTask and
     * RegisterPackageTask each create and use their own instead.
     */
    public LoadingDialog progressDialog;
    /**
     * Holds the running register task. RegisterPackageTask sets it back to null in both
     * onPostExecute and onCancelled.
     */
    public PostpaidInquireFragment.RegisterPackageTask registerTask;

    /**
     * Inflated at most once. onCreateView returns this same instance each time, and onDestroyView
     * detaches it from its old parent so it can be attached again.
     */
    public View contentView;

    /**
     * Read from the "AUTOPAY" argument. When true, a successful inquiry opens the autopay confirm
     * sheet; when false, it opens the payment detail screen.
     */
    public boolean autoPayEnabled = false;
    public ImageView avatarImage;
    /**
     * When present, onCreateView fills in the number from it and starts an inquiry at once. It is
     * then set to null so the automatic inquiry runs once per fragment instance.
     */
    public GetBannerData bannerData;
    public View contentLayout;
    /**
     * The on-screen height of nextButton in pixels. adjustForKeyboard measures it again on each
     * call.
     */
    public int buttonHeight = ZERO_VALUE;
    /**
     * Written by the layout listener as the root view's height minus the bottom of the visible
     * frame. It is then used as extra bottom padding while the keyboard is open.
     */
    public int keyboardHeight = ZERO_VALUE;
    /**
     * Remembers the last keyboard state seen, so adjustForKeyboard runs only when the state flips
     * and not on every layout pass.
     */
    public boolean keyboardVisible = false;
    /**
     * The server's inquiry id from the last reply that led to navigation. It is passed on under
     * the key "billingInquireResponse".
     */
    public String inquireId = "";
    public ScrollView scrollView;
    public View rootLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code used when the contact picker is started from the contact
        // icon.
        if (requestCode == 2) {
            // Result of the contact picker
            String phoneNo = null;
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();

                    // Every contact is queried here. Its row count decides whether the picked
                    // entry is read at all; if the table is empty the field is left unchanged.
                    Cursor ca = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (ca != null && ca.getCount() > 0) {
                        if (ca.moveToFirst()) {
                            String[] columns = ca.getColumnNames();
                            for (String columnName : columns) {

                            }
                        }
                    }
                    if (ca.getCount() > 0) {
                        // The picked URI points at a phone data row, so the columns read below are
                        // the id, contact id, display name and number of that single entry.
                        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                String[] columns = cursor.getColumnNames();
                                for (String columnName : columns) {

                                }
                            }
                        }
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Email rows are looked up by the picked entry's contact id. The value
                        // read in the loop is not kept.
                        Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (emails != null && emails.getCount() > 0) {
                            if (emails.moveToFirst()) {
                                String[] columns = emails.getColumnNames();
                                for (String columnName : columns) {
                                    String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                }
                            }
                        }

                        // Normalises the number for the input field. For example " +84
                        // 912-345-678" is trimmed, loses its spaces, "+" and "-" to become
                        // "84912345678", then its leading "84" is replaced to give "0912345678". A
                        // "#" is removed as well.
                        if (number != null) {
                            phoneNo = number.trim();
                            phoneNo = phoneNo.replaceAll(" ", "");
                            phoneNo = phoneNo.replaceAll("\\+", "");
                            phoneNo = phoneNo.replaceAll("-", "");
                            phoneNo = phoneNo.replaceAll("#", "");
                            if (phoneNo.startsWith("84")) {
                                phoneNo = "0" + phoneNo.substring(2);
                            }
                        }
                        // When the picked row has no number, phoneNo is still null at this point
                        // and is passed as is.
                        idInput.setContent(phoneNo);
                        if (emails != null) {
                            emails.close();
                        }
                        cursor.close();
                    }
                    if (ca != null) {
                        ca.close();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every result with code 2, including a cancelled pick where data is null.
            // This keeps the button state in step with whatever the field now holds.
            updateNextButtonState();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Next button is routed here. Other views use their own listeners.
        if (v.getId() == R.id.btnNext) {
            boolean network = NetworkUtils.isNetworkAvailable(getActivity());
            if (network) {
                // An empty field ends the tap without any message, even though the network is
                // available.
                if (PaymentHelper.isTitledEditEmpty(idInput)) return;
                String phoneNumber = "";
                String email = "";
                // When there is no logged-in session, phone, email and token stay empty strings
                // and are still sent.
                SessionManager sessionManager = SessionManager.getInstance(getContext());
                String token = "";
                if (sessionManager != null && sessionManager.isLoggedIn()) {
                    phoneNumber = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    token = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), token);
                }
                // The customer id is the trimmed field text. All other positional values are
                // fixed, apart from the two generated timestamps and the session fields.
                // InquireTask reads only the customer id, service provider id and service id from
                // this request.
                InquirePartnerElectricRequest getBillRequest = new InquirePartnerElectricRequest("INQUIRE",
                        "1.0.6",
                        "",
                        idInput.getText().trim(),
                        "",
                        "1",
                        "3",
                        "VNP",
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                        phoneNumber,
                        email,
                        token,
                        "");
                // Runs on a background thread. The result is handled in InquireTask.onPostExecute
                // on the main thread.
                new InquireTask(getBillRequest).execute();
            } else {
                // Shown instead of the request when no network is available. Its button only
                // closes the dialog through a NoOpClickListener.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("Thông Báo");
                dialog.setMessage(getString(R.string.str_network));
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                        new NoOpClickListener()));
                dialog.show();
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the layout only on the first call. Later calls skip everything below
        // and just return the cached view.
        if (contentView == null) {
            View view = inflater.inflate(R.layout.fragment_postpaid_step_one_new_inquire_uiv3, container, false);
            contentView = view;
            try {
                // Missing arguments leave autoPayEnabled false and bannerData null. An exception
                // while reading them is dropped, so whatever values were set before it stay in
                // place.
                if (getArguments() != null) {
                    autoPayEnabled = getArguments().getBoolean("AUTOPAY");
                    bannerData = (GetBannerData) getArguments().getSerializable("banner");
                }
            } catch (Exception e) {

            }

            contentLayout = view.findViewById(R.id.llContent);
            scrollView = view.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            idInput = view.findViewById(R.id.edtId);
            serviceBox = view.findViewById(R.id.vcsBox);
            // The service box starts on the first supplier label. A banner with service code "32"
            // switches it below.
            serviceBox.setServiceState("VinaPhone", true);
            avatarImage = view.findViewById(R.id.imgAvatar);
            // Opens a bottom dialog with a close button and two supplier rows. Each row's listener
            // receives the dialog and this fragment.
            serviceBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = getContext();
                    BottomSheetDialog supplierChooseDialog = new BottomSheetDialog(context, R.style.DialogStyle);
                    ListenerMarker supplierOption = new ListenerMarker() {
                    };
                    LayoutInflater sheetInflater = LayoutInflater.from(context);
                    View supplierSheetView = sheetInflater.inflate(R.layout.uiv3_select_supplier_bottom, null);
                    View btnCloseDialog = supplierSheetView.findViewById(R.id.ivClose);
                    btnCloseDialog.setOnClickListener(new DialogHideClickListener(supplierChooseDialog));
                    supplierSheetView.findViewById(R.id.llVina).setOnClickListener(new VinaPhoneSelectClickListener(supplierChooseDialog, PostpaidInquireFragment.this));
                    supplierSheetView.findViewById(R.id.llMobi).setOnClickListener(new MobifoneSelectClickListener(supplierChooseDialog, PostpaidInquireFragment.this));
                    supplierChooseDialog.setContentView(supplierSheetView);
                    supplierChooseDialog.show();
                }
            });
            nextButton = view.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
            idInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            // Asks the keyboard for capital letters. The visible-password variation also keeps the
            // text plain, with no suggestions.
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            idInput.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            // setFilters replaces the whole array, so the filter that stays installed is
            // InquireInputFilter. When an insertion contains anything other than ASCII letters and
            // digits, it keeps only those letters and digits.
            idInput.getEditText().setFilters(new InputFilter[]{new InquireInputFilter()});
            // Every text change, whether typed, pasted or set by setContent, calls
            // updateNextButtonState after the text is in place.
            idInput.setTitleHintAndWatcher("Số điện thoại", "Nhập số điện thoại", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateNextButtonState();

                }
            });
            progressDialog = new LoadingDialog(getActivity());
            rootLayout = view.findViewById(R.id.root);
            // Called on every layout pass of the root view. The size of the visible window frame
            // is used to tell whether the soft keyboard is covering part of the screen.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //r will be populated with the coordinates of your view that area still visible.
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootLayout.getRootView().getHeight();
                    // For example, with a 2000px root and r.bottom at 1200, the keypad height is
                    // 800. That is more than 300 (15%), so the keyboard counts as open. With
                    // r.bottom at 1940 the height is 60, so it counts as closed. keyboardHeight is
                    // updated on every pass.
                    double keypadHeight = keyboardHeight = screenHeight - r.bottom;
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (keyboardVisible) {
                            // This is an open pass with no change of state, so it returns before
                            // the padding is recalculated.
                            return;
                        }
                        keyboardVisible = true;
                        adjustForKeyboard(keyboardVisible);


                    } else {
                        // keyboard is closed
                        if (!keyboardVisible) {
                            // This is a closed pass with no change of state, so the padding is not
                            // reset again.
                            return;
                        }
                        keyboardVisible = false;
                        adjustForKeyboard(keyboardVisible);
                    }
                }
            });
            view.findViewById(R.id.ivContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is opened only when both permissions are held. Otherwise they are
                    // requested with code 200, and the user must tap the icon again once they are
                    // granted.
                    if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI); // Show user only contacts w/ phone numbers
                        // Code 2 is matched in onActivityResult, which cleans up the picked number
                        // and writes it to the field.
                        startActivityForResult(pickContactIntent, 2);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });

            // A logged-in user sees their own formatted number and an enabled button. Otherwise
            // the button starts disabled until updateNextButtonState accepts the text.
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            if (sessionManager.isLoggedIn()) {
                idInput.setContent(Utility.formatPhoneNumber(sessionManager.getPhone()));
                nextButton.setEnabledState(true, true);
            } else {
                nextButton.setEnabledState(false, false);
            }
            if (bannerData != null) {
                // Service code "2" selects the first supplier's label and logo, and "32" the
                // second's. Any other code leaves the default service box set above.
                if (bannerData.getServiceCode().equalsIgnoreCase("2")) {
                    serviceBox.setServiceState("VinaPhone", true);
                    avatarImage.setImageResource(R.drawable.logo_vinaphone);
                } else if (bannerData.getServiceCode().equalsIgnoreCase("32")) {
                    serviceBox.setServiceState("Mobifone", true);
                    avatarImage.setImageResource(R.drawable.img_mobi_postpaid);
                }
                // The banner's subtitle becomes the customer id. The button is forced on, so this
                // value skips the carrier check that typing would apply.
                idInput.setContent(bannerData.getSubTitle());
                nextButton.setEnabledState(true, true);
                // Cleared before the request is sent, so a later pass through this method cannot
                // send it again.
                bannerData = null;
                // Builds the same request as onClick, with the same fixed fields. An empty field
                // skips the request without any message.
                boolean network = NetworkUtils.isNetworkAvailable(getActivity());
                if (network) {
                    if (!PaymentHelper.isTitledEditEmpty(idInput)) {
                        String phoneNumber = "";
                        String email = "";
                        SessionManager session = SessionManager.getInstance(getContext());
                        String token = "";
                        if (session != null && session.isLoggedIn()) {
                            phoneNumber = session.getPhone();
                            email = session.getEmail();
                            token = PaymentHelper.describeWithSuffix(session, new StringBuilder(), token);
                        }
                        InquirePartnerElectricRequest getBillRequest = new InquirePartnerElectricRequest("INQUIRE",
                                "1.0.6",
                                "",
                                idInput.getText().trim(),
                                "",
                                "1",
                                "3",
                                "VNP",
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.timestampWithSuffix(new StringBuilder(), ""),
                                phoneNumber,
                                email,
                                token,
                                "");
                        new InquireTask(getBillRequest).execute();
                    }
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(getString(R.string.str_network));
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                            callback -> {
                            }));
                    dialog.show();
                }
            }
        }
        return contentView;
    }


    /**
     * With the keyboard open and the input focused, this adds bottom padding equal to 84dp plus
     * the button and keyboard heights. For example, if 84dp converts to 252px, a 150px button and
     * an 800px keyboard give 1202px. It then scrolls to the input so the field and button stay
     * above the keyboard.
     */
    public void adjustForKeyboard(boolean isOpened) {
        RectF bounds = AppUtils.getScreenBounds(nextButton);
        // The absolute value keeps the height positive whichever way round top and bottom come
        // back.
        buttonHeight = (int) Math.abs(bounds.top - bounds.bottom);
        if (isOpened) {
            // When another view has focus, nothing changes while the keyboard is open. The padding
            // is reset only when the keyboard closes.
            if (idInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(84f, getContext()) + buttonHeight + keyboardHeight);
                scrollView.smoothScrollTo(0, idInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Enables Next only for a number that, once its spaces are removed, has exactly ten
     * characters, starts with "0" and has a carrier name from DeviceUtils. For example "0912 345
     * 678" becomes "0912345678" and goes to the carrier lookup, while "84912345678" (eleven
     * characters) and an empty field disable the button.
     */
    public final void updateNextButtonState() {
        boolean isMobPhoneNumber = false;
        if (!TextUtils.isEmpty(idInput.getText())) {
            // Only spaces are removed here. Other separators count towards the length of ten.
            String phone = idInput.getText().trim().replaceAll(" ", "");
            if (phone.length() == 10 && phone.startsWith("0")) {
                String phoneCarrier = DeviceUtils.getPhoneCarrier(phone);
                if (!TextUtils.isEmpty(phoneCarrier)) {
                    isMobPhoneNumber = true;
                } else {
                    isMobPhoneNumber = false;
                }
            } else {
                isMobPhoneNumber = false;
            }
        }
        if (isMobPhoneNumber) {
            nextButton.setEnabledState(true, true);
        } else {
            nextButton.setEnabledState(false, false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the cached view from its previous parent
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    /**
     * Asks the server whether this customer's bill can be put on autopay for the user's wallet.
     * The reply's error code decides what happens next. Only "00" goes on to RegisterPackageTask;
     * the other codes each show their own dialog.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final PostpaidInquireFragment owner = PostpaidInquireFragment.this;
        public String serviceCode;
        public long billAmount;
        public String customerId;
        public String customerName;
        /**
         * Created along with the task, so getActivity() is read on the main thread when the task
         * is constructed.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        public CheckBillTask(long billAmount, String customerId, String customerName, String serviceCode) {
            this.billAmount = billAmount;
            this.customerId = customerId;
            this.customerName = customerName;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        /**
         * The raw reply from AppUtils.checkBill is parsed with Gson. A parse failure is logged and
         * gives null, which onPostExecute treats like a missing reply.
         */
        @Override
        public CheckBillResponse doInBackground(String... params) {
            SessionManager sessionManager = SessionManager.getInstance(getActivity());
            String response = AppUtils.checkBill(billAmount, customerId, sessionManager.getWalletId());
            CheckBillResponse checkBillResponse = null;
            try {
                Gson parser = new Gson();
                checkBillResponse = parser.fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return checkBillResponse;
        }

        @Override
        public void onPostExecute(CheckBillResponse checkBillResponse) {
            progressDialog.dismiss();
            // A null reply or a reply without an error code falls through to the generic busy
            // dialog at the end of this method.
            if (checkBillResponse != null && checkBillResponse.getErrorCode() != null) {
                if ((checkBillResponse.getErrorCode()).equalsIgnoreCase("00")) {
                    // The request id comes from a generated UUID string, and the second value from
                    // replaceAllPatterns with its colons removed. The wallet id is turned into a
                    // string by concatenation. Customer id, name and service code come from this
                    // task's constructor, and the province name from the fragment's province
                    // field.
                    RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                            PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                            PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager.getInstance(getActivity()).getPhone(),
                            "6",
                            SessionManager.getInstance(getActivity()).getWalletId() + "",
                            1,
                            customerId,
                            "APP",
                            0L,
                            0L,
                            customerName,
                            serviceCode,
                            province.getProvinceName());
                    // Stored on the fragment so the running register task can be reached. The task
                    // sets the field back to null when it ends.
                    registerTask = new PostpaidInquireFragment.RegisterPackageTask(registerRequest);
                    registerTask.execute();
                } else if ((checkBillResponse.getErrorCode()).equalsIgnoreCase("35")) {
                    // Code "35" asks whether to go on. Both buttons pass this task to their
                    // callbacks: the negative one to AutoPayCancelClickListener, the positive one
                    // to AutoPayContinueClickListener.
                    TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                    }
                    PaymentHelper.setButtonLocalText("Hủy Bỏ", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog,
                            new AutoPayCancelClickListener(this)));
                    dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog,
                            new AutoPayContinueClickListener(this)));
                    dialog.show();
                } else if ((checkBillResponse.getErrorCode()).equalsIgnoreCase("112") || (checkBillResponse.getErrorCode()).equalsIgnoreCase("111") ||
                        (checkBillResponse.getErrorCode()).equalsIgnoreCase("102") || (checkBillResponse.getErrorCode()).equalsIgnoreCase("900")) {
                    // These four codes mark the session as logged out before the dialog appears.
                    // The dialog's button then hands this task to CheckBillSessionExpiredCallback.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                            messageDialog,
                            new CheckBillSessionExpiredCallback(this)));
                    messageDialog.show();
                } else if ((checkBillResponse.getErrorCode()).equalsIgnoreCase("34")) {
                    // Code "34" shows the server's description, or a fixed busy text when there is
                    // none. It is the only error branch whose button passes this task to
                    // CheckBillErrorCallback.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đồng Ý");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new CheckBillErrorCallback(this)));
                    messageDialog.show();
                } else {
                    // Any other code shows the same message with a "Đóng" button that only closes
                    // the dialog.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đóng");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new MessageDialog.ConfirmButtonCallback() {
                                @Override
                                public void onConfirm(MessageDialog messageDialog) {
                                }
                            }));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new MessageDialog.ConfirmButtonCallback() {
                            @Override
                            public void onConfirm(MessageDialog messageDialog) {
                            }
                        }));
                messageDialog.show();
            }
        }
    }

    /**
     * Sends the autopay register request built by CheckBillTask and reports the outcome in a
     * dialog. The outcome is one of three: success, a session error that logs the user out, or any
     * other error.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final PostpaidInquireFragment owner = PostpaidInquireFragment.this;
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        /**
         * Clears the fragment's reference as well as the dialog, so a cancelled task is not left
         * in registerTask.
         */
        @Override
        public void onCancelled() {
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // Parse failures are logged and return null, which leads to the generic busy dialog.
            String json = AppUtils.registerAutopayPackage(request);
            RegisterMemberPackageResponse registerMemberPackageResponse = null;
            try {
                Gson parser = new Gson();
                registerMemberPackageResponse = parser.fromJson(json, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return registerMemberPackageResponse;
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse registerMemberPackageResponse) {
            // The reference is cleared before any dialog is built, so registerTask is null for
            // every outcome.
            registerTask = null;
            progressDialog.dismiss();
            if (registerMemberPackageResponse != null && registerMemberPackageResponse.getErrorCode() != null) {
                // On success the dialog's green button passes this task to
                // PostpaidRegisterSuccessCallback.
                if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Đăng Ký Thành Công");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                            new PostpaidRegisterSuccessCallback(this)));
                    dialog.show();
                } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") ||
                        registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111") ||
                        registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") ||
                        registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")
                ) {
                    // These codes mark the session as logged out. The dialog button hands this
                    // task to PostpaidRegisterLoginCallback.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new PostpaidRegisterLoginCallback(this)));
                    messageDialog.show();
                } else {
                    // Any other code shows the server's description, or a fixed busy text when
                    // there is none. The button only closes the dialog.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.positiveButton != null) {
                        messageDialog.positiveButton.setText("Đồng Ý");
                        messageDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(registerMemberPackageResponse.getErrorDescription() != null ?
                            registerMemberPackageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                            new MessageDialog.ConfirmButtonCallback() {
                                @Override
                                public void onConfirm(MessageDialog messageDialog) {
                                }
                            }));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog,
                        new MessageDialog.ConfirmButtonCallback() {
                            @Override
                            public void onConfirm(MessageDialog messageDialog) {
                            }
                        }));
                messageDialog.show();
            }

        }
    }

    /**
     * Runs the bill inquiry for the request built in onClick or onCreateView. The reply is sent
     * down one of two parsing paths chosen by its serviceCode field.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final PostpaidInquireFragment outer = PostpaidInquireFragment.this;
        public InquirePartnerElectricRequest request;

        public InquireTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Uses the fragment's progressDialog field, which is also dismissed first thing in
            // onPostExecute.
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Only customer id, service provider id and service id are taken from the request. The
            // fourth argument is always an empty string.
            String response = FenbeNoApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(),
                    request.getServiceId(), "");
            return response;
        }

        @Override
        public void onPostExecute(String response) {

            progressDialog.dismiss();
            // If the fragment is no longer attached to an activity, the method stops after the
            // dialog is dismissed, so no dialog or fragment change is started.
            if (getActivity() == null) return;
            // The & operator does not short-circuit, so the right side is evaluated even for null.
            // That is harmless, because "".equalsIgnoreCase(null) returns false, and a null or
            // empty reply both reach the final else.
            if (response != null & !"".equalsIgnoreCase(response)) {
                // Defaults to "2". A reply without a serviceCode key makes getString throw, and
                // the empty catch leaves "2". An empty value is reset to "2". For example
                // {"serviceCode":"32"} goes to the partner branch, while {} goes to the "2"
                // branch.
                String serviceCode = "2";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    serviceCode = jsonObject.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "2";
                    }
                } catch (Exception e) {
                }
                if (serviceCode.equalsIgnoreCase("2")) {
                    InquireResponseV2 inquireResponse = null;
                    try {
                        // A Gson failure is logged and leaves inquireResponse null, which shows
                        // the not-found dialog and ends the method.
                        Object parsed = new Gson().fromJson(response, InquireResponseV2.class);
                        inquireResponse = (InquireResponseV2) parsed;
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (inquireResponse == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                callback -> {

                                }));
                        dialog.show();
                        return;
                    }
                    // "00" and "08" both lead to the same two outcomes, the autopay sheet or the
                    // payment detail screen. Only "00" converts the bill detail list before
                    // navigating.
                    if (inquireResponse.getResponseCode() != null
                            && inquireResponse.getResponseCode().equalsIgnoreCase("00")
                    ) {
                        progressDialog.dismiss();
                        if (autoPayEnabled) {
                            // The confirm sheet gets the service code, provider code, the
                            // requested customer id and the customer name. The chosen action is
                            // handled by BillInquireConfirmListener with this task and the parsed
                            // reply.
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(),
                                    request.getCustomerId(), inquireResponse.getNameCustomer(), new BillInquireConfirmListener(this, inquireResponse));
                        } else {
                            // billDetails is parsed again with Gson into BillDetailV2 items
                            // through the type token. Each item is converted by fillBillDetail
                            // into a new BillDetail, and the resulting list replaces the reply's
                            // details. A null parse leaves an empty list.
                            Type listType = new BillDetailListTypeToken().getType();
                            List<BillDetailV2> selectedList = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, listType);
                            ArrayList<BillDetail> billDetailArrayList = new ArrayList<>();
                            if (selectedList != null) {
                                for (BillDetailV2 billDetail : selectedList) {
                                    BillDetail detail = new BillDetail();
                                    PaymentHelper.fillBillDetail(billDetail, detail, billDetailArrayList, detail);
                                }
                            }
                            inquireResponse.setBillDetails(billDetailArrayList);
                            // Must be set before the bundle is filled, since the value is passed
                            // under "billingInquireResponse".
                            inquireId = inquireResponse.getInquireId();
                            // Wraps the reply in the InquireResponse model the detail screen
                            // reads, with the original reply attached through
                            // setInquireResponseV2.
                            InquireResponse inquiry = new InquireResponse();
                            inquiry.setBillAmount(inquireResponse.getBillAmount());
                            inquiry.setCustomerId(request.getCustomerId());
                            inquiry.setCustomerName(inquireResponse.getNameCustomer());
                            inquiry.setCustomerAddress(inquireResponse.getAddressCustomer());
                            inquiry.setBillDetailList(inquireResponse.getBillDetails());
                            inquiry.setInquireResponseV2(inquireResponse);
                            inquiry.setRegionId(inquireResponse.getRegionId());
                            BillPaymentDetailFragment nextFragment = new BillPaymentDetailFragment();
                            // This path passes the customer id and the whole wrapper under
                            // "inquireResponse". The partner path below uses
                            // "inquirePartnerResponse" and sends no "customerId" key.
                            Bundle bundle = new Bundle();
                            bundle.putString("provinceName", "Vinaphone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            bundle.putString("serviceType", inquireResponse.getServiceCode());
                            bundle.putString("customerId", request.getCustomerId());
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquireResponse", inquiry);
                            bundle.putString("billingInquireResponse", inquireId);
                            nextFragment.setArguments(bundle);
                            // Replaces the content of R.id.fragment with the detail screen through
                            // PaymentHelper.
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, nextFragment, null);
                        }
                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" behaves like "00", but the autopay sheet uses
                        // InquireResubmitListener instead of BillInquireConfirmListener.
                        if (autoPayEnabled) {
                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(),
                                    request.getCustomerId(), inquireResponse.getNameCustomer(), new InquireResubmitListener(this, inquireResponse));
                        } else {
                            // Here the bill details go into the wrapper exactly as Gson produced
                            // them, without the conversion done in the "00" branch.
                            inquireId = inquireResponse.getInquireId();
                            InquireResponse inquiry = new InquireResponse();
                            inquiry.setBillAmount(inquireResponse.getBillAmount());
                            inquiry.setCustomerId(request.getCustomerId());
                            inquiry.setCustomerName(inquireResponse.getNameCustomer());
                            inquiry.setCustomerAddress(inquireResponse.getAddressCustomer());
                            inquiry.setBillDetailList(inquireResponse.getBillDetails());
                            inquiry.setInquireResponseV2(inquireResponse);
                            inquiry.setRegionId(inquireResponse.getRegionId());
                            BillPaymentDetailFragment nextFragment = new BillPaymentDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("provinceName", "Vinaphone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            bundle.putString("serviceType", inquireResponse.getServiceCode());
                            bundle.putString("customerId", request.getCustomerId());
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquireResponse", inquiry);
                            bundle.putString("billingInquireResponse", inquireId);
                            nextFragment.setArguments(bundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, nextFragment, null);
                        }
                    } else {
                        // Any other code looks up a message for the code in
                        // ApiConstants.serviceMessages. When there is none, a fixed not-found text
                        // is used, and the button only closes the dialog.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                new NoOpClickListener3()));
                        dialog.show();

                    }
                } else {
                    // This branch covers every serviceCode except "2", parsing the reply into
                    // InquirePartnerElectricResponse through PaymentHelper.parseJson.
                    Object parsed = PaymentHelper.parseJson(response, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquireResponse = (InquirePartnerElectricResponse) parsed;
                    if (inquireResponse == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Không tìm thấy dữ liệu");
                        }
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                callback -> {


                                }));
                        dialog.show();
                        return;
                    }
                    // Code "00" in the partner model. With autopay on, the confirm sheet is
                    // handled by ElectricInquiryExecuteCallback with this task and the parsed
                    // reply.
                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (autoPayEnabled) {
                            new InquireResponse();
                            InquireResponse inquire = new InquireResponse(
                                    inquireResponse.getResponseCode(),
                                    inquireResponse.getDescription(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    inquireResponse.getPaymentCode(),
                                    "",
                                    "",
                                    inquireResponse.getBillAmount(),
                                    null);

                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(),
                                    request.getCustomerId(), inquireResponse.getNameCustomer(), new ElectricInquiryExecuteCallback(this, inquireResponse));
                        } else {
                            // Without autopay, a reply with no bill amount shows the not-found
                            // dialog, and the method returns without navigating.
                            if (inquireResponse.getBillAmount() == null) {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("Thông Báo");
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                        callback -> {
                                        }));
                                dialog.show();
                                return;

                            }
                            progressDialog.dismiss();
                            inquireId = inquireResponse.getInquireId();
                            // The partner fields that are copied include security code, both
                            // transaction ids, options, service id, payment code and amount. This
                            // object is what the detail screen receives under
                            // "inquirePartnerResponse".
                            InquirePartnerResponse inquiry =
                                    new InquirePartnerResponse(inquireResponse.getResponseCode(),
                                            inquireResponse.getDescription(),
                                            inquireResponse.getSecureCodeCode(),
                                            inquireResponse.getTransResponseId(),
                                            inquireResponse.getTransRequestId(),
                                            inquireResponse.getOptions(),
                                            inquireResponse.getServiceId(),
                                            inquireResponse.getPaymentCode(),
                                            inquireResponse.getBillAmount());
                            BillPaymentDetailFragment nextFragment = new BillPaymentDetailFragment();
                            Bundle bundle = new Bundle();
                            // These labels mark the screen as the second supplier's. The provider
                            // and service values still come from the reply.
                            bundle.putString("provinceName", "Mobifone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            bundle.putString("serviceType", inquireResponse.getServiceCode());
                            bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", inquiry);
                            bundle.putString("billingInquireResponse", inquireId);
                            nextFragment.setArguments(bundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, nextFragment, null);
                        }

                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" with autopay on uses ElectricInquiryCallback for the confirm
                        // sheet instead of the execute callback used for "00".
                        if (autoPayEnabled) {
                            new InquireResponse();
                            InquireResponse inquire = new InquireResponse(
                                    inquireResponse.getResponseCode(),
                                    inquireResponse.getDescription(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    inquireResponse.getPaymentCode(),
                                    "",
                                    "",
                                    inquireResponse.getBillAmount(),
                                    null);

                            AppUtils.showAutopayConfirmSheet(getContext(),
                                    "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(),
                                    request.getCustomerId(), inquireResponse.getNameCustomer(), new ElectricInquiryCallback(this, inquireResponse));
                        } else {
                            // Unlike "00", this path goes on to the detail screen without checking
                            // that a bill amount is present.
                            progressDialog.dismiss();
                            inquireId = inquireResponse.getInquireId();
                            InquirePartnerResponse inquiry = new InquirePartnerResponse(inquireResponse.getResponseCode(),
                                    inquireResponse.getDescription(),
                                    inquireResponse.getSecureCodeCode(),
                                    inquireResponse.getTransResponseId(),
                                    inquireResponse.getTransRequestId(),
                                    inquireResponse.getOptions(),
                                    inquireResponse.getServiceId(),
                                    inquireResponse.getPaymentCode(),
                                    inquireResponse.getBillAmount());
                            BillPaymentDetailFragment nextFragment = new BillPaymentDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("provinceName", "Mobifone");
                            bundle.putString("paymentType", "BILLVNPT");
                            bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            bundle.putString("serviceType", inquireResponse.getServiceCode());
                            bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            bundle.putSerializable("inquirePartnerResponse", inquiry);
                            bundle.putString("billingInquireResponse", inquireId);
                            nextFragment.setArguments(bundle);
                            PaymentHelper.replaceFragment(getActivity().getSupportFragmentManager(), null, R.id.fragment, nextFragment, null);
                        }
                    } else {
                        // Other codes use the same message lookup with the same fallback text as
                        // the first branch. The button only closes the dialog.
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) != null ? ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) : "Không tìm thấy thông tin khách hàng");
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                new NoOpClickSix()));
                        dialog.show();

                    }

                }


            } else {
                // Reached for a null or empty reply. A not-found dialog is shown, and no fragment
                // change happens.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                        new NoOpClickTen()));
                dialog.show();
            }


        }
    }


}
