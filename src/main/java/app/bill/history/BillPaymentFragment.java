/*
 * Runs a phone bill lookup and hands off either to payment or to automatic-payment sign-up. The
 * number can be typed, picked from contacts, taken from an activity reminder, or come from a
 * recent-item tap. Each path starts an InquireTask, whose background call returns raw JSON.
 * onPostExecute routes that JSON by its serviceCode into one of two parsers, then shows a dialog,
 * opens the autopay confirmation sheet, or replaces R.id.fragment with a payment fragment.
 * CheckBillTask and RegisterPackageTask form the sign-up chain: a "00" bill check builds the
 * registration request and starts RegisterPackageTask. The task fields, autoPayMode, inquireId and
 * the cached view are fragment state shared by these paths.
 */
package app.bill.history;

import app.billpayment.history.BillPaymentDetailFragment;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.FenbeNoApiClient;
import app.home.reminder.RemindAdapter;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;

/**
 * A fragment whose root view is built once and reused, so state set in onCreateView (listeners,
 * filters, prefill) survives back-stack returns until the fragment instance itself is discarded.
 */
public class BillPaymentFragment extends Fragment {

    /**
     * Cached root view; onCreateView builds it only while this is null, and onDestroyView detaches
     * it so the next onCreateView can return it again.
     */
    public View view;
    public static final int DEFAULT_VALUE = 0;

    public UIV3EditTextBoxV2 phoneInput;
    public UIV3Button nextButton;
    public UIV3TextView errorText;
    public RecyclerView recyclerView;
    public View recentLayout;
    public String providerCode= "-1";

    /**
     * The inquiry currently in flight, if any. Every starter overwrites it and calls execute();
     * InquireTask clears it in onPostExecute and onCancelled.
     */
    public InquireTask inquireTask = null;

    /**
     * Never assigned after construction in this class, so getProvinceId() may be null; the Next
     * click substitutes "VNP" in that case, and CheckBillTask reads its province name for the
     * registration request.
     */
    public Province province = new Province();

    /**
     * Set from a successful inquiry just before navigation and also passed to the next fragment
     * under the "billingInquireResponse" key.
     */
    public String inquireId = "";
    /**
     * Holds the registration started by CheckBillTask on a "00" result; RegisterPackageTask sets
     * it back to null when it finishes or is cancelled.
     */
    public RegisterPackageTask registerTask;
    /**
     * Read from the "AUTOPAY" argument; when true, a successful inquiry opens the autopay
     * confirmation sheet instead of navigating to payment.
     */
    public boolean autoPayMode=false;
    /**
     * Copied from the hosting activity on every onResume.
     */
    public boolean fromRemind=false;


