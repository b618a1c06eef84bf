/*
 * Lets the user pick a transfer recipient from recent contacts, device contacts or a typed phone
 * number, and checks that recipient with the wallet service before going on. Recent contacts come
 * from JSON in WalletPrefs. Device contacts come from a background ContactsProvider query that
 * starts once READ_CONTACTS is granted, and the search box filters them through
 * updateSearchResults. Each selection goes to selectRecipient, which blocks the user's own number
 * and otherwise runs WalletUserLookupTask. Depending on the recipient's accounts, the task opens a
 * source sheet, shows a dialog, or saves the contact as recent and then either returns it to the
 * caller or starts ActivityMoneyTransferNew. onSuccess and onError handle BaseController responses
 * in a similar way, reading the number from tempPhone; views, storage and adapters set up in
 * onCreateView must exist before onResume or any task callback runs.
 */
package app.transfer.ibft;

import app.dialog.LoadingDialog;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.contact.list.ContactAdapter;
import app.contact.list.EndlessScrollListener;
import app.contact.list.RecentContactsAdapter;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.ui.dialog.ImageTwoButtonDialog;
import app.ui.dialog.ImageTwoButtonNegativeClickListener;
import app.ui.dialog.ImageTwoButtonPositiveClickListener;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import wallet.api.WalletApi;
import app.text.LocalizedText;
import app.util2.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class WalletRecipientFragment extends Fragment implements BaseController.ResponseListener {


    /**
     * Tag passed to PaymentLogger by onSuccess and onError.
     */
    public static final String LOG_TAG = WalletRecipientFragment.class.getName();
    /**
     * Read from the CALL_FROM_TRANSFER argument; when true, returnToCaller hands the chosen
     * contact back as the activity result instead of opening a new transfer screen.
     */
    public boolean callFromTransfer = false;
    /**
     * Device contacts produced by ContactsLoadTask; empty until that task finishes or when
     * permission is denied, and updateSearchResults takes empty as the cue to offer the typed
     * number itself.
     */
    public ArrayList<UIV3Contacts> allContacts = new ArrayList<>();
    /**
     * Shows at most the first four entries of recentContacts, in a four-column grid.
     */
    public RecentContactsAdapter recentAdapter;
    public RecyclerView recentRecycler;
    /**
     * Last contact tapped in either list; set just before selectRecipient is called.
     */
    public UIV3Contacts selectedContact;
    /**
     * Shared by both AsyncTasks: shown in onPreExecute and dismissed in onPostExecute, or in
     * onCancelled for the lookup task.
     */
    public LoadingDialog progressDialog;
    public ContactAdapter contactsAdapter;
    public RecyclerView contactsRecycler;
    /**
     * Handed to each ContactAdapter that ContactsLoadTask builds, so it must be assigned in
     * onCreateView before that task finishes.
     */
    public ContactAdapter.ContactSelectListener contactClickListener;
    public View contactsContainer;
    public NestedScrollView scrollView;
    public RelativeLayout rootLayout;
    /**
     * Data from the latest successful wallet lookup; each WalletUserLookupTask overwrites it.
     */
    public WalletInfor walletInfor;
    /**
     * Holds the recent-contacts JSON that onCreateView and onResume read and saveRecentContact
     * writes.
     */
    public WalletPrefs storage;
    public UIV3TextView searchWarningText;
    public RelativeLayout recentContainer;
    public View emptySearchView;
    public UIV3TextView inputEmptyText;
    public View phoneView;
    public UIV3TextView nameText;
    public UIV3TextView phoneText;
    /**
     * Latest text passed to updateSearchResults; the phone view click copies it into tempPhone.
     */
    public String searchText;
    /***
     * Phone number taken from the search box when it is chosen as the recipient
     */
    public String  tempPhone ="";
    /***
     * Account type of the sending wallet, passed in the arguments
     *
     */
    public int send_oWalletAccountType =1;
    /**
     * Single Gson instance for the stored recent-contacts JSON and for the contact JSON put into
     * intents.
     */
    public Gson gson = new Gson();
    /**
     * All recent contacts, most recent first as saveRecentContact keeps them; onCreateView and
     * onResume replace a null parse with an empty list, so it is not null afterwards.
     */
    public ArrayList<UIV3Contacts> recentContacts = new ArrayList<>();
    public UIV3EditText searchEditText;
    public ImageView clearButton;
    /**
     * Height of the area below the visible window frame, recomputed on every global layout pass.
     */
    public int keypadHeight = 0;
    /**
     * Last known keypad state; each new measurement is compared with it, so onKeypadToggled fires
     * only when the state flips.
     */
    public boolean keypadVisible = false;


    /**
     * Compares phoneNumber with the signed-in user's phone, ignoring case. A match shows a
     * one-button dialog and stops; any other number starts a WalletUserLookupTask for it.
     */
    public final void selectRecipient(String phoneNumber, int anotherType) {
        String userPhone = SessionManager.getInstance(getContext()).getPhone();
        if (userPhone.equalsIgnoreCase(phoneNumber)) {
            OneButtonDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            if (dialog.messageView != null) {
                dialog.messageView.setText("Bạn không thể chuyển tiền cho chính mình");
            }
            dialog.setPositiveText(getString(R.string.dialog_ok_button));
            View.OnClickListener positiveListener = new OkClickListener();
            // PositiveClickListener wraps the dialog together with OkClickListener as the button's
            // handler.
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, positiveListener));
            dialog.show();
        } else {
            // The lookup runs off the main thread, and WalletUserLookupTask.onPostExecute handles
            // its result.
            new WalletUserLookupTask(phoneNumber).execute();

        }

    }



    /**
     * Fetches the recipient's wallet information for phoneNumber in the background, then on the
     * main thread turns the result into a navigation step or a dialog. The varargs passed to
     * execute are ignored; the number comes from the constructor.
     */
    public class WalletUserLookupTask extends AsyncTask<String, Object, Object> {
        public final WalletRecipientFragment outer = WalletRecipientFragment.this;
        /**
         * Avatar of the looked-up user, taken from the response and passed along in the transfer
         * intent and contact.
         */
        public String avatar_url;
        public String phoneNumber;

        public WalletUserLookupTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }


        @Override
        public void onPreExecute() {
            // Shown before the network call; onPostExecute or onCancelled dismisses it.
            progressDialog.show();
        }


        @Override
        public Object doInBackground(String[] objects) {
            WalletApi api = new WalletApi();
            // Returns whatever the API yields; onPostExecute casts it to WalletUserResponse and
            // shows nothing further when it is null.
            return api.getOtherUserInfo(phoneNumber);
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object object) {
            // Dismissed first, so every branch below, including a null response, leaves no loading
            // dialog on screen.
            progressDialog.dismiss();

            WalletUserResponse response = (WalletUserResponse) object;
            if (response != null) {

                // The outcome depends on errorCode: 00 is success, 111, 112 and 900 end the
                // session, any other code shows a mapped message, and a missing code shows the
                // generic system error.
                if (response.getErrorCode() != null) {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        BaseDialog<?> dialogs = null;
                        if (response.getData() != null) {

                            walletInfor = response.getData();

                            if (walletInfor.getWalletUser() != null) {
                                avatar_url = walletInfor.getWalletUser().getAvatarUrl();
                                // Only status 1 counts as an active wallet user; any other status
                                // gets the not-activated dialog.
                                if (walletInfor.getWalletUser().getStatus() == 1) {

                                    boolean hasLinkedBank = false;
                                    boolean hasWallet = false;

                                    // Scans every account: an active type 5 account sets
                                    // hasLinkedBank and an active type 1 account sets hasWallet.
                                    // For example, accounts of type 1 with status 1 and type 5
                                    // with status 0 give hasWallet only.
                                    for (WalletAccount walletAccount : walletInfor.getWalletAccount()) {
                                        if (walletAccount.getAccountType() == 5 && walletAccount.getStatus() == 1) {

                                            hasLinkedBank = true;
                                        } else if (walletAccount.getAccountType() == 1 && walletAccount.getStatus() == 1) {
                                            hasWallet = true;
                                        }
                                    }

                                    // The four conditions below cover each combination of the two
                                    // flags once, so exactly one branch runs.
                                    if (hasLinkedBank && hasWallet) {

                                        // With both account kinds active, the sheet from
                                        // AppUtils.showContactSourceSheet gets both trailing flags
                                        // set to true.
                                        AppUtils.showContactSourceSheet(getContext(), new ContactTransferCallback(this), phoneNumber, true, true);
                                    }
                                    if (!hasLinkedBank && hasWallet) {

                                        // Wallet only: the contact is built here, saved as recent
                                        // and sent on without the source sheet.
                                        String walletLevel = "";
                                        UIV3Contacts uiv3Contacts = null;
                                        uiv3Contacts = new UIV3Contacts(null, walletInfor.getWalletUser().getName(), phoneNumber, 1);
                                        // PaymentHelper fills the wallet level only when the
                                        // response carries a wallet object; otherwise the level is
                                        // set to an empty string.
                                        if (walletInfor.getWallet() != null) {

                                            PaymentHelper.setContactWalletLevel(walletInfor, new StringBuilder(), walletLevel, uiv3Contacts);

                                        } else {
                                            uiv3Contacts.setWalletLevel("");
                                        }
                                        uiv3Contacts.setAnotherType(5);
                                        if (!TextUtils.isEmpty(avatar_url)) {
                                            uiv3Contacts.setUrl(avatar_url);
                                        }
                                        // Saved before the possible early return, so the recipient
                                        // lands in the recent list on either path.
                                        saveRecentContact(uiv3Contacts);
                                        // When the picker was opened from the transfer screen, the
                                        // contact goes back as the result and no new activity
                                        // starts.
                                        if (returnToCaller(uiv3Contacts)) {
                                            return;
                                        }
                                        // Extras are type 0, the avatar, the sender's account type
                                        // from the arguments, and the contact as JSON under
                                        // UIV3_CHOSE_CONTACT.
                                        Intent is = new Intent(getContext(), ActivityMoneyTransferNew.class);
                                        is.putExtra("type", 0);
                                        is.putExtra("avatar_url", avatar_url);
                                        is.putExtra("sendWalletAccountType", send_oWalletAccountType );
                                        is.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(uiv3Contacts));
                                        startActivity(is);
                                    }
                                    if (hasLinkedBank && !hasWallet) {

                                        // Linked bank without a wallet: the same sheet opens, with
                                        // the last flag false.
                                        AppUtils.showContactSourceSheet(getContext(), new ContactTransferCallback(this), phoneNumber, true, false);

                                    }
                                    // Neither account is active: a two-button dialog offers to
                                    // skip, or to send a guide through a
                                    // SendRecipientGuideClickListener built on this task.
                                    if (!hasLinkedBank && !hasWallet) {
                                        dialogs = new ImageTwoButtonDialog(getContext());
                                        if (dialogs.messageView != null)
                                            dialogs.messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên SampleWallet nhé.");
                                        dialogs.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
                                        ((ImageTwoButtonDialog) dialogs).negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                                        ((ImageTwoButtonDialog) dialogs).styleNegativeButton();
                                        ((ImageTwoButtonDialog) dialogs).iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
                                        ((ImageTwoButtonDialog) dialogs).positiveButton.setText(LocalizedText.localize("Gửi Hướng Dẫn"));
                                        View.OnClickListener negativeListener = new NoOpClickListenerZero();
                                        ((ImageTwoButtonDialog) dialogs).negativeButton.setOnClickListener(new ImageTwoButtonPositiveClickListener((ImageTwoButtonDialog) dialogs,
                                                negativeListener));

                                        View.OnClickListener positiveListener = new SendRecipientGuideClickListener(this);
                                        ((ImageTwoButtonDialog) dialogs).positiveButton.setOnClickListener(new ImageTwoButtonNegativeClickListener(((ImageTwoButtonDialog) dialogs),
                                                positiveListener));
                                        dialogs.show();
                                    }
                                } else {
                                    // The wallet user exists, but its status is not 1.
                                    dialogs = new OneButtonDialog(getContext());
                                    dialogs.setTitle("Thông Báo");
                                    if (dialogs.messageView != null) {
                                        dialogs.messageView.setText("Số điện thoại này chưa được kích hoạt tài khoản ví SampleWallet.");
                                    }
                                    ((OneButtonDialog) dialogs).setPositiveText(getString(R.string.dialog_ok_button));
                                    View.OnClickListener positiveListener = new SilentClickHandler();
                                    ((OneButtonDialog) dialogs).positiveButton.setOnClickListener(new PositiveClickListener((OneButtonDialog) dialogs, positiveListener));
                                    dialogs.show();
                                }
                            } else {
                                // The response data carries no wallet user.
                                dialogs = new OneButtonDialog(getContext());
                                dialogs.setTitle(getString(R.string.phone_ban_dialog_title));
                                if (dialogs.messageView != null) {
                                    dialogs.messageView.setText("Không tìm thấy thông tin người nhận.");
                                }
                                ((OneButtonDialog) dialogs).setPositiveText(getString(R.string.dialog_ok_button));
                                View.OnClickListener positiveListener = new EmptyClickListenerTwo();
                                ((OneButtonDialog) dialogs).positiveButton.setOnClickListener(new PositiveClickListener((OneButtonDialog) dialogs, positiveListener));
                                dialogs.show();
                            }
                        } else {
                            // Success code but no data; this shows the same not-found message as
                            // the missing-user case.
                            dialogs = new OneButtonDialog(getContext());
                            dialogs.setTitle(getString(R.string.phone_ban_dialog_title));
                            if (dialogs.messageView != null) {
                                dialogs.messageView.setText("Không tìm thấy thông tin người nhận.");
                            }
                            ((OneButtonDialog) dialogs).setPositiveText(getString(R.string.dialog_ok_button));
                            View.OnClickListener positiveListener = new PlaceholderClickListener();
                            ((OneButtonDialog) dialogs).positiveButton.setOnClickListener(new PositiveClickListener((OneButtonDialog) dialogs, positiveListener));
                            dialogs.show();
                        }


                    } else if (response.getErrorCode().equals("111") || response.getErrorCode().equals("112") || response.getErrorCode().equals("900")) {
                        // Marks the session as logged out before showing the expired-session
                        // dialog with the received code.
                        SessionManager.getInstance(getContext()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());

                    } else {
                        BaseDialog<?> dialogs = new OneButtonDialog(getContext());
                        dialogs.setTitle(getString(R.string.phone_ban_dialog_title));

                        // Message comes from ApiConstants.mainMessages for this code, falling back
                        // to the generic system error string when the map has no entry.
                        String message = getString(R.string.text_alert_system_error);
                        if (ApiConstants.mainMessages.get(response.getErrorCode()) != null) {
                            message = ApiConstants.mainMessages.get(response.getErrorCode());
                        }
                        dialogs.setMessage(message);
                        ((OneButtonDialog) dialogs).setPositiveText(getString(R.string.dialog_ok_button));
                        View.OnClickListener positiveListener = new BlankClickListener();
                        ((OneButtonDialog) dialogs).positiveButton.setOnClickListener(new PositiveClickListener((OneButtonDialog) dialogs, positiveListener));
                        dialogs.show();
                    }
                } else {

                    // A response without an error code gets the generic system error.
                    BaseDialog<?> dialogs = new OneButtonDialog(getContext());
                    dialogs.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialogs.setMessage(getString(R.string.text_alert_system_error));
                    ((OneButtonDialog) dialogs).setPositiveText(getString(R.string.dialog_ok_button));
                    View.OnClickListener positiveListener = new NoopClickListener2();
                    ((OneButtonDialog) dialogs).positiveButton.setOnClickListener(new PositiveClickListener((OneButtonDialog) dialogs, positiveListener));
                    dialogs.show();
                }

            }

        }

    }

    /**
     * Reads every phone row from the device contacts in the background, normalises the numbers and
     * keeps only those that pass the length and carrier check, then installs a new ContactAdapter
     * on the main thread. onRequestPermissionsResult starts it once READ_CONTACTS is granted.
     */
    public class ContactsLoadTask extends AsyncTask<Void, String, ArrayList<UIV3Contacts>> {
        public final WalletRecipientFragment outer = WalletRecipientFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public ArrayList<UIV3Contacts> doInBackground(Void... voids) {
            ContentResolver cr = getActivity().getContentResolver();
            // Queries only the name and number columns, sorted by display name ascending, so the
            // list comes back alphabetical.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null,
                    null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

            // Local list shadowing the field; the field is replaced only in onPostExecute, on the
            // main thread.
            ArrayList<UIV3Contacts> allContacts = new ArrayList<>();

            if (phones != null) {
                if (phones.getCount() > 0) {
                    String phoneId = "";
                    while (phones.moveToNext()) {
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // Normalisation removes whitespace and dashes, then turns a leading 84
                            // or +84 into 0. For example, +84 912-345-678 becomes +84912345678 and
                            // then 0912345678.
                            phoneNumber = phoneNumber.replaceAll("\\s", "").replaceAll("-", "");
                            // The 84 check runs first; a number starting with + fails it and is
                            // handled by the +84 branch.
                            if (phoneNumber.indexOf("84") == 0) {
                                phoneNumber = phoneNumber.replaceFirst("84", "0");
                            } else if (phoneNumber.indexOf("+84") == 0) {
                                phoneNumber = phoneNumber.replaceFirst("\\+84", "0");
                            }

                            // A number is kept only when it is exactly 10 characters and
                            // DeviceUtils.getPhoneCarrier returns a non-empty string for it. A
                            // person with several numbers, or the same number on two rows, yields
                            // one entry per matching row.
                            if (phoneNumber.length() == 10 && !"".equalsIgnoreCase(DeviceUtils.getPhoneCarrier(phoneNumber))) {

                                UIV3Contacts uiv3Contacts = new UIV3Contacts("", name, phoneNumber);

                                if (phones.isLast())
                                    phoneId = phoneId + phoneNumber;
                                else
                                    phoneId = phoneId + phoneNumber + ",";

                                allContacts.add(uiv3Contacts);
                                Log.d("name>>", name + "  " + phoneNumber);
                            }
                        }
                    }
                }
                // The cursor is closed after the loop; a null cursor yields an empty list.
                phones.close();
            }

            return allContacts;
        }


        @Override
        public void onPostExecute(ArrayList<UIV3Contacts> uiv3Contacts) {

            // A fresh list replaces the field, so the adapter and later searches see the loaded
            // contacts.
            allContacts = new ArrayList<>();
            allContacts.addAll(uiv3Contacts);
            // Each run creates a new adapter, wired to contactClickListener for taps and to a
            // RecipientContactCountListener built on this task.
            contactsAdapter = new ContactAdapter(getActivity(), allContacts, contactClickListener, new RecipientContactCountListener(this));
            contactsAdapter.setContactsLoaded(true);
            contactsRecycler.setAdapter(contactsAdapter);

            progressDialog.dismiss();

        }
    }

    /**
     * Sets which sections are visible for search text s and filters the contact adapter. Empty
     * text restores the contact list and hides both search-result views; the recent section shows
     * only with more than one recent contact.
     */
    public void updateSearchResults(String s) {
        searchText = s;
        if (TextUtils.isEmpty(s)) {
            contactsContainer.setVisibility(View.VISIBLE);
            emptySearchView.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
            if (recentContacts.size() > 1) {
                recentContainer.setVisibility(View.VISIBLE);
            } else {
                recentContainer.setVisibility(View.GONE);
            }

        } else {
            // Typed text gets its own views only when no contacts are loaded. When contacts are
            // loaded, those views keep their current visibility and only the adapter filter below
            // changes.
            if (allContacts == null || allContacts.isEmpty()) {
                contactsContainer.setVisibility(View.GONE);
                String phoneNumber = s;
                // A 10-character entry with a recognised carrier is offered as a number not in the
                // contacts; anything else shows the empty-search view echoing the text. The length
                // check uses the raw text, while the carrier check first trims it and removes
                // spaces.
                if (phoneNumber.length() == 10) {
                    String carie = DeviceUtils.getPhoneCarrier(phoneNumber.trim().replaceAll(" ", ""));
                    if (carie.equalsIgnoreCase("")) {
                        emptySearchView.setVisibility(View.VISIBLE);
                        phoneView.setVisibility(View.GONE);
                        inputEmptyText.setText(s);
                    } else {
                        emptySearchView.setVisibility(View.GONE);
                        phoneView.setVisibility(View.VISIBLE);

                        // The formatted number is shown on the name line.
                        String svar = Utility.formatPhoneNumber(s);

                        nameText.setText(svar);
                        phoneText.setText("Số điện thoại chưa có trong danh bạ");
                    }
                } else {
                    emptySearchView.setVisibility(View.VISIBLE);
                    phoneView.setVisibility(View.GONE);
                    inputEmptyText.setText(s);
                }
            }
            // The recent section is hidden whenever search text is present.
            recentContainer.setVisibility(View.GONE);
        }
        // The adapter is null until ContactsLoadTask finishes, so filtering is skipped before
        // then.
        if (contactsAdapter != null) {
            new ContactAdapter.ContactFilter(contactsAdapter).filter(s);
        }
    }

    /**
     * Builds the whole screen: reads the arguments, restores recent contacts, wires both lists,
     * the search box and the phone view, and asks for READ_CONTACTS, whose result starts the
     * device-contact load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uiv3_chose_wallet_for_transfer, container, false);
        if (getArguments() != null) {
            callFromTransfer = getArguments().getBoolean("CALL_FROM_TRANSFER");
            // getInt gives 0 when the key is absent, replacing the field's default of 1 whenever
            // arguments exist.
            send_oWalletAccountType = getArguments().getInt("sendWalletAccountType");
        }
        progressDialog = new LoadingDialog(getActivity());

        scrollView = (NestedScrollView) view.findViewById(R.id.scroll);

        rootLayout = view.findViewById(R.id.root);
        // Runs after every layout pass and infers the soft keypad state from the visible window
        // frame.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                // Threshold example: with a root view 2000 px tall, a keypadHeight above 300
                // counts as open, so a 100 px navigation bar is not taken for the keypad.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keypadVisible) {
                        // Only a change of state triggers onKeypadToggled, not every layout pass.
                        keypadVisible = true;
                        onKeypadToggled(keypadVisible);
                    }
                } else {
                    // keyboard is closed
                    if (keypadVisible) {
                        keypadVisible = false;
                        onKeypadToggled(keypadVisible);
                    }
                }
            }
        });

        storage = new WalletPrefs(getActivity());
        Type contactsListType = new StoredContactsTypeToken().getType();
        // Gson returns null when nothing is stored, and the check below replaces that with an
        // empty list.
        recentContacts = gson.fromJson(storage.getRecentContacts(), contactsListType);

        if (recentContacts == null) {
            recentContacts = new ArrayList<>();
        }

        FragmentActivity activity = getActivity();
        new WeakReference<>(activity);
        if (activity != null) {
            new RequestDispatcher(activity);
        }


        allContacts = new ArrayList<>();

        // The first four recent contacts are copied into a separate list, so later inserts into
        // recentContacts by saveRecentContact cannot disturb the adapter's data through a subList
        // view.
        ArrayList<UIV3Contacts> recentContact4 = new ArrayList<>();
        recentContact4.addAll(
                recentContacts.size() > 4 ?
                        recentContacts.subList(0, 4)
                        :
                        recentContacts);

        // A tapped recent contact goes straight to selectRecipient with its phone number.
        recentAdapter = new RecentContactsAdapter(getActivity(), recentContact4, new RecentContactsAdapter.OnContactSelectedListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                selectedContact = contact;
                selectRecipient(selectedContact.getContactPhoneNumber(), selectedContact.getAccountType());
            }
        });

        contactClickListener = new ContactAdapter.ContactSelectListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                // Scrolls the page to the top before the lookup starts.
                scrollView.fullScroll(View.FOCUS_UP);
                selectedContact = contact;
                selectRecipient(selectedContact.getContactPhoneNumber(), 0);
            }
        };

        recentRecycler = view.findViewById(R.id.recycle_recent);
        recentRecycler.setNestedScrollingEnabled(false);

        contactsContainer = view.findViewById(R.id.rlContact);
        contactsRecycler = view.findViewById(R.id.recycle_contacts);

        // Four columns, matching the four recent contacts shown.
        GridLayoutManager recentGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recentRecycler.setLayoutManager(recentGridLayoutManager);
        recentRecycler.setAdapter(recentAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Asks the adapter for more only once the list holds at least 30 items.
                if (totalItemsCount >= 30) {
                    if (contactsAdapter != null) {
                        contactsAdapter.loadMore();
                    }
                }

            }
        };

        contactsRecycler.addOnScrollListener(endlessScrollListener);

        contactsRecycler.setLayoutManager(linearLayoutManager);
        contactsRecycler.setItemAnimator(new DefaultItemAnimator());
        contactsRecycler.setHasFixedSize(true);
        // Nested scrolling is off for both lists, so the NestedScrollView moves them together with
        // the rest of the page.
        contactsRecycler.setNestedScrollingEnabled(false);


        UIV3TextView textWarning = view.findViewById(R.id.text_warning);
        recentContainer = view.findViewById(R.id.container_history);
        searchWarningText = view.findViewById(R.id.text_search_warning);

        searchWarningText.setVisibility(View.GONE);

        emptySearchView = view.findViewById(R.id.llEmptySearch);
        phoneView = view.findViewById(R.id.llPhone);
        inputEmptyText = view.findViewById(R.id.tvInputEmpty);
        nameText = view.findViewById(R.id.text_name);
        phoneText = view.findViewById(R.id.text_phone);


        // Both search-result views start hidden until updateSearchResults changes them.
        emptySearchView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed search text becomes tempPhone, which onSuccess and onError read later.
                tempPhone = searchText;
                selectRecipient( tempPhone, 0);
            }
        });

        // Request code 1 is the one onRequestPermissionsResult handles; the request is made on
        // each view creation.
        requestPermissions(new String[]{
                Manifest.permission.READ_CONTACTS}, 1);

        // The recent section shows when at least one recent contact is stored.
        if (recentContacts.size() <= 0) {
            recentContainer.setVisibility(View.GONE);
        } else {
            recentContainer.setVisibility(View.VISIBLE);
        }

        searchEditText = view.findViewById(R.id.edit_text);
        searchEditText.setHint("Nhập tên hoặc số điện thoại");
        clearButton = view.findViewById(R.id.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchEditText.setText("");
                updateSearchResults("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (count <= 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Every edit reruns updateSearchResults with the whole current text.
                updateSearchResults(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the recent contacts from storage on every resume and gives the adapter the first
        // four again, so contacts saved by saveRecentContact appear on return. It relies on
        // storage and recentAdapter, which onCreateView sets up.
        Type reloadContactsType = new ReloadedContactsTypeToken().getType();
        recentContacts = gson.fromJson(storage.getRecentContacts(), reloadContactsType);

        if (recentContacts == null) {
            recentContacts = new ArrayList<>();
        }
        ArrayList<UIV3Contacts> recentContact4 = new ArrayList<>();
        recentContact4.addAll(
                recentContacts.size() > 4 ?
                        recentContacts.subList(0, 4)
                        :
                        recentContacts);

        // The adapter's contacts field is replaced directly, and notifyDataSetChanged redraws the
        // grid.
        recentAdapter.contacts = recentContact4;
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a BaseController response for the recipient typed into the phone view; the host
     * activity must be a BaseActivity for the cast below. For code 00 it reads the account list
     * and avatar, then either shows the guide dialog or saves the contact and moves on; any other
     * code is only logged. An exception anywhere is routed to onError with INVALID_RESPONSE and no
     * response, which shows the busy dialog.
     */
    @Override
    public void onSuccess(int requestId, ApiPath endpoint, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        BaseDialog<?> dialogs;
        // Starts at 1, so a list without a type 1 account counts as a usable wallet.
        int walletType = 1;
        String avatar_url = "";
        try {
            if (response != null && response.errorCode.equals("00")) {
                // A failure while reading the account list leaves the wallet treated as usable
                try {
                    JSONArray listAccount = response.data.getJSONArray("listAccount");
                    if (listAccount != null && listAccount.length() > 0) {
                        // Only the first type 1 account decides: status 1 keeps walletType at 1
                        // and any other status sets 0. For example, a type 5 account followed by a
                        // type 1 account with status 2 gives 0.
                        for (int i = 0; i < listAccount.length(); i++) {
                            WalletAccount walletAccount = new Gson().fromJson(listAccount.getString(i), WalletAccount.class);
                            if (walletAccount.getAccountType() == 1) {
                                if (walletAccount.getStatus() == 1)
                                    walletType = 1;
                                else
                                    walletType = 0;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // optString returns an empty string when urlAvatar is absent.
                    avatar_url = response.data.optString("urlAvatar");
                } catch (Exception e) {
                    avatar_url = "";
                }

                // Unverified wallet: the same two-button dialog as in the lookup task, with the
                // send-guide action built inline as a share intent.
                if (walletType == 0) {
                    dialogs = new ImageTwoButtonDialog(getContext());
                    if (dialogs.messageView != null)
                        dialogs.messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên SampleWallet nhé.");
                    dialogs.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
                    ((ImageTwoButtonDialog) dialogs).negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                    ((ImageTwoButtonDialog) dialogs).styleNegativeButton();
                    ((ImageTwoButtonDialog) dialogs).iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
                    ((ImageTwoButtonDialog) dialogs).positiveButton.setText(LocalizedText.localize("Gửi Hướng Dẫn"));
                    View.OnClickListener negativeListener = new SkipGuideClickListener();
                    ((ImageTwoButtonDialog) dialogs).negativeButton.setOnClickListener(new ImageTwoButtonPositiveClickListener((ImageTwoButtonDialog) dialogs,
                            negativeListener));

                    View.OnClickListener positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A plain-text ACTION_SEND goes through a chooser, so the user picks
                            // the app that carries the guide.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hướng dẫn");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Mình muốn chuyển tiền cho bạn qua Ví SampleWallet, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://samplewallet.example/tb1/");
                            startActivity(Intent.createChooser(sendIntent, "Chia Sẻ Qua"));

                        }
                    };
                    ((ImageTwoButtonDialog) dialogs).positiveButton.setOnClickListener(new ImageTwoButtonNegativeClickListener(((ImageTwoButtonDialog) dialogs),
                            positiveListener));
                    dialogs.show();


                } else {
                    // The name comes from the response data, and the phone is tempPhone from the
                    // phone view click.
                    String name = response.data.optString("name");
                    UIV3Contacts contact = new UIV3Contacts(null, name, tempPhone);
                    if (!TextUtils.isEmpty(avatar_url)) {
                        contact.setUrl(avatar_url);
                    }
                    // Saved before the possible early return, as in the lookup task.
                    saveRecentContact(contact);
                    if (returnToCaller(contact)) {
                        return;
                    }
                    Intent i = new Intent(getContext(), ActivityMoneyTransferNew.class);
                    i.putExtra("type", 0);
                    i.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
                    startActivity(i);
                }


            } else {
                // Codes other than 00, and a null response, are only logged here.
                PaymentLogger.debug(LOG_TAG, Log.DEBUG, "response = null");
            }

        } catch (Exception e) {
            // Any parsing or cast failure ends here; onError then shows the busy dialog because
            // the response is null.
            onError(requestId, BaseController.ErrorType.INVALID_RESPONSE, null);
        }

    }

    /**
     * Shows one dialog chosen by the error: code 03 invites the recipient to the wallet, codes 12,
     * 725 and 726 report a locked recipient account, other codes show a mapped or server message,
     * and a null response shows the busy-system dialog.
     */
    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {

        ((BaseActivity) getActivity()).showProgressDialog(false);
        ImageOneButtonDialog dialog;
        if (response != null) {

            PaymentLogger.debug(LOG_TAG, Log.DEBUG, "errorCode = " + response.errorCode);
            // Uses tempPhone, which only the phone view click sets.
            if (response.errorCode.equals("03")) {
                String messsage = "Hãy mời thuê bao " + tempPhone + " sử dụng SampleWallet ngay để chuyển tiền cho nhau miễn phí và tận hưởng các dịch vụ tiện ích tuyệt vời!";
                SpannableString str = new SpannableString(messsage);
                // Offset 17 is the length of the text before tempPhone, so the black and bold
                // spans cover the number plus the one character after it. For a 10-digit number
                // the span runs from 17 to 28.
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 17, 18 + tempPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StyleSpan(Typeface.BOLD), 17, 18 + tempPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                BaseDialog<?> dialogs = new ImageTwoButtonDialog(getContext());
                if (dialogs.messageView != null)
                    dialogs.messageView.setText(str);
                dialogs.setTitle("Người Nhận Chưa Sử Dụng Ví SampleWallet");
                ((ImageTwoButtonDialog) dialogs).negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                ((ImageTwoButtonDialog) dialogs).styleNegativeButton();
                ((ImageTwoButtonDialog) dialogs).iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
                ((ImageTwoButtonDialog) dialogs).positiveButton.setText(LocalizedText.localize("Gửi Lời Mời"));
                View.OnClickListener negativeListener = new SkipInviteClickListener();

                ((ImageTwoButtonDialog) dialogs).negativeButton.setOnClickListener(new ImageTwoButtonPositiveClickListener((ImageTwoButtonDialog) dialogs,
                        negativeListener));

                View.OnClickListener positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // The invite text starts with the signed-in user's name from
                        // SessionManager.
                        String message = SessionManager.getInstance(getActivity()).getUsername() + " đang chuyển tiền cho bạn. Mở tài khoản ví SampleWallet ngay để nhận tiền nhé http://samplewallet.example/app .";
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Lời mời");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        startActivity(Intent.createChooser(sendIntent, "Chia Sẻ Qua"));

                    }
                };
                ((ImageTwoButtonDialog) dialogs).positiveButton.setOnClickListener(new ImageTwoButtonNegativeClickListener(((ImageTwoButtonDialog) dialogs),
                        positiveListener));
                dialogs.show();


                // Returning here keeps the invite case out of the branches below.
                return;
            }

            if (response.errorCode.equalsIgnoreCase("12") || response.errorCode.equalsIgnoreCase("725") || response.errorCode.equalsIgnoreCase("726")) {
                dialog = new ImageOneButtonDialog(getContext());
                if (dialog.messageView != null)
                    dialog.messageView.setText("Hiện tại tài khoản ví của người nhận đang bị tạm khóa nên không thể nhận được tiền");
                dialog.setTitle("Tài Khoản Ví Của Người Nhận Đang Bị Tạm Khóa");
                dialog.logoView.setBackgroundResource(R.drawable.ic_uiv3_no_wallet_found);
                dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));

                View.OnClickListener positiveListener = new FrozenAcknowledgeClickListener();
                dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog,
                        positiveListener));
                dialog.show();
            } else {
                // Message order is the mapped text for the code, then the server's
                // errorDescription, then the generic system error string.
                String message = ApiConstants.mainMessages.get(response.errorCode);
                if (TextUtils.isEmpty(message)) {
                    message = response.errorDescription;
                }

                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.text_alert_system_error);
                }

                dialog = new ImageOneButtonDialog(getContext());
                dialog.setMessage(message);
                dialog.setTitle("Thông Báo");
                dialog.logoView.setBackgroundResource(R.drawable.ic_uiv3_no_wallet_found);
                dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));

                View.OnClickListener positiveListener = new ErrorAcknowledgeClickListener();
                dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog,
                        positiveListener));

                dialog.show();
            }
        } else {
            dialog = new ImageOneButtonDialog(getContext());
            dialog.setTitle("Hệ Thống Đang Bận");
            if (dialog.messageView != null)
                dialog.messageView.setText("Hệ thống hiện tại đang bận. Xin quý khách vui lòng thử lại sau ít phút.");
            dialog.logoView.setBackgroundResource(R.drawable.ic_uiv3_no_wallet_found);
            dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));

            View.OnClickListener positiveListener = new BusyAcknowledgeClickListener();
            dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog,
                    positiveListener));
            dialog.show();

        }

    }

    /**
     * When the picker was opened from the transfer screen, returns the contact to it, finishes
     * and returns true. Otherwise does nothing and returns false.
     */
    public boolean returnToCaller(UIV3Contacts contact) {
        if (!callFromTransfer) {
            return false;
        }
        Intent result = new Intent();
        // The result carries the same JSON key and type 0 as the intent that opens
        // ActivityMoneyTransferNew.
        result.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
        result.putExtra("type", 0);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
        return true;
    }

    /**
     * Moves the contact to the front of recentContacts, dropping any earlier entry with the same
     * phone number compared ignoring case, then writes the whole list to storage as JSON. The list
     * has no size limit; only the first four are shown.
     */
    public void saveRecentContact(UIV3Contacts contact) {
        if (recentContacts.isEmpty()) {
            recentContacts.add(contact);
        } else {
            // Example: with [A 0911, B 0922], saving a new entry for 0922 removes B at index 1 and
            // gives [new, A]; saving C 0933 instead gives [C, A, B].
            int index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                UIV3Contacts savedContact = recentContacts.get(i);
                if (savedContact.getContactPhoneNumber().equalsIgnoreCase(contact.getContactPhoneNumber())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                recentContacts.remove(index);
            }
            recentContacts.add(0, contact);
        }
        // The grid is not redrawn here; onResume reloads it from this stored JSON.
        String json = gson.toJson(recentContacts);
        storage.saveRecentContacts(json);
    }

    /**
     * When the keypad opens while the search box has focus, scrolls so the box sits at the top;
     * when it closes, scrolls back to the page top.
     */
    public void onKeypadToggled(boolean isShowing) {
        if (isShowing) {
            if (searchEditText.isFocused()) {
                scrollView.smoothScrollTo(0, searchEditText.getTop());
            }
        } else {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the READ_CONTACTS request from onCreateView, is handled; other
        // codes fall through the switch.
        switch (requestCode) {
            case 1: {
                // If granted, device contacts load in the background. If denied, a toast shows and
                // allContacts stays empty, so searches offer the typed number directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new ContactsLoadTask().execute();
                } else {
                    Toast.makeText(getActivity(), "Permission denied to read your Contact", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
