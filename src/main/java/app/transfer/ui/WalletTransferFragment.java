/*
 * Collects a wallet-to-wallet transfer (receiver phone, amount and description), checks it
 * locally, then sends it to WalletUserController.requestSecureCode, whose success opens
 * WalletTransferDetailFragment with the entered values. Balance, wallet level and user details
 * come from SessionManager in onCreate and again in onResume, which also writes to the balance
 * label that onCreateView creates. Typing an amount drives the suggestion grid through
 * getSuggestItemsAmount and rewrites the text with grouping, while both edit fields update the
 * continue button. A contact picker fills the receiver through onActivityResult, and
 * PrepaidCardInfoTask fetches identification data in the background before opening
 * IdentificationFragment.
 */
package app.transfer.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardListAdapter;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.identification.IdentificationFragment;
import app.payment.checkout.ApiResponse;
import wallet.api.PrePaidCardClient;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;


import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the outcome of WalletUserController.requestSecureCode through onSuccess and onError
 * once onCreateView sets presenter.listener to this fragment; both callbacks first close the
 * progress dialog opened by the continue handler.
 */
public class WalletTransferFragment extends Fragment implements BaseController.ResponseListener{
    public static final String TAG = WalletTransferFragment.class.getName();
    /**
     * Backs amountGrid; its item listener reads cashInValues.get(position), so positions only line
     * up while the adapter keeps showing this same list.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    /**
     * Initial contents of suggestGrid, assigned in the constructor; the amount watcher later edits
     * suggestAdapter.cardValues in place.
     */
    public List<CardValue> suggestValues;
    public ExpandableHeightGridView amountGrid, suggestGrid;
    public CardListAdapter suggestAdapter;
    public final HashMap<Integer, Integer> feeMap;
    public View rootView;

    public EditText descriptionEdit, amountEdit, receiverEdit;
    public CustomTextView invalidAmountText, invalidReceiverText;
    public WalletUserController presenter;
    public Button continueButton;
    /**
     * Groups digits by thousands using the default locale's separator, with no decimals; for
     * example 1500000 becomes 1,500,000 in an English locale. Used for the balance label and the
     * per-transaction limit message.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public LinearLayout contentLayout;
    /**
     * Set while the global layout listener believes the soft keyboard is open, so the padding and
     * scroll adjustments run once per opening instead of on every layout pass.
     */
    public boolean keyboardShown;
    public ScrollView scrollView;
    public LinearLayout amountLayout;
    public RelativeLayout phoneNumberLayout;
    public LinearLayout contentTransferLayout;