    /**
     * Handles only request code 2, the contact picker started from the contact icon. It reads the
     * picked phone row, normalises the number, writes it into phoneInput and then re-validates the
     * Next button. Any IndexOutOfBoundsException raised while reading is printed and swallowed.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);
        String name = "";

        switch (reqCode) {
            // Matches the request code passed to startActivityForResult by the contact icon's
            // click listener.
            case 2:

                if (data != null) {
                    try {
                        Uri contactData = data.getData();
                        ContentResolver cr = getActivity().getContentResolver();
                        // Query over all contacts; its row count gates whether the picked row is
                        // read at all.
                        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToFirst();
                            String[] columns = cur.getColumnNames();
                        }
                        if (cur.getCount() > 0) {

                            // The picked URI points at a row of
                            // ContactsContract.CommonDataKinds.Phone, because the picker was
                            // launched on Phone.CONTENT_URI, so the Phone column names below
                            // resolve on it.
                            Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                            if (c != null && c.getCount() > 0) {
                                c.moveToFirst();
                                for (String s : c.getColumnNames()) {

                                }
                            }
                            // Repositions on the single picked row before the column reads;
                            // getString on an unpositioned cursor would fail.
                            c.moveToFirst();
                            String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                            // The contact id, as opposed to the phone-row _ID above, is what the
                            // email query filters on.
                            String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                            name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                            // The selection uses a "?" placeholder bound to the contact id, so the
                            // id is passed as an argument and not concatenated into the SQL.
                            Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                    new String[]{id}, null);

                            if (emails != null && emails.getCount() > 0) {
                                emails.moveToFirst();
                                for (String s : emails.getColumnNames()) {
                                    String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                }
                            }

                            // Strips spaces, plus signs, dashes and hashes, then rewrites a
                            // leading country prefix "84" to a leading "0". For example "+84
                            // 912-345-678" becomes "84912345678", loses its first two characters
                            // to give "912345678", and gains a "0" to give "0912345678", which is
                            // ten digits starting with 0 as updateNextButtonState requires.
                            if (number != null) {
                                number = number.trim().replaceAll(" ", "")
                                        .replaceAll("\\+", "")
                                        .replaceAll("-", "")
                                        .replaceAll("#", "");
                                //Transform full international phone number format to local phone number format.
                                if (number.startsWith("84")) {
                                    // StringBuilder is used so the two leading characters can be
                                    // dropped and the "0" inserted in place.
                                    StringBuilder newNumber = new StringBuilder(number);
                                    newNumber.deleteCharAt(0);
                                    newNumber.deleteCharAt(0);
                                    newNumber.insert(0, "0");
                                    number = newNumber.toString();
                                }
                            }

                            // The normalised number replaces whatever the field held; the button
                            // state is recomputed after the switch, not here.
                            phoneInput.setContent(number);
                            if (emails != null) {
                                emails.close();
                            }
                            // Closes the picked-row cursor; the all-contacts cursor is closed
                            // separately afterwards.
                            c.close();
                        }
                        if (cur != null) {
                            cur.close();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // Only index errors are caught here; other exceptions propagate out of
                        // onActivityResult.
                        e.printStackTrace();
                    }
                }

                // Runs even when data is null, for example when the picker was cancelled, so the
                // button always matches the current field text.
                updateNextButtonState();
                break;
            default:
                break;
        }

    }


    /**
     * Builds the view only on the first call; later calls return the cached view with its
     * listeners and content intact. It reads the autopay flag, sets up the number field (numeric,
     * at most 12 characters), prefills the session phone when logged in, and wires the text
     * watcher, Next button, contact icon and recent list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_bill_payment_sub_id_uiv3, container, false);

            android.os.Bundle bundle = getArguments();
            try {
                if (bundle != null) {
                    // getBoolean returns false when the key is absent, so a missing argument means
                    // normal payment mode.
                    autoPayMode = bundle.getBoolean("AUTOPAY");
                }
            } catch (java.lang.Exception ex) {
            }


            phoneInput = (UIV3EditTextBoxV2) view.findViewById(R.id.edtId);

            phoneInput.setTextTittle("Số thuê bao");
            phoneInput.setHint("Số thuê bao");
            phoneInput.setTittleColor(R.color.neural_900);
            phoneInput.applyStyle();
            // Caps the raw text at 12 characters so formatted input with spaces fits; the real
            // digit rules are applied on the stripped text in updateNextButtonState and in the
            // Next click.
            InputFilter[] inputFilters = new InputFilter[]{
                    new InputFilter.LengthFilter(12)
            };
            phoneInput.setFilter(inputFilters);
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            nextButton = (UIV3Button) view.findViewById(R.id.btnNext);

            SessionManager sessionManager = SessionManager.getInstance(getContext());
            // A logged-in user gets the formatted session phone and an enabled button without
            // going through updateNextButtonState; the first text change re-runs the full check.
            if (sessionManager.isLoggedIn()) {
                phoneInput.setContent(Utility.formatPhoneNumber(sessionManager.getPhone()));
                nextButton.setEnabledState(true, true);
            } else {
                nextButton.setEnabledState(false, false);

            }
            // Each text change re-runs the validation, so the button enables only while the
            // stripped text is a valid ten-digit number.
            phoneInput.contentBox.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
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

            // The error line starts hidden and is only shown by the Next click checks.
            errorText = (UIV3TextView) view.findViewById(R.id.tvIDError);
            errorText.setVisibility(View.GONE);
            UIV3TextViewCheckPassWord tvAlert = (UIV3TextViewCheckPassWord) view.findViewById(R.id.tvAlert);
            tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Hiện VNPT Pay chỉ hỗ trợ cho số thuê bao Vinaphone và Mobifone");
            tvAlert.setVisibility(View.VISIBLE);

            nextButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Checks the stripped length: "09123456789" (11
                                                  // digits) shows the error here, while anything of
                                                  // ten or fewer digits moves on to the empty check.
                                                  if (phoneInput.getText().trim().replaceAll(" ", "").length() > 10) {
                                                      errorText.setVisibility(View.VISIBLE);
                                                      errorText.setText("Vui lòng nhập đúng số điện thoại.");
                                                  } else {
                                                      // Two forms of the same stripped text are kept:
                                                      // mobileNumber also goes through diacritic removal
                                                      // and is the value sent to the inquiry, while
                                                      // customerCode is used only for the empty check.
                                                      String mobileNumber = AppUtils.removeVietnameseDiacritics(phoneInput.getText().trim().replaceAll(" ", ""));
                                                      String provider = province.getProvinceId();
                                                      String customerCode = phoneInput.getText().trim().replaceAll(" ", "");
                                                      String errorMessage = null;
                                                      View focusView = null;
                                                      // Falls back to "VNP" because province is never
                                                      // given an id in this class.
                                                      provider = provider == null ? "VNP" : provider;

                                                      // focusView is set only in this branch, which is the
                                                      // only way errorMessage becomes non-null, so the
                                                      // requestFocus below never sees a null view.
                                                      if (TextUtils.isEmpty(customerCode)) {
                                                          focusView = phoneInput;
                                                          errorMessage = "Vui lòng điền số thuê bao.";
                                                          errorText.setVisibility(View.VISIBLE);
                                                          errorText.setText(errorMessage);
                                                      }

                                                      if (errorMessage != null) {
                                                          focusView.requestFocus();
                                                      } else {
                                                          // Without a connection no task is created; a
                                                          // one-button dialog with a no-op listener is shown
                                                          // instead.
                                                          if (DeviceUtils.hasNetworkConnection(getContext())) {
                                                              if (inquireTask != null) {
                                                                  inquireTask = null;
                                                              }
                                                              // Service type "3" is sent for typed numbers; the
                                                              // fourth argument is the payment code, which
                                                              // InquireTask only trims.
                                                              inquireTask = new InquireTask(provider, mobileNumber, "3", "");
                                                              inquireTask.execute();
                                                          } else {
                                                              BaseDialog dialog = new OneButtonDialog(getContext());

                                                              dialog.setTitle("Thông Báo");
                                                              dialog.setMessage(getString(R.string.str_network));
                                                              ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                                              EmptyClickListenerOne clickListennerOne = new EmptyClickListenerOne();
                                                              ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                                              dialog.show();
                                                          }
                                                      }
                                                  }
                                              }
                                          }

            );

            // The picker needs both GET_ACCOUNTS and READ_CONTACTS. Without them the permissions
            // are requested with code 200 and no picker is started on this tap.
            view.findViewById(R.id.ivContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 2 is the one onActivityResult handles.
                        startActivityForResult(intent, 2);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS},
                                200);
                    }
                }
            });

            // Only layout, divider and animator are set here; the adapter is attached in onResume
            // when the activity has recent items.
            recyclerView = (RecyclerView) view.findViewById(R.id.rvRecent);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDivider = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
            itemDivider.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            recyclerView.addItemDecoration(itemDivider);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recentLayout = view.findViewById(R.id.llRecent);
            // Hidden until onResume finds at least one recent item.
            recentLayout.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Enables Next only when every check passes on the space-stripped text: it must be non-empty,
     * exactly 10 characters, start with "0", and get a non-empty carrier from
     * DeviceUtils.getPhoneCarrier. For example "0912 345 678" strips to "0912345678" and passes
     * the first three checks, so the carrier lookup decides. The same boolean drives both
     * arguments of setEnabledState.
     */
    public final void updateNextButtonState() {

        boolean invalidData = TextUtils.isEmpty(phoneInput.getText());
        invalidData = invalidData || phoneInput.getText().trim().replaceAll(" ", "").length() != 10;
        invalidData = invalidData || !phoneInput.getText().trim().replaceAll(" ", "").startsWith("0");
        invalidData = invalidData || TextUtils.isEmpty(DeviceUtils.getPhoneCarrier(phoneInput.getText().trim().replaceAll(" ", "")));

        nextButton.setEnabledState(!invalidData, !invalidData);
    }

