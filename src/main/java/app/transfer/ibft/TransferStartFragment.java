/*
 * Shows the starting screen for sending money: tiles that open the wallet, bank, card, contact and
 * QR transfer screens, and a grid of up to eight recent recipients. onResume reloads the recent
 * list from shared preferences each time the screen returns. Tapping a recipient runs
 * WalletLookupTask, which fetches that user's accounts off the main thread and, depending on which
 * accounts are active, opens the transfer screen, offers transfer options or shows an explanatory
 * dialog. onSuccess, the listener callback registered on the WalletUserController, handles an
 * account-list response in a similar way. Both paths call saveRecentContact before leaving, which
 * moves the recipient to the front of the stored list.
 */
package app.transfer.ibft;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3ChoseWalletAccountForTransfer;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferNewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV3;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.ImageTwoButtonDialog;
import app.ui.dialog.ImageTwoButtonPositiveClickListener;
import app.ui.dialog.ImageTwoButtonNegativeClickListener;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.config.ApiConstants;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.session.SessionManager;
import app.context.WalletApplication;
import app.promotion.list.GridSpacingDecorationWithTop;
import app.contact.list.RecentContactsAdapter;
import wallet.api.WalletApi;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * State lives in public fields: the cached root view, the controller this fragment listens to, and
 * recentContacts, which onResume replaces and saveRecentContact mutates and persists.
 */
public class TransferStartFragment extends Fragment implements BaseController.ResponseListener {
    public View rootView;
    public static final String TAG = TransferStartFragment.class.getName();
    public UIV3NavigationBarV3 navigationBar;
    public WalletUserController presenter;

    public RecyclerView recentList;
    public View llEmpty,rlRecent;
    /**
     * Newest-first list of recipients; onResume replaces it with the stored copy, which is null
     * when nothing has been saved yet.
     */
    public ArrayList<UIV3Contacts> recentContacts = new ArrayList<>();
    /**
     * Overwritten from the arguments in onCreateView and forwarded unchanged as an extra to the
     * pay, bank, card and wallet-only transfer screens.
     */
    public int sendWalletAccountType = 1;


    public TransferStartFragment() {
    }

    /**
     * Puts the contact at the front, dropping any earlier entry with the same phone number
     * compared ignoring case, then rewrites the whole list to preferences. Example: stored [A, B,
     * C], saving B2 with B's number gives [B2, A, C]. The stored list is never trimmed; only
     * onResume limits what is shown.
     */
    public void saveRecentContact(UIV3Contacts contact) {
        if (recentContacts.isEmpty() == false) {
            int position = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                // The search stops at the first match, which is enough while every save keeps
                // phone numbers unique in the list.
                if (recentContacts.get(i).getContactPhoneNumber().equalsIgnoreCase(contact.getContactPhoneNumber())) {
                    position = i;
                    break;
                }
            }
            if(position>=0)
                recentContacts.remove(position);
            // Index 0 is the newest entry, the order onResume relies on when it shows the first
            // eight.
            recentContacts.add(0,contact);
        }else {
            // An empty list needs no duplicate search, so the contact simply becomes its only
            // entry.
            recentContacts.add(contact);
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor   editor = sharedPreferences.edit();
        // File name and key must match what onResume reads; the list is written as a JSON array
        // that ContactListTypeToken describes for reading back.
        editor.putString("keyRecentContacs", new Gson().toJson(recentContacts));
        // commit writes synchronously, so the list is stored before the transfer screen opens and
        // this fragment later resumes and reloads it.
        editor.commit();
    }