    /**
     * Only swaps the button background, showing the disabled drawable when either field is empty
     * and the enabled one when both are filled; the button stays clickable, and the real checks
     * live in the continue handler. The receiver and amount watchers call it on every change.
     */
    public static void updateContinueButton(WalletTransferFragment instance){
        if (PaymentHelper.isEditTextEmpty(instance.receiverEdit) || PaymentHelper.isEditTextEmpty(instance.amountEdit)){
            instance.continueButton.setBackground(instance.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            instance.continueButton.setBackground(instance.getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
    }
    /**
     * Builds the suggestion seed list before any view exists; the result of
     * CardsValue.getCashInValues() is not kept.
     */
    public WalletTransferFragment() {
        CardsValue.getCashInValues();
        feeMap = new HashMap();
        suggestValues = CardsValue.getCashInValuesFirst();
    }
    public MessageDialog dialog;
    /**
     * Session values copied in onCreate and refreshed in onResume; balance is parsed with
     * Long.parseLong in several places, so it must hold plain digits there.
     */
    public String userPhone = "";
    public String balance = "";
    public String defaultDescription = "";
    public TextView warningText, amountTitle;
    public TextView sumAmountText;
    public PrepaidCardInfoTask prepaidTask;
    /**
     * Per-transaction ceiling for the current wallet level, found in onCreateView; zero means no
     * matching fee entry was found, and the continue handler then skips the ceiling check.
     */
    public int maxTransferPerTrans = 0;
    /**
     * Prefill values read from the host activity's extras; they become null when the extras exist
     * but lack the key, which is why onCreateView checks for null before using them.
     */
    public String initialReceiver = "", initialAmount = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUserId();
        userPhone = SessionManager.getInstance(getActivity()).getPhone();
        balance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        defaultDescription = SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getIdNumber();
        // Replaces the main balance with the prepaid balance for every wallet level except 5,
        // provided a prepaid balance is stored; for example level 3 with a stored prepaid balance
        // of 200000 shows 200000.
        if (SessionManager.getInstance(getActivity()) != null
                && SessionManager.getInstance(getActivity()).getWalletLevel2() != null) {
            if (!SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("5")) {
                if (SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
                    balance = SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid();
                }
            }
        }
        // When the activity has no extras, getExtras() returns null, and the resulting exception
        // is swallowed, leaving both prefill fields at their empty defaults.
        Intent intent = getActivity().getIntent();
        try {
            initialReceiver = (String) intent.getExtras().getSerializable("receiver_id");
            initialAmount = (String) intent.getExtras().getSerializable("amount");
        } catch (Exception e) {

        }
    }

    /**
     * Rereads the same session values as onCreate so the balance label reflects changes made on
     * other screens; sumAmountText is assigned in onCreateView, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        SessionManager.getInstance(getActivity()).getUserId();
        userPhone = SessionManager.getInstance(getActivity()).getPhone();
        balance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        defaultDescription = SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getIdNumber();
        if (SessionManager.getInstance(getActivity()) != null
                && SessionManager.getInstance(getActivity()).getWalletLevel2() != null) {
            if (!SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("5")) {
                if (SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
                    balance = SessionManager.getInstance(getActivity()).getAvailableBalancePrepaid();
                }
            }
        }
        // A balance that is not plain digits, such as an empty string, makes parseLong throw, and
        // the label is then cleared instead.
        try {
            sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
        } catch (Exception e) {
            sumAmountText.setText("");
        }
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse apiResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            // Only error code 00 counts as success; a null response or any other code is just
            // logged, so the user stays on this form.
            if (apiResponse == null || !apiResponse.errorCode.equals("00")) {
                PaymentLogger.debug(TAG, Log.DEBUG, "response = null");

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("paymentType", "WALLET");
                bundle.putString("receivePhone", receiverEdit.getText().toString());
                // Rebuilds the amount from the field instead of reusing the validated value,
                // removing dot and comma separators first; for example 1.500.000 and 1,500,000
                // both become 1500000.
                bundle.putInt("sumAmount", Integer.parseInt(amountEdit.getText().toString().replaceAll("\\.", "").replaceAll(",", "")));
                bundle.putString("transferFrom", "");
                bundle.putString("walletAccount", SessionManager.getInstance(getActivity()).getPhone());
                bundle.putString("content", descriptionEdit.getText().toString());
                bundle.putBoolean("isWallet", true);
                // Passes on the receiver name returned by the check call; optString yields an
                // empty string when the key is absent.
                bundle.putString("name", apiResponse.data.optString("name"));

                Fragment fragment = new WalletTransferDetailFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Adding to the back stack lets back navigation return to this form.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment, null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            // Any exception while building the bundle or switching fragments, such as an amount
            // too large for Integer.parseInt, ends here and shows the shared dialog with a fixed
            // error message.
            dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
            dialog.show();
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Starts from the same fixed error message used in onSuccess; code 03 gets its own message
        // and returns early, and any other code with an entry in ApiConstants.mainMessages uses
        // that text instead.
        String message = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
        if (response != null) {
            PaymentLogger.debug(TAG, Log.DEBUG, "errorCode = " + response.errorCode);

            if (response.errorCode.equals("03")){
                dialog.setMessage("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i nh\u1eadn ti\u1ec1n ch\u01b0a \u0111\u0103ng k\u00fd\n v\u00ed \u0111i\u1ec7n t\u1eed VNPT Pay");
                dialog.show();
                return;
            }

            if (ApiConstants.mainMessages.get(response.errorCode) != null) {
                message = ApiConstants.mainMessages.get(response.errorCode);
            }
        }

        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Inflates the form and wires every listener; some listeners registered early reference fields
     * such as descriptionEdit, presenter and dialog that are assigned further down, and the
     * prefill near the end runs only after the grids and adapters it touches exist.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.wallet_transfer_fragment_v2, viewGroup, false);
        // Loaded once from assets and applied to the receiver, amount and description fields.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView viewFee = rootView.findViewById(R.id.tvViewFee);
        viewFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens WebviewBankActivity with empty action, title and redirect extras.
                Intent i = new Intent(getActivity(), WebviewBankActivity.class);
                i.putExtra("action", "");
                i.putExtra("title", "");
                i.putExtra("urlRedirect", "");
                startActivity(i);
            }
        });

        sumAmountText = rootView.findViewById(R.id.tvSumAmount);
        // Formats the session balance with grouping, for example 250000 becomes 250,000; parseLong
        // here requires balance to be plain digits when the view is created.
        sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
        contentLayout = rootView.findViewById(R.id.llContent);
        // The scroll view's id comes from a different R class than the other views in this layout.
        scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);

        amountTitle = rootView.findViewById(R.id.tvAmountTitle);
        warningText = rootView.findViewById(R.id.tvWarning);
        // Android N and later use the flags overload of Html.fromHtml, older versions the
        // single-argument form; both fill the string resource's placeholder with a blue link
        // anchor, and LinkMovementMethod makes the text respond to taps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            warningText.setMovementMethod(LinkMovementMethod.getInstance());
            warningText.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>ho\u00e0n t\u1ea5t \u0111\u1ecbnh danh</a></font>"), Html.FROM_HTML_MODE_LEGACY));

        } else {
            warningText.setMovementMethod(LinkMovementMethod.getInstance());
            warningText.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>ho\u00e0n t\u1ea5t \u0111\u1ecbnh danh</a></font>")));
        }
        warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wallet levels 3 and 4 fetch identification data first via PrepaidCardInfoTask,
                // passing wallet id as customerId, user id as accessToken and phone as
                // phoneNumber; any other or missing level opens IdentificationActivity directly.
                if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                        && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
                    prepaidTask = new PrepaidCardInfoTask(SessionManager.getInstance(getActivity()).getWalletId(), SessionManager.getInstance(getActivity()).getUserId(), SessionManager.getInstance(getActivity()).getPhone());
                    prepaidTask.execute();
                } else {
                    Intent intent = new Intent(getActivity(), IdentificationActivity.class);
                    startActivity(intent);
                }
            }
        });

        // questionIcon is declared further down the class, next to onActivityResult; tapping it
        // reveals the warning link.
        questionIcon = rootView.findViewById(R.id.ivQuestion);
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningText.setVisibility(View.VISIBLE);
            }
        });

        try {
            // The icon and balance title appear only when the prepaid type is set, non-empty and
            // not 1; any exception while reading the session falls back to hiding them, as in the
            // else branch.
            if (SessionManager.getInstance(getActivity()).getPrepaidType2() != null && !SessionManager.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("")
                    && !SessionManager.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("1")) {
                questionIcon.setVisibility(View.VISIBLE);
                amountTitle.setText(getString(R.string.text_balance4));
            } else {
                amountTitle.setText("");
                questionIcon.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            questionIcon.setVisibility(View.GONE);
            amountTitle.setText("");

        }

        // Takes the ceiling from the first fee entry whose wallet level matches the session's,
        // then stops; with no fees or no match, maxTransferPerTrans stays 0.
        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                Log.e("==BANKID", fee.getBankId() + "");
                if (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(fee.getWalletLevel())) {
                    try {
                        // A failure reading the ceiling keeps the previous value, normally 0, and
                        // the search still ends at this entry.
                        maxTransferPerTrans = fee.getMaxTransferPerTrans();
                    } catch (Exception e) {

                    }
                    break;
                }
            }

        }

        receiverEdit = rootView.findViewById(R.id.tvReceiveAccount);
        receiverEdit.setTypeface(myTypeface);
        phoneNumberLayout = rootView.findViewById(R.id.phoneNumberLayout);
        // Highlights the receiver's container with the blue background while the field has focus.
        receiverEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View view, boolean b) {
                                                      phoneNumberLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
                                                  }
                                              }
        );

        receiverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateContinueButton(WalletTransferFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //part amount and content

        //initialize transfer amount edittext
        amountEdit = rootView.findViewById(R.id.tvAmount);
        amountEdit.setTypeface(myTypeface);
        amountLayout = rootView.findViewById(R.id.amountLayout);
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View view, boolean b) {
                                                    amountLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
                                                }
                                            }
        );
        amountEdit.addTextChangedListener(new TextWatcher() {
            // Holds the last text this watcher wrote; setText inside onTextChanged re-enters the
            // watcher, and matching previousText makes that nested call skip the rewrite, which
            // stops endless recursion.
            public String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateContinueButton(WalletTransferFragment.this);

                // Empty text resets the suggestions to the default list; non-empty text that
                // differs from the last formatted value rebuilds the suggestions and rewrites the
                // field.
                if (!s.toString().equals("")) {
                    if (!s.toString().equals(previousText)) {
                        // Suggestions are computed from the raw typed text before it is
                        // reformatted.
                        List<CardValue> tempList = getSuggestItemsAmount(s.toString());
                        try {
                            // Replaces the adapter's list in place and notifies the grid; a
                            // failure here is ignored, and the grid is still shown below.
                            suggestAdapter.cardValues.clear();
                            suggestAdapter.cardValues.addAll(tempList);
                            suggestAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                        suggestGrid.setVisibility(View.VISIBLE);
                        suggestGrid.setExpanded(true);

                        String cleanString = s.toString().replaceAll("", "");
                        // Keeps at most the first eight characters, the same cut
                        // getSuggestItemsAmount applies.
                        if (cleanString.length() > 8) {
                            cleanString = cleanString.substring(0, 8);
                        }
                        // Example: typing 5 gives 5.0, formatted as 5; the rewrite re-enters with
                        // 5, equal to previousText, and stops there. The cursor is moved to the
                        // end because setText resets it.
                        double parsed = Double.parseDouble(cleanString);
                        String formatted = NumberFormat.getInstance().format(parsed);
                        previousText = formatted;
                        amountEdit.setText(formatted);
                        amountEdit.setSelection(formatted.length());
                    }
                } else {
                    // Clearing the field resets the suggestions through updateCards with the
                    // default list from CardsValue.getCashInValuesFirst().
                    List<CardValue> tempList = new ArrayList<>();
                    tempList = CardsValue.getCashInValuesFirst();

                    try {
                        suggestAdapter.updateCards(tempList);

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        amountGrid = rootView.findViewById(R.id.grid);
        amountGrid.setVisibility(View.GONE);
        amountGrid.setExpanded(true);

        // amountGrid is hidden and then shown again right after its adapter is set, so it is
        // visible once the view is built.
        final CardListAdapter adapter = new CardListAdapter(cashInValues, getActivity());

        amountGrid.setAdapter(adapter);
        amountGrid.setVisibility(View.VISIBLE);
        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the tapped preset into the field; that setText triggers the amount
                // watcher, which reformats the text and refreshes the suggestions.
                String value = cashInValues.get(position).getValue() + "";

                amountEdit.setText(value + "");
            }
        });

        // suggestGrid starts hidden; the amount watcher shows it on input, and the layout listener
        // hides it when the keyboard closes.
        suggestGrid = rootView.findViewById(R.id.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        suggestAdapter = new CardListAdapter(suggestValues, getActivity());
        suggestGrid.setAdapter(suggestAdapter);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats a gap larger than 200dp between the window root and this fragment's view
                // as an open soft keyboard; for example a 2000px root over a 1100px view leaves
                // 900px, and at density 3 200dp is 600px, so it counts as open.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (getActivity() != null && heightDiff > DeviceUtils.dpToPx(getActivity(), 200.0F)) {
                    // Sets BaseActivity.clearFocusOnTouch to false only while the amount field has
                    // focus and to true otherwise; this runs on every open-keyboard layout pass,
                    // before the keyboardShown check.
                    if (amountEdit.isFocused()) {
                        ((BaseActivity) getActivity()).clearFocusOnTouch = false;
                    } else {
                        ((BaseActivity) getActivity()).clearFocusOnTouch = true;
                    }
                    // Means that KeyBoard is open
                    if (keyboardShown) return;

                    keyboardShown = true;
                    // Shows the suggestions again when the amount field holds exactly one
                    // character, since closing the keyboard hides them.
                    if (amountEdit.length() == 1)
                        suggestGrid.setVisibility(View.VISIBLE);

                    // Adds 100px of bottom padding so the lower fields can scroll above the
                    // keyboard; it is removed again when the keyboard closes.
                    contentLayout.setPadding(0, 0, 0, 100);

                    if (receiverEdit.isFocused()) {
                        // Waits 100ms so the keyboard resize settles before reading the field's
                        // screen position, then scrolls to that position plus 100px; the amount
                        // field gets no scroll here.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] l = new int[2];
                                receiverEdit.getLocationOnScreen(l);
                                scrollView.smoothScrollTo(l[0], l[1] + 100);
                            }

                        }, 100);
                    } else if (descriptionEdit.isFocused()) {
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] l = new int[2];
                                descriptionEdit.getLocationOnScreen(l);
                                scrollView.smoothScrollTo(l[0], l[1] + 100);
                            }

                        }, 100);
                    }
                } else {
                    // Means that KeyBoard is closed
                    keyboardShown = false;
                    // Together with resetting keyboardShown, hiding the suggestions and dropping
                    // the padding undoes the open-keyboard adjustments and lets the next opening
                    // be handled again.
                    suggestGrid.setVisibility(View.GONE);
                    contentLayout.setPadding(0, 0, 0, 0);

                }
            }
        });

        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's current list, which the amount watcher rewrites, so
                // positions match what the grid shows.
                CardValue value = suggestAdapter.cardValues.get(position);
                amountEdit.setText(value.getValue() + "");

                // Hides the keyboard after a pick only when the amount field still has focus and
                // the fragment has a context.
                if (amountEdit.isFocused() && getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
                }
            }
        });

        //initialize transfer description edittext
        descriptionEdit = rootView.findViewById(R.id.tvDescription);
        descriptionEdit.setTypeface(myTypeface);
        contentTransferLayout = rootView.findViewById(R.id.contentTransferLayout);
        try {
            // Prefills the description with the username followed by chuyen tien, falling back to
            // the user's phone when no username is stored.
            if (defaultDescription != null && !defaultDescription.equalsIgnoreCase("")) {
                descriptionEdit.setText(defaultDescription + " chuyen tien");
            } else {
                descriptionEdit.setText(userPhone + " chuyen tien");
            }
        } catch (Exception e) {

        }

        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon in the right slot only while there is text; the touch
                // listener below relies on that slot index.
                if (charSequence.toString().isEmpty()) {
                    descriptionEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                } else {
                    descriptionEdit.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_clear_text, 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        descriptionEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns four entries (left, top, right, bottom), so index
                // 2 is the clear icon; a touch whose raw x lies within the icon's width of the
                // field's right edge counts as a tap on it.
                if (descriptionEdit.getCompoundDrawables()!= null && descriptionEdit.getCompoundDrawables().length > 3) {
                    if (descriptionEdit.getCompoundDrawables()[2] != null && descriptionEdit.getCompoundDrawables()[2].getBounds() != null) {
                        if (event.getRawX() >= descriptionEdit.getRight() - descriptionEdit.getCompoundDrawables()[2].getBounds().width()) {
                            // ACTION_DOWN is consumed so the matching ACTION_UP reaches this
                            // listener, where the text and icon are cleared; any other touch
                            // returns false and normal editing proceeds.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                descriptionEdit.setText("");
                                descriptionEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                return true;
                            } else if (event.getAction() == MotionEvent.ACTION_DOWN)
                                return true;
                        }
                    }}
                return false;
            }
        });
        descriptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                     @Override
                                                     public void onFocusChange(View view, boolean b) {
                                                         contentTransferLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
                                                     }
                                                 }
        );


        //part invalid account
        invalidAmountText = rootView.findViewById(R.id.invalidAmount);
        invalidReceiverText = rootView.findViewById(R.id.invalidReceiveAccount);

        continueButton = rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both error labels first so only the current attempt's message shows.
                invalidAmountText.setVisibility(View.GONE);
                invalidReceiverText.setVisibility(View.GONE);

                View focusItem = null;
                String phoneNumber = receiverEdit.getText().toString();
                // Strips dot and comma separators so the formatted text parses; for example 25,000
                // becomes 25000.
                String sumAmount = amountEdit.getText().toString().replaceAll("\\.","").replaceAll(",","");
                String description = descriptionEdit.getText().toString();

                boolean invalid = false;

                // Checks run in order and the first failure wins: empty amount, below 10000, above
                // balance, above the level ceiling when one is set, then empty receiver, unknown
                // carrier and the user's own number. For example 5,000 fails the minimum, so a
                // blank receiver is not reported in the same pass.
                if (TextUtils.isEmpty(sumAmount)) {
                    invalidAmountText.setText("Vui l\u00f2ng nh\u1eadp s\u1ed1 ti\u1ec1n");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = amountEdit;
                } else if (Integer.parseInt(sumAmount) < 10000) {
                    invalidAmountText.setText("M\u1ee9c chuy\u1ec3n t\u1ed1i thi\u1ec3u l\u00e0 10.000\u0111. Vui l\u00f2ng nh\u1eadp s\u1ed1 ti\u1ec1n kh\u00e1c");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = amountEdit;
                } else if (Integer.parseInt(sumAmount) > Long.parseLong(balance)) {
                    invalidAmountText.setText("S\u1ed1 ti\u1ec1n trong v\u00ed \u0111i\u1ec7n t\u1eed kh\u00f4ng \u0111\u1ee7 \u0111\u1ec3 th\u1ef1c hi\u1ec7n giao d\u1ecbch");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = amountEdit;
                } else if (maxTransferPerTrans > 0 && Integer.parseInt(sumAmount) > maxTransferPerTrans) {
                    // Builds the limit message from maxTransferPerTrans formatted with
                    // amountFormat, through PaymentHelper.
                    invalidAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, maxTransferPerTrans, PaymentHelper.newBuilderFrom(""), "\u0111. Vui l\u00f2ng nh\u1eadp s\u1ed1 ti\u1ec1n kh\u00e1c"));
                    invalidAmountText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = amountEdit;
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    invalidReceiverText.setText("Vui l\u00f2ng nh\u1eadp th\u00f4ng tin v\u00ed \u0111i\u1ec7n t\u1eed nh\u1eadn");
                    invalidReceiverText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = receiverEdit;
                } else if (DeviceUtils.getPhoneCarrier(phoneNumber).equalsIgnoreCase("")) {
                    invalidReceiverText.setText("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd v\u00ed kh\u00f4ng \u0111\u00fang \u0111\u1ecbnh d\u1ea1ng");
                    invalidReceiverText.setVisibility(View.VISIBLE);
                    invalid = true;
                    focusItem = receiverEdit;
                } else if (phoneNumber.equals(SessionManager.getInstance(getActivity()).getPhone())) {
                    final OkNoOpListener listener = new OkNoOpListener();
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setOkText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Kh\u00f4ng th\u1ec3 chuy\u1ec3n cho ch\u00ednh m\u00ecnh. Xin vui l\u00f2ng th\u1eed l\u1ea1i.");
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, listener));
                    dialog.show();
                    invalid = true;
                    focusItem = receiverEdit;
                }

                if (invalid) {
                    // Every branch that sets invalid also sets focusItem, so it is not null here.
                    focusItem.requestFocus();
                } else {
                    // With a network, shows the progress dialog and asks the controller to check
                    // the receiver; the answer returns through onSuccess or onError, which hide
                    // the dialog. Without a network, a dialog is shown and no request is made.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.requestSecureCode(receiverEdit.getText().toString(), Endpoint.checkPhoneNumberForLogin);
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
                        MessageDialog builder = new MessageDialog(getContext());
                        builder.setTitle(getString(R.string.phone_ban_dialog_title));
                        builder.setMessage(getString(R.string.str_network));

                        final OkNoOpListener listener = new OkNoOpListener();
                        builder.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(builder, listener));
                        builder.setOkText(getString(R.string.dialog_ok_button));
                        builder.show();
                    }
                }
            }
        });

        // Created after the continue listener is registered, but that listener can only run once
        // the view is on screen, after this assignment.
        presenter = new WalletUserController(getActivity());
        presenter.listener = this;

        ImageView contactBtn = rootView.findViewById(R.id.contact);
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If GET_ACCOUNTS is granted, the phone contact picker opens at once; otherwise a
                // two-button dialog appears whose confirm does nothing through DialogOkListener
                // and whose cancel opens this app's settings page.
                if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
                    onLaunchCamera();
                } else {
                    {
                        final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage("");
                        if (dialog.confirmButton != null) {
                            dialog.confirmButton.setText("");
                        }
                        if (dialog.cancelButton != null) {
                            dialog.cancelButton.setText("");
                            dialog.cancelButton.setVisibility(View.VISIBLE);
                        }
                        final ActionCallback listener = new DialogOkListener();
                        dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, listener));

                        // Opens the app settings so the contacts permission can be granted
                        final ActionCallback closeListener = new ActionCallback() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                // Request code 2 is matched in onActivityResult, which reopens the
                                // picker if permission was granted meanwhile.
                                startActivityForResult(intent, 2);
                            }
                        };
                        dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, closeListener));
                        dialog.show();
                        return;
                    }
                }

            }
        });

        try {
            // setText on the amount field runs its watcher, so a prefilled amount is formatted and
            // gets suggestions as if typed; null prefills are skipped.
            if (initialReceiver != null) {
                receiverEdit.setText(initialReceiver);
            }

            if (initialAmount != null) {
                amountEdit.setText(initialAmount);
            }

            // Hides the keyboard so the prefilled form opens without it; any exception in this
            // block, such as a missing context, is ignored.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);

        } catch(Exception e) {

        }

        // One shared dialog reused by onSuccess and onError for their error messages; its OK
        // button runs DialogDismissListener, an empty action.
        dialog =new MessageDialog(getContext());

        dialog.setOkText(getString(R.string.dialog_ok_button));
        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
        DialogDismissListener listener = new DialogDismissListener();
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, listener));




        return rootView;
    }

    public ImageView questionIcon;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1, the contact picker, is handled only on RESULT_OK; code 2, the settings
        // screen, is checked only when the result is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    Uri uri = data.getData();
                    // Reads the first row of the picked contact; any failure, such as a null uri
                    // or cursor, is printed and the receiver field stays unchanged.
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();

                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                    String phoneNumber = cursor.getString(phoneIndex);
                    phoneNumber = phoneNumber.replaceAll("", "");
                    if (phoneNumber.indexOf("84") == 0) {
                        phoneNumber = phoneNumber.replaceFirst("", "0");
                    } else if (phoneNumber.indexOf("+84") == 0) {
                        phoneNumber = phoneNumber.replaceFirst("", "0");
                    }

                    String name = cursor.getString(nameIndex);
                    // Setting the receiver triggers its watcher, which updates the continue
                    // button.
                    receiverEdit.setText(phoneNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (requestCode == 2) {

                if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
                    onLaunchCamera();
                }
            }
        }
    }

    /**
     * Runs the identification lookup off the main thread: onPreExecute shows loadingDialog,
     * doInBackground calls PrePaidCardClient.getVerifyUserInfo, and onPostExecute or onCancelled
     * clears prepaidTask and dismisses the dialog. Being an inner class, its callbacks use the
     * enclosing fragment's activity.
     */
    public class PrepaidCardInfoTask extends AsyncTask {

        public final String accessToken;
        public final long customerId;
        /**
         * Created when the task is constructed, using the fragment's activity at that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public final String phoneNumber;

        @Override
        public void onCancelled() {
            prepaidTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            PrePaidCardClient client = new PrePaidCardClient();
            PrePaidCardInfoResult apiResult = null;
            UploadFileRequest request = new UploadFileRequest();
            // Fills the request's wallet id from customerId and its user id from accessToken, then
            // the phone number is set.
            PaymentHelper.setRequestWalletUserId(PaymentHelper.createBuilderSetWalletId(request, customerId), accessToken, "", request);
            request.setPhoneNumber(phoneNumber);
            try {
                // Any exception leaves apiResult null, which onPostExecute turns into the error
                // dialog.
                apiResult = client.getVerifyUserInfo(request);
            } catch (Exception e) {

            }
            return apiResult;
        }

        @Override
        public void onPostExecute(Object apiResultObj) {
            PrePaidCardInfoResult apiResult = (PrePaidCardInfoResult) apiResultObj;
            // Clears prepaidTask and dismisses the loading dialog before branching, so each
            // outcome removes it.
            prepaidTask = null;
            loadingDialog.dismiss();
            // A non-null result with an error code opens IdentificationFragment either way; only
            // code 00 also attaches the returned data.
            if (apiResult != null && apiResult.getErrorCode() != null) {

                if (apiResult.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int pageNumber = 0;
                    // Maps wallet level to the starting page: 1 or 2 gives 0, 3 or 4 gives 1,
                    // anything else gives 2. The task is only started for levels 3 and 4, so page
                    // 1 is expected unless the session level changed meanwhile.
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
                        pageNumber = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
                        pageNumber = 1;
                    } else {
                        pageNumber = 2;
                    }
                    // The data and page keys are set only when data exists; with no data the
                    // bundle stays empty.
                    if (apiResult.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", apiResult.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", pageNumber);
                            bundle.putInt("FRAGMENT_POSITION", pageNumber);
                        } catch (Exception e) {
                        }
                    }
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();

                } else {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int pageNumber = 0;
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
                        pageNumber = 0;
                    } else if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3") || SessionManager.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
                        pageNumber = 1;
                    } else {
                        pageNumber = 2;
                    }
                    // Same page mapping as the success branch, without the data extra.
                    bundle.putInt("SELECTED_PAGE_NUMBER", pageNumber);
                    bundle.putInt("FRAGMENT_POSITION", pageNumber);
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();

                }

            } else {
                // A null result or missing error code shows a one-off dialog with a fixed error
                // message; its OK button runs PrepaidCardBusyCallback.
                MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.okButton != null) {
                    dialog.okButton.setText("");
                    dialog.okButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                final PrepaidCardBusyCallback listener = new PrepaidCardBusyCallback();
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, listener));
                dialog.show();
            }

        }

        /**
         * Argument order is customerId, accessToken, phone number; the only caller passes wallet
         * id, user id and the session phone.
         */
        public PrepaidCardInfoTask(final long customerId, final String accessToken, String toNumber) {
            this.customerId = customerId;
            this.accessToken = accessToken;
            this.phoneNumber = toNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }
    }

    private void onLaunchCamera() {
        // Opens the phone-number contact picker; the result arrives in onActivityResult with
        // request code 1.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, 1);

    }

    // Scales the typed digits to suggested amounts in the tens of thousands, hundreds of thousands and millions
    private List<CardValue> getSuggestItemsAmount(String mNumber) {
        // Null or blank input gives an empty list. Otherwise the text is cut to eight characters
        // and its value is multiplied by 10000, 100000 and 1000000, each divided by 10 to the
        // power of its length minus one, so the leading digits become amounts of those magnitudes.
        final List<CardValue> result = new ArrayList<>();
        if (mNumber != null) {
            mNumber = mNumber.trim();
        }
        if (mNumber == null || mNumber.length() == 0) {
            return result;
        } else {
            mNumber = mNumber.replaceAll("", "");
            if (mNumber.length() > 8) {
                mNumber = mNumber.substring(0, 8);
            }
            long value = Long.valueOf(mNumber);
            // Example: 25 has length 2, so 25*10000/10 = 25000, 25*100000/10 = 250000 and
            // 25*1000000/10 = 2500000. The long products cannot overflow because the input is at
            // most eight digits.
            double amountNumber1 = value * 10000;
            amountNumber1 = amountNumber1 / Math.pow(10, mNumber.length() - 1);
            double amountNumber2 = value * 100000;
            amountNumber2 = amountNumber2 / Math.pow(10, mNumber.length() - 1);
            double amountNumber3 = value * 1000000;
            amountNumber3 = amountNumber3 / Math.pow(10, mNumber.length() - 1);

            CardValue outcome = new CardValue();
            // Each amount is stored as its int cast and its double; addCardValue handles the first
            // two, and the third is added to result directly.
            PaymentHelper.setCardValue(outcome, (int) amountNumber1, amountNumber1);
            outcome = PaymentHelper.addCardValue(result, outcome);
            PaymentHelper.setCardValue(outcome, (int) amountNumber2, amountNumber2);
            outcome = PaymentHelper.addCardValue(result, outcome);
            PaymentHelper.setCardValue(outcome, (int) amountNumber3, amountNumber3);
            result.add(outcome);
        }

        return result;
    }



}