    /**
     * Reads reminder state from the hosting UIV3BillPaymentActivity on every resume. A pending
     * remindObject starts an inquiry at once; otherwise the recent list is filled from the
     * activity's reminder items. Any exception, including a failed cast when the host is another
     * activity, is swallowed, leaving the screen unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();

            fromRemind = activity.fromRemind;
            NotificationRemind remind = activity.remindObject;
            if (remind != null) {
                // Reminder inquiries always use provider "VNP" and service type "3", whatever the
                // reminder's own service.
                String provider = "VNP";
                String customerCode = remind.customerId;
                phoneInput.setContent(customerCode);
                // Enables the button directly; the reminder's customer id bypasses
                // updateNextButtonState.
                nextButton.setEnabledState(true, true);
                String serviceType = "3";

                if (inquireTask != null) {
                    inquireTask = null;
                }
                inquireTask = new InquireTask(provider, remind.customerId, serviceType, "");
                inquireTask.execute();

                // Clearing the activity's reminder stops the same inquiry from running again on
                // the next resume.
                activity.remindObject = null;
            } else {
                // Only the entry for key 1 of remindItemsByService feeds this list; a null or
                // empty entry hides the recent section.
                List<RemindItem> listRemindItem = activity.remindItemsByService.get(1);

                if (listRemindItem != null && listRemindItem.size() > 0) {
                    recentLayout.setVisibility(View.VISIBLE);
                    RemindAdapter adapter = new RemindAdapter(getContext(), listRemindItem, new RemindAdapter.RemindItemListener() {
                        @Override
                        public void onItemClick(RemindItem model) {
                            // A tap starts an inquiry only for service code "2" (provider id with
                            // "VNP" as fallback) or for "32" with provider code "MBP". Any other
                            // code does nothing, and without a network connection a dialog is
                            // shown instead.
                            if (NetworkUtils.isNetworkAvailable(BillPaymentFragment.this.getActivity())) {
                                if (model.getServiceCode().equalsIgnoreCase("2")) {
                                    String provinceCode = model.getProvinceId();
                                    provinceCode = TextUtils.isEmpty(provinceCode) ? "VNP" : provinceCode;
                                    String customerCode = model.getCustomerCode();

                                    if (inquireTask != null) {
                                        inquireTask = null;
                                    }
                                    inquireTask = new InquireTask(provinceCode, customerCode, "2", "");
                                    inquireTask.execute();
                                }else if (model.getServiceCode().equalsIgnoreCase("32")) {
                                    if (model.getServiceProviderCode().equalsIgnoreCase("MBP")){
                                        String customerCode = model.getCustomerCode();

                                        if (inquireTask != null) {
                                            inquireTask = null;
                                        }
                                        inquireTask = new InquireTask("MBP", customerCode, "32", "");
                                        inquireTask.execute();
                                    }
                                }
                            } else {

                                BaseDialog dialog = new OneButtonDialog(BillPaymentFragment.this.getActivity());

                                dialog.setTitle("Thông Báo");
                                dialog.setMessage(getString(R.string.str_network));
                                ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                View.OnClickListener clickListennerOne = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                };
                                ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                dialog.show();
                            }
                        }
                    }, autoPayMode);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Also re-hides the section on a later resume when the items have gone.
                    recentLayout.setVisibility(View.GONE);
                }

            }
        } catch (java.lang.Exception ex) {

        }

    }

    /**
     * The cached view is reused by the next onCreateView, and a view that still has a parent
     * cannot be added to another one. Only this view is removed from that parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
    }

    /**
     * Runs one bill inquiry. The constructor fixes the trimmed codes, onPreExecute shows the
     * loading dialog, doInBackground calls the API, and onPostExecute parses the JSON and chooses
     * a dialog, the autopay sheet or a payment fragment. The varargs passed to execute are
     * ignored.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final BillPaymentFragment owner = BillPaymentFragment.this;

        /**
         * Built with getContext() when the task is constructed, so a task can only be created
         * while the fragment is attached.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        public final String provinceCode;
        public final String customerCode;
        public final String serviceType;

        public InquireTask(String provinceCode, String customerCode, String serviceType, String paymentCode) {
            // The codes are trimmed. A null argument throws here, before the task starts.
            this.provinceCode = provinceCode.trim();
            this.serviceType = serviceType.trim();
            this.customerCode = customerCode.trim();
            // The payment code is only trimmed; the inquiry sends "" in its place
            paymentCode.trim();
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the background call starts; onPostExecute and
            // onCancelled both dismiss it.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Blocking network call on the worker thread; the raw response string, possibly null,
            // goes straight to onPostExecute.
            String out = FenbeNoApiClient.inquireBillForMnp(customerCode, provinceCode,
                    serviceType, "");
            Log.e("------OUT", String.valueOf(out));
            return out;
        }

        @Override
        protected void onPostExecute(final String inquireOutput) {
            // Clears the shared field first so a new inquiry can be started from any dialog shown
            // below.
            inquireTask = null;
            loadingDialog.dismiss();

            // A null or empty response skips parsing and shows the not-found dialog in the final
            // else branch.
            if (!(inquireOutput == null) && !"".equalsIgnoreCase(inquireOutput)) {
                String serviceType = "2";
                // Chooses the parser. JSONObject.getString throws when serviceCode is missing, and
                // non-JSON text throws in the constructor; both cases fall back to "2". For
                // example {"serviceCode":"32",...} takes the partner branch, while
                // {"responseCode":"00"} takes the "2" branch.
                try {
                    final JSONObject inquireJson = new JSONObject(inquireOutput);
                    serviceType = inquireJson.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceType)) {
                        serviceType = "2";
                    }

                } catch (java.lang.Exception ex) {

                    serviceType = "2";
                }

                // The "2" branch parses InquireResponseV2; every other service code goes to
                // InquirePartnerElectricResponse.
                if (serviceType.equalsIgnoreCase("2")) {
                    InquireResponseV2 inquireResponse = null;
                    try {
                        // A Gson parse failure is logged and leaves the response null, which leads
                        // to the not-found dialog.
                        inquireResponse = new Gson().fromJson(inquireOutput, InquireResponseV2.class);
                    } catch (java.lang.Exception ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                        inquireResponse = null;
                    }

                    if (inquireResponse == null) {
                        BaseDialog dialog = new OneButtonDialog(getContext());

                        dialog.setTitle("Thông Báo");
                        TextView messageText = ((OneButtonDialog) dialog).messageText;
                        if (messageText != null) {
                            messageText.setText("Không tìm thấy dữ liệu");
                        }
                        ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        LaterClickListener clickListennerOne = new LaterClickListener();
                        ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                        dialog.show();
                    } else if (inquireResponse.getResponseCode() == null
                            || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // Code "08" gets special handling. In autopay mode it opens the
                        // confirmation sheet and returns early. Otherwise a message dialog is
                        // shown whose button runs FinishActivityClickListenerV3 with this task.
                        if (inquireResponse.getResponseCode() != null
                                && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPayMode) {
                                AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), customerCode, inquireResponse.getNameCustomer(), new BillPaymentCheckBillAcceptCallback(InquireTask.this, inquireResponse));
                                return;
                            } else {
                                BaseDialog dialog = new OneButtonDialog(getContext());

                                dialog.setTitle("Thông Báo");
                                TextView messageText = ((OneButtonDialog) dialog).messageText;
                                if (messageText != null) {
                                    messageText.setText("Khách hàng không còn nợ");
                                }
                                ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                FinishActivityClickListenerV3 clickListennerOne = new FinishActivityClickListenerV3(InquireTask.this);
                                ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                dialog.show();
                            }
                        } else {
                            // Any other non-"00" code shows the text mapped to it in
                            // ApiConstants.serviceMessages, or a fixed fallback when there is no
                            // mapping.
                            BaseDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("Thông Báo");
                            if (ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) == null) {
                                dialog.setMessage("Không tìm thấy thông tin khách hàng");
                            } else {
                                dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()));
                            }
                            ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            NoOpClickTwo clickListennerOne = new NoOpClickTwo();
                            ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                            dialog.show();
                        }
                    } else {
                        loadingDialog.dismiss();

                        // A "00" response in autopay mode goes to the confirmation sheet with
                        // InquiryExecuteAction, carrying this task and the parsed response; no
                        // bill list is built.
                        if (autoPayMode) {
                            AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), customerCode, inquireResponse.getNameCustomer(), new InquiryExecuteAction(InquireTask.this, inquireResponse));
                        } else {
                            // billDetails is parsed a second time as a list, using the generic
                            // Type from BillDetailListType. Each BillDetailV2 is handed with a
                            // fresh BillDetail and the output list to
                            // PaymentHelper.fillBillDetail.
                            Type listBill = new BillDetailListType().getType();
                            List<BillDetailV2> billDetails = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, listBill);
                            ArrayList<BillDetail> billDetailV2s = new ArrayList<>();
                            if (billDetails != null) {
                                for (BillDetailV2 billDtail : billDetails) {
                                    BillDetail eachBill = new BillDetail();
                                    PaymentHelper.fillBillDetail(billDtail, eachBill, billDetailV2s, eachBill);
                                }
                            }
                            // The converted list replaces the response's bill details before the
                            // null and size checks below.
                            inquireResponse.setBillDetails(billDetailV2s);
                            if (inquireResponse.getBillDetails() == null) {

                                BaseDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("Thông Báo");
                                TextView messageText = ((OneButtonDialog) dialog).messageText;
                                if (messageText != null) {
                                    messageText.setText("Không tìm thấy dữ liệu");
                                }
                                ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                NoOpClickListenerT3 clickListennerOne = new NoOpClickListenerT3();
                                ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                dialog.show();
                            } else {
                                // A non-empty bill list means there is something to pay: an
                                // InquireResponse carrying the bill amount is built,
                                // PaymentHelper.fillInquireResponse supplies the next fragment,
                                // and the bundle carries provider, service, customer and inquiry
                                // id. An empty list shows the no-debt dialog.
                                if (inquireResponse.getBillDetails().size() > 0) {
                                    // Stored in the fragment before navigating; the same value
                                    // goes into the bundle under "billingInquireResponse".
                                    inquireId = inquireResponse.getInquireId();
                                    InquireResponse newInquireResponse = new InquireResponse();
                                    newInquireResponse.setBillAmount(inquireResponse.getBillAmount());
                                    Fragment moneyFragment = PaymentHelper.fillInquireResponse(newInquireResponse, customerCode, inquireResponse, inquireResponse);
                                    android.os.Bundle bundle = PaymentHelper.bundleOfPairs("provinceName", "Vinaphone", "paymentType", "BILLVNPT");
                                    bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                                    bundle.putString("serviceType", inquireResponse.getServiceCode());
                                    bundle.putString("customerId", customerCode);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", newInquireResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    moneyFragment.setArguments(bundle);
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    // Added to the back stack so Back returns here; the cached
                                    // view and its detach in onDestroyView let this fragment show
                                    // its old view again.
                                    ft.addToBackStack(null);
                                    ft.replace(R.id.fragment, moneyFragment, null).commit();
                                } else {

                                    BaseDialog dialog = new OneButtonDialog(getContext());

                                    dialog.setTitle("Thông Báo");
                                    TextView messageText = ((OneButtonDialog) dialog).messageText;
                                    if (messageText != null) {
                                        messageText.setText("Khách hàng không còn nợ");
                                    }
                                    ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    SkipClickListener clickListennerOne = new SkipClickListener();
                                    ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                    dialog.show();
                                }
                            }
                        }
                    }
                } else {

                    // Parsed by PaymentHelper.parseJson; a null result shows the not-found dialog.
                    InquirePartnerElectricResponse inquireResponse = PaymentHelper.parseJson(inquireOutput, InquirePartnerElectricResponse.class);
                    if (inquireResponse == null) {
                        BaseDialog dialog = new OneButtonDialog(getContext());

                        dialog.setTitle("Thông Báo");
                        TextView messageText = ((OneButtonDialog) dialog).messageText;
                        if (messageText != null) {
                            messageText.setText("Không tìm thấy dữ liệu");
                        }
                        ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        NoOpClickThree clickListennerOne = new NoOpClickThree();
                        ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                        dialog.show();
                    } else if (inquireResponse.getResponseCode() == null
                            || !inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        // Non-"00" codes use the same serviceMessages lookup and fallback text as
                        // the "2" branch.
                        BaseDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("Thông Báo");
                        if (ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()) == null) {
                            dialog.setMessage("Không tìm thấy thông tin khách hàng");
                        } else {
                            dialog.setMessage(ApiConstants.serviceMessages.get(inquireResponse.getResponseCode()));
                        }
                        ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        ServiceMessageClickListener clickListennerOne = new ServiceMessageClickListener();
                        ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                        dialog.show();
                    } else {
                        // In autopay mode the sheet is opened with
                        // BillPaymentAutoPayAcceptCallback, built from this task and the parsed
                        // partner response.
                        if (autoPayMode) {
                            InquireResponse inquireResponseV2 = new InquireResponse();
                            InquireResponse finalInquireResponse = new InquireResponse(inquireResponse.getResponseCode(), inquireResponse.getDescription(), "", "", "", "", "", "", inquireResponse.getPaymentCode(), "", "", inquireResponse.getBillAmount(), null);
                            AppUtils.showAutopayConfirmSheet(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), customerCode, inquireResponse.getNameCustomer(), new BillPaymentAutoPayAcceptCallback(InquireTask.this, inquireResponse));
                        } else {
                            // Chooses the outcome from the amount string. A null amount shows
                            // not-found, the exact string "0" (compared ignoring case) shows
                            // no-debt with NoDebtListener, and any other value, such as "150000",
                            // opens BillPaymentDetailFragment.
                            if (inquireResponse.getBillAmount() == null) {
                                BaseDialog dialog = new OneButtonDialog(getContext());

                                dialog.setTitle("Thông Báo");
                                TextView messageText = ((OneButtonDialog) dialog).messageText;
                                if (messageText != null) {
                                    messageText.setText("Không tìm thấy dữ liệu");
                                }
                                ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                NoOpClickListener7 clickListennerOne = new NoOpClickListener7();
                                ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                dialog.show();
                            } else {
                                if (!inquireResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.dismiss();
                                    inquireId = inquireResponse.getInquireId();
                                    // The partner response fields are copied into an
                                    // InquirePartnerResponse, which is passed on as a Serializable
                                    // under "inquirePartnerResponse".
                                    InquirePartnerResponse finalInquireResponse = new InquirePartnerResponse(inquireResponse.getResponseCode(), inquireResponse.getDescription(), inquireResponse.getSecureCodeCode(), inquireResponse.getTransResponseId(), inquireResponse.getTransRequestId(), inquireResponse.getOptions(), inquireResponse.getServiceId(), inquireResponse.getPaymentCode(), inquireResponse.getBillAmount());
                                    Fragment moneyFragment = new BillPaymentDetailFragment();
                                    android.os.Bundle bundle = PaymentHelper.bundleOfPairs("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                                    // PaymentHelper.putElectricProviderCodes fills the
                                    // "provinceId" and "serviceType" keys from the response.
                                    PaymentHelper.putElectricProviderCodes(inquireResponse, bundle, "provinceId", "serviceType");
                                    bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    bundle.putSerializable("inquirePartnerResponse", finalInquireResponse);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    moneyFragment.setArguments(bundle);
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.addToBackStack(null);
                                    // Same back-stack replace into R.id.fragment as the "2"
                                    // branch.
                                    ft.replace(R.id.fragment, moneyFragment, null).commit();
                                } else {
                                    BaseDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("Thông Báo");
                                    TextView messageText = ((OneButtonDialog) dialog).messageText;
                                    if (messageText != null) {
                                        messageText.setText("Khách hàng không còn nợ");
                                    }
                                    ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    NoDebtListener clickListennerOne = new NoDebtListener(InquireTask.this);
                                    ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                                    dialog.show();
                                }
                            }
                        }

                    }
                }
            } else {
                // Reached for a null or empty response string.
                BaseDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("Thông Báo");
                TextView messageText = ((OneButtonDialog) dialog).messageText;
                if (messageText != null) {
                    messageText.setText("Không tìm thấy dữ liệu");
                }
                ((OneButtonDialog) dialog).positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                NoDataListener clickListennerOne = new NoDataListener();
                ((OneButtonDialog) dialog).positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, clickListennerOne));
                dialog.show();
            }
        }

        /**
         * Runs instead of onPostExecute when the task is cancelled, so it must also clear the
         * shared field and dismiss the dialog.
         */
        @Override
        protected void onCancelled() {
            inquireTask = null;
            loadingDialog.dismiss();

        }
    }

    /**
     * Checks in the background whether a bill can be registered for autopay, using the customer
     * code and the session wallet id. On "00" it builds the registration request and starts
     * RegisterPackageTask. Other codes show a confirm dialog ("35"), log the user out (session
     * codes), hand off to NavigateAutoPayCallback ("34") or show the server's description.
     */
    public class CheckBillTask extends AsyncTask<String, Void, Object> {
        public final BillPaymentFragment fragment = BillPaymentFragment.this;
        /**
         * Created with getActivity() at construction, so the task must be built while the fragment
         * is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public long billId;
        public String customerCode;
        public String customerName;
        /**
         * Inside this task, providerCode means this field, set from the constructor's fourth
         * argument, and not the fragment's field of the same name.
         */
        public String providerCode;

        public CheckBillTask(long billId, String customerCode, String customerName, String providerName) {
            this.billId = billId;
            this.customerCode = customerCode;
            this.customerName = customerName;
            this.providerCode = providerName;
        }

        /**
         * Only shows the dialog; onPostExecute and onCancelled dismiss it.
         */
        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * The HTTP call and the JSON parse both run here on the worker thread. A parse exception
         * is logged and turned into null, and Gson also returns null for a null string, so
         * onPostExecute sees null for both failures.
         */
        @Override
        protected Object doInBackground(String... p) {
            String checkBillResponseJSONStr = AppUtils.checkBill(billId, customerCode, SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse checkBillResponse = null;
            try {
                checkBillResponse = new Gson().fromJson(checkBillResponseJSONStr, CheckBillResponse.class);
            } catch (java.lang.Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                checkBillResponse = null;
            }
            return checkBillResponse;
        }

        /**
         * Dismisses the dialog when the task is cancelled; no dialog or registration follows.
         */
        @Override
        protected void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * The cast is safe because doInBackground only ever returns a CheckBillResponse or null. A
         * null response and a null error code both end in the same busy-message dialog.
         */
        @Override
        protected void onPostExecute(Object response) {
            CheckBillResponse checkBillResponse = (CheckBillResponse) response;
            loadingDialog.dismiss();
            if (checkBillResponse != null) {
                if (checkBillResponse.getErrorCode() != null) {
                    // Default text used whenever the server sends no error description.
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                        // Builds the registration from this task's customer code, name and
                        // provider, the session phone and wallet id, and the fragment's province
                        // name. The remaining arguments are the fixed values written here.
                        final RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                                SessionManager.getInstance(getActivity()).getPhone(), "6", SessionManager.getInstance(getActivity()).getWalletId() + "", 1,
                                customerCode, "APP",
                                0, 0, customerName, providerCode, province.getProvinceName());
                        // Stored in the fragment field so RegisterPackageTask can clear it when it
                        // finishes.
                        registerTask = new RegisterPackageTask(request);
                        registerTask.execute();
                    } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                        TwoButtonDialog buttonDialog = new TwoButtonDialog(getContext());
                        buttonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        if (buttonDialog.messageText != null) {
                            buttonDialog.messageText.setText("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?");
                        }
                        PaymentHelper.setButtonLocalText("Hủy Bỏ", buttonDialog.negativeButton, buttonDialog);
                        buttonDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                        BillPaymentCheckAutoPayClickListener clickListenerTwo = new BillPaymentCheckAutoPayClickListener(CheckBillTask.this);
                        buttonDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(buttonDialog, clickListenerTwo));

                        RegisterMemberListClickListener cliLis = new RegisterMemberListClickListener(CheckBillTask.this);
                        buttonDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(buttonDialog, cliLis));
                        buttonDialog.show();
                    } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("112") || checkBillResponse.getErrorCode().equalsIgnoreCase("111") || checkBillResponse.getErrorCode().equalsIgnoreCase("102") || checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                        // Session expired: log out and ask the user to sign in again
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        // The login callback gets this task so it can reach the fragment and
                        // activity when the button is pressed.
                        BillPaymentLoginCallback activityRefreshCallback = new BillPaymentLoginCallback(CheckBillTask.this);
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, activityRefreshCallback));
                        messageDialog.show();
                    } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Đồng Ý");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(checkBillResponse.getErrorDescription() == null ? message : checkBillResponse.getErrorDescription());

                        NavigateAutoPayCallback androidCallback = new NavigateAutoPayCallback(CheckBillTask.this);
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, androidCallback));

                        dialog.show();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Đóng");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(checkBillResponse.getErrorDescription() == null ? message : checkBillResponse.getErrorDescription());

                        SilentCallback androidCallback = new SilentCallback();
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, androidCallback));
                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));

                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    EmptyCompletionCallback emptyCompletionCallback = new EmptyCompletionCallback();
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyCompletionCallback));

                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(R.string.dialog_ok_button));

                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                EmptyCompletionCallback emptyCompletionCallback = new EmptyCompletionCallback();
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyCompletionCallback));
                dialog.show();
            }


        }

    }

    /**
     * Sends one prepared RegisterMemberListPackageRequest and reports the result. On success,
     * "00", the dialog's button goes to BillPaymentRegisterSuccessClickListener. The session codes
     * log the user out, and anything else shows the server description. The fragment's
     * registerTask field is cleared however the task ends.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, Object> {
        public final BillPaymentFragment fragment = BillPaymentFragment.this;
        /**
         * Created at construction with getActivity(), like CheckBillTask's dialog.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest registerPackageRequest;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.registerPackageRequest = request;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Same pattern as CheckBillTask: the call and the parse run on the worker thread, and a
         * parse failure or empty result becomes null.
         */
        @Override
        protected Object doInBackground(String... p) {
            String registerPackageResponseJSONStr = AppUtils.registerAutopayPackage(registerPackageRequest);
            RegisterMemberPackageResponse registerPackageResponse = null;
            try {
                registerPackageResponse = new Gson().fromJson(registerPackageResponseJSONStr, RegisterMemberPackageResponse.class);
            } catch (java.lang.Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                registerPackageResponse = null;
            }
            return registerPackageResponse;
        }

        /**
         * Clears the shared field as well as dismissing the dialog, because onPostExecute does not
         * run after cancellation.
         */
        @Override
        protected void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object response) {
            RegisterMemberPackageResponse registerPackageResponse = (RegisterMemberPackageResponse) response;
            // Cleared before any dialog is shown, so a new registration can start while the result
            // is on screen.
            registerTask = null;
            loadingDialog.dismiss();
            if (registerPackageResponse != null) {
                if (registerPackageResponse.getErrorCode() != null) {
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    // Only "00" counts as success. Its single button hands off to
                    // BillPaymentRegisterSuccessClickListener.
                    if (registerPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                        OneButtonDialog buttonDialog = new OneButtonDialog(getContext());
                        buttonDialog.setTitle("Đăng Ký Thành Công");

                        if (buttonDialog.messageText != null) {
                            buttonDialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                        }
                        buttonDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                        // Only the success dialog swaps in the green one-button background.
                        buttonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);

                        BillPaymentRegisterSuccessClickListener clickListenerTwo = new BillPaymentRegisterSuccessClickListener(RegisterPackageTask.this);
                        buttonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(buttonDialog, clickListenerTwo));
                        buttonDialog.show();
                    } else if (registerPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerPackageResponse.getErrorCode().equalsIgnoreCase("111") || registerPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                        // Session expired: log out and ask the user to sign in again
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        BillPaymentRegisterLoginCallback refreshActivityCallback = new BillPaymentRegisterLoginCallback(RegisterPackageTask.this);
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, refreshActivityCallback));
                        messageDialog.show();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Đồng Ý");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(registerPackageResponse.getErrorDescription() == null ? message : registerPackageResponse.getErrorDescription());

                        EmptyRetryCallback emptyRetryCallback = new EmptyRetryCallback();
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyRetryCallback));
                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));

                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    EmptyDialogCallback emptyCallback = new EmptyDialogCallback();
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyCallback));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(R.string.dialog_ok_button));

                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                EmptyDialogCallback emptyCallback = new EmptyDialogCallback();
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyCallback));
                dialog.show();
            }


        }

    }
}