    /**
     * Only error code 00 goes further; any other response is logged and returns without a dialog.
     * The host activity must be a BaseActivity for the cast that hides the progress dialog.
     */
    @Override
    public void onSuccess(int taskId, ApiPath path, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Stays true unless the first type-1 account in listAccount has a status other than 1, so
        // a response with no type-1 account counts as active.
        boolean isActive = true;
        String url="";
        try {
            if (response != null && response.errorCode.equals("00")) {
                try {
                    // Exceptions while reading the list are caught here, which stops the scan and
                    // keeps isActive at its value so far.
                    JSONArray listAccount = response.data.getJSONArray("listAccount");
                    if (listAccount != null && listAccount.length() > 0) {
                        for (int i = 0; i < listAccount.length(); i++) {
                            WalletAccount account = new Gson().fromJson(listAccount.getString(i), WalletAccount.class);
                            // Only the first type-1 account decides, and the break skips later
                            // ones. Example: types [5, 1 with status 0, 1 with status 1] give
                            // isActive false.
                            if (account.getAccountType() == 1) {
                                if (account.getStatus() != 1) {
                                    isActive = false;
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {}

                try {
                    // optString returns an empty string when the key is absent, which the isEmpty
                    // check below treats as no avatar.
                    url = response.data.optString("urlAvatar");
                }catch (Exception e){}
            } else {
                PaymentLogger.debug(TAG, Log.DEBUG, "response = null");
                return;
            }

            // An inactive account only gets the notice; nothing is saved and no screen opens.
            if (!isActive) {
                // show dialog: phone number not activated
                OneButtonDialog dialog = new OneButtonDialog(presenter.getContext());
                dialog.setTitleText("Thông Báo");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Số điện thoại này chưa được kích hoạt tài khoản ví DemoWallet.");
                }
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListener()));
                dialog.showDialog();

            } else {
                String strName = response.data.optString("name");
                // This contact carries only the name and, if present, the avatar URL.
                UIV3Contacts contact = new UIV3Contacts(null,strName,null);
                if(!TextUtils.isEmpty(url)) {
                    contact.setUrl(url);
                }
                // Saved before the activity starts so it heads the list when onResume reloads it.
                saveRecentContact(contact);
                    // The transfer screen gets type 0 and the contact as JSON under
                    // UIV3_CHOSE_CONTACT; this path adds no sendWalletAccountType extra.
                    Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("UIV3_CHOSE_CONTACT",new Gson().toJson(contact));
                    startActivity(intent);
                }

        } catch (Exception e) {

        }

    }

    @Override
    public void onError(int taskId, BaseController.ErrorType type, ApiResponse errorResponse) {

    }



    /**
     * Inflation and wiring happen only while rootView is null; later calls return the same view
     * with its listeners already attached.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_money_transfer_start_new, container, false);
            navigationBar = (UIV3NavigationBarV3) rootView.findViewById(R.id.navigation);
            navigationBar.setTittle("Chuyển Tiền");
            // getArguments must be non-null here; a Bundle without this key yields 0.
            sendWalletAccountType = getArguments().getInt("sendWalletAccountType");

            // Back finishes the whole host activity rather than popping this fragment.
            navigationBar.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            // A new bottom sheet is built on every tap, so no sheet state carries over between
            // taps.
            View.OnClickListener helpClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialog uiv3BottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
                    View sheetInternetbanking = LayoutInflater.from(getContext()).inflate(R.layout.view_uiv3_bottom_transfer_help, null);
                    sheetInternetbanking.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uiv3BottomSheetDialog.dismiss();
                        }
                    });
                    sheetInternetbanking.findViewById(R.id.llCall).setOnClickListener(new DialPhoneClickListener(uiv3BottomSheetDialog, getContext()));
                    uiv3BottomSheetDialog.setContentView(sheetInternetbanking);
                    uiv3BottomSheetDialog.show();
                }
            };

            // help icon added to the right side of the navigation bar
            ImageView helpIcon = new ImageView(navigationBar.getContext());
            helpIcon.setImageResource(R.drawable.ic_more_transfer);
            int padding = AppUtils.dpToPx(5, navigationBar.getContext());
            helpIcon.setPadding(padding, padding, padding, padding);
            int size = AppUtils.dpToPx(24, navigationBar.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Size and padding are converted from dp, while this left margin of 16 is passed as
            // raw pixels.
            params.setMargins(16, 0, 0, 0);
            helpIcon.setLayoutParams(params);
            helpIcon.setOnClickListener(helpClickListener);
            // addView appends the icon after anything the right container already holds.
            navigationBar.rightIconContainer.addView(helpIcon);

            presenter = new WalletUserController(getContext());
            // The listener must be set for onSuccess to receive responses from this controller.
            presenter.listener = this;

            // Wallet transfer: the account chooser gets type 0 and the sender account type.
            rootView.findViewById(R.id.llPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), UIV3ChoseWalletAccountForTransfer.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                    startActivity(intent);
                }
            });



            // Bank transfer: the bank picker gets type 2 and the sender account type.
            rootView.findViewById(R.id.llBank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Intent intentBank = new Intent(getContext(), UIV3SelectBankTransferNewActivity.class);
                        intentBank.putExtra("type", 2);
                        intentBank.putExtra("sendWalletAccountType",sendWalletAccountType);
                        startActivity(intentBank);

                }
            });

            // Card transfer gets only the sender account type, with no type extra.
            rootView.findViewById(R.id.llCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(),ActivityMoneyTransferCardNew.class);
                    intent.putExtra("sendWalletAccountType",sendWalletAccountType);
                    startActivity(intent);
                }
            });


            llEmpty = rootView.findViewById(R.id.llEmpty);
            rlRecent = rootView.findViewById(R.id.rlRecent);
            // Both start hidden; onResume, which runs after this, makes exactly one of them
            // visible.
            rlRecent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);

            // Opens the same chooser as the pay tile but without the type or sendWalletAccountType
            // extras.
            rootView.findViewById(R.id.llContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3ChoseWalletAccountForTransfer.class);
                    startActivity(intent);

                }
            });



            recentList = (RecyclerView) rootView.findViewById(R.id.rvRecent);
            // Four columns, so at most eight recent contacts fill no more than two rows.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 4);
            recentList.setLayoutManager(mGridLayoutManager);
            // Falls back to the application context when the fragment has no context.
            GridSpacingDecorationWithTop decoration = getContext()!=null ? new GridSpacingDecorationWithTop(getContext(),R.dimen.dimen_10dp):
                    new GridSpacingDecorationWithTop(WalletApplication.getAppContext(),R.dimen.dimen_10dp);
            recentList.addItemDecoration(decoration);


            // The scanner is started with FROM_TRANSFER set to true; the personal QR screen below
            // gets no extras.
            rootView.findViewById(R.id.llQr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3QRScanningHome.class);
                    intent.putExtra("FROM_TRANSFER", true);
                    startActivity(intent);
                }
            });
            rootView.findViewById(R.id.llMyQr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3ActivityMyQrCode.class);
                    startActivity(intent);
                }
            });

        }
        // Returns the cached view on every call after the first.
        return rootView;
    }

    /**
     * Runs on every return to this screen, so a contact saved before leaving appears first in the
     * grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        // check recent contacts
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor   editor = sharedPreferences.edit();

        // The token keeps the element type of ArrayList<UIV3Contacts>, which a plain class literal
        // would lose to erasure.
        Type userType = new ContactListTypeToken().getType();
        // getString returns null when nothing has been saved, and Gson returns null for null
        // input, so recentContacts can be null from here on.
        recentContacts = new Gson()
                .fromJson(sharedPreferences.getString("keyRecentContacs", null), userType);

        // Exactly one of the empty view and the recent grid is shown.
        if (recentContacts == null|| recentContacts.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rlRecent.setVisibility(View.GONE);
        }else {
            llEmpty.setVisibility(View.GONE);
            rlRecent.setVisibility(View.VISIBLE);
            ArrayList<UIV3Contacts> tempList = new ArrayList<>();
            // Only the eight newest entries are shown, copied into a new list; with eight or fewer
            // the adapter receives recentContacts itself. Example: 11 stored entries show indices
            // 0 to 7.
            if(recentContacts.size()>8) {
                tempList.addAll(recentContacts.subList(0, 8));
            }else {
                tempList= recentContacts;
            }

            // A new adapter is attached on each resume so the grid matches the freshly loaded
            // list.
            RecentContactsAdapter adapter = new RecentContactsAdapter(getContext(), tempList, new RecentContactsAdapter.OnContactSelectedListener() {
                @Override
                public void onContactSelected(UIV3Contacts contact) {
                    // A tap starts a remote lookup by phone rather than opening the transfer
                    // screen directly, so the recipient's current account state decides the next
                    // step.
                    String phoneNumber = contact.getContactPhoneNumber();
                    contact.getAccountType();
                    lookupWallet(phoneNumber);
                }
            });
            recentList.setAdapter(adapter);

        }

    }


    /**
     * Runs one recipient lookup: the loading dialog opens before the work, the API call runs on a
     * background thread and the result is handled on the main thread. As an inner class it uses
     * the fragment's context, saveRecentContact and sendWalletAccountType.
     */
    public class WalletLookupTask extends AsyncTask<String, Void, WalletUserResponse> {
        /**
         * Public reference to the enclosing fragment, reachable by anything that is handed this
         * task.
         */
        public final TransferStartFragment fragment = TransferStartFragment.this;
        /**
         * Built with the fragment's context when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getContext());
        public String phoneNumber;
        public String avatarUrl;


        /**
         * The phone number arrives through the constructor, which is why lookupWallet calls
         * execute with no parameters.
         */
        public WalletLookupTask(String phoneNumber1) {
            phoneNumber = phoneNumber1;
            // gson is declared below but assigned here; field order has no effect on the
            // constructor.
            gson = new Gson();
        }

        public Gson gson;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            // Runs off the main thread; the response, or null, is handed to onPostExecute.
            WalletApi api = new WalletApi();

            return api.getOtherUserInfo(phoneNumber);
        }

        @Override
        public void onPostExecute(WalletUserResponse result) {
            // The dialog is dismissed on every path, including a null result, which then shows
            // nothing else.
            progressDialog.dismiss();

            if (result!=null) {
                // A missing error code falls through to the generic system-error dialog.
                if (result.getErrorCode() != null) {
                    // Code 00 continues; missing data or a missing wallet user both lead to the
                    // recipient-not-found dialog.
                    if (result.getErrorCode().equalsIgnoreCase("00")) {

                        if (result.getData() != null) {
                            if (result.getData().getWalletUser() != null) {

                                // Kept on the task so the wallet-only branch can attach it to the
                                // contact and to the intent.
                                avatarUrl = result.getData().getWalletUser().getAvatarUrl();

                                // A user status other than 1 gets the not-activated notice instead
                                // of any transfer.
                                if (result.getData().getWalletUser().getStatus() == 1) {
                                    ///active phone

                                    boolean isActiveLinkBank = false;
                                    // Both flags start false, and any account of the matching type
                                    // with status 1 sets them; unlike onSuccess, every account is
                                    // checked. Example: [type 1 status 1, type 5 status 0] give
                                    // wallet only, which opens the transfer screen directly.
                                    boolean isActiveWallet = false;

                                    for (WalletAccount walletAccount : result.getData().getWalletAccount()) {
                                        if (walletAccount.getAccountType() == 5) {
                                            if (walletAccount.getStatus() == 1) {
                                                isActiveLinkBank = true;
                                            }

                                        } else if (walletAccount.getAccountType() == 1) {
                                            if (walletAccount.getStatus() == 1) {
                                                isActiveWallet = true;
                                            }
                                        }
                                    }


                                    // Each of the four flag combinations picks one outcome: both
                                    // or bank only offer transfer options, wallet only transfers
                                    // straight away, and neither explains that the recipient's
                                    // details are incomplete.
                                    if (isActiveLinkBank && isActiveWallet) {
                                        // The two trailing booleans passed to showTransferOptions
                                        // match the flags; the action object receives this task
                                        // and the response data.
                                        AppUtils.showTransferOptions(getContext(), new WalletContactActionWallet(this, result.getData()), phoneNumber, true, true);

                                    }else if (isActiveLinkBank && isActiveWallet == false) {
                                        // no wallet
                                        AppUtils.showTransferOptions(getContext(), new BankOnlyContactAction(this, result.getData()), phoneNumber, true, false);
                                    }
                                    else if (isActiveLinkBank == false && isActiveWallet) {
                                        String name = result.getData().getWalletUser().getName();

                                        // The trailing 1 and the later setAnotherType(5) travel
                                        // inside the serialized contact to the transfer screen.
                                        UIV3Contacts contact = new UIV3Contacts(null,name,phoneNumber,1);
                                        // Without wallet data the level is set to an empty string;
                                        // otherwise PaymentHelper fills it in from the response.
                                        if (result.getData().getWallet() == null) {
                                            contact.setWalletLevel("");
                                        } else {
                                          PaymentHelper.fillWalletLevel(result.getData(), new StringBuilder(),"",contact);
                                        }
                                        contact.setAnotherType(5);
                                        if(!TextUtils.isEmpty(avatarUrl)) {
                                            contact.setUrl(avatarUrl);
                                        }
                                        // Saved before starting the transfer screen so the
                                        // recipient leads the grid on return.
                                        saveRecentContact(contact);
                                        Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                                        intent.putExtra("type", 0);
                                        intent.putExtra("avatar_url",avatarUrl);
                                        intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                                        intent.putExtra("UIV3_CHOSE_CONTACT",gson.toJson(contact));
                                        // Unlike the onSuccess path, this intent also carries
                                        // avatar_url and sendWalletAccountType.
                                        startActivity(intent);
                                    }
                                    else if (isActiveLinkBank == false && isActiveWallet == false) {

                                        ImageTwoButtonDialog dialog = new ImageTwoButtonDialog(getContext());
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên DemoWallet nhé.");
                                        }
                                        dialog.setTitleText("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
                                        // Button texts go through LocalizedText.localize while the title and
                                        // message are set directly.
                                        dialog.negativeButton.setText(LocalizedText.localize("Bỏ Qua"));
                                        dialog.styleNegativeButton();
                                        dialog.iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
                                        dialog.positiveButton.setText(LocalizedText.localize("Gửi Hướng Dẫn"));
                                        dialog.negativeButton.setOnClickListener(new ImageTwoButtonNegativeClickListener(dialog, v -> {
                                        }));
                                        // Only the positive button triggers further work, through
                                        // SendGuideClickListener, which receives this task.
                                        dialog.positiveButton.setOnClickListener(new ImageTwoButtonPositiveClickListener(dialog, new SendGuideClickListener(this)));
                                        dialog.showDialog();


                                    }

                                } else {

                                    // show dialog: phone number not activated
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitleText("Thông Báo");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Số điện thoại này chưa được kích hoạt tài khoản ví DemoWallet.");
                                    }
                                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, v -> {

                                    }));
                                    dialog.showDialog();

                                }
                            } else {

                                // Same recipient-not-found dialog as when the response has no data
                                // at all.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Không tìm thấy thông tin người nhận.");
                                }
                                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, v -> {

                                }));
                                dialog.showDialog();
                            }


                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Không tìm thấy thông tin người nhận.");
                            }
                            dialog.setPositiveText(getString(R.string.dialog_ok_button));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, v -> {

                            }));
                            dialog.showDialog();
                        }

                    } else {
                        // Codes 111, 112 and 900 clear the logged-in flag before showing the
                        // session dialog with that code.
                        if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                            ///session expired
                            SessionManager.getInstance(getContext()).setLoggedIn(false);
                            Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                        } else {
                            // Any other code shows its text from ApiConstants.mainMessages, or the
                            // generic system-error text when the map has no entry for it.
                            String str = getString(R.string.text_alert_system_error);
                            if (ApiConstants.mainMessages.get(result.getErrorCode()) == null) {

                            } else {
                                str = ApiConstants.mainMessages.get(result.getErrorCode());
                            }
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage(str);
                            dialog.setPositiveText(getString(R.string.dialog_ok_button));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, v -> {
                            }));
                            dialog.showDialog();
                        }
                    }
                } else {
                    // Reached when the response has no error code at all.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.text_alert_system_error));
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, v -> {
                    }));
                    dialog.showDialog();
                }
            }

        }

        /**
         * Dismisses the loading dialog on cancellation, because onPostExecute is not called for a
         * cancelled task.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
    }


    /**
     * Each call builds a new task because an AsyncTask instance can run only once; repeated taps
     * start separate lookups.
     */
    public void lookupWallet(String phone) {
        new WalletLookupTask(phone).execute();
    }

}
