/*
 * Collects a cash-in amount and a funding bank, then passes both to the next screen. onCreate
 * reads the balance, wallet id and key, and any bank passed in arguments from SessionManager.
 * onCreateView builds the view once and takes the bank either from those arguments or from a
 * background BankLoadTask. It then lays the recently used bank from WalletPrefs over that choice
 * and reads per-bank limits and fees from ApiConstants.transactionFees. Typing regroups the
 * amount, refreshes three suggested amounts and restyles the continue button through
 * updateContinueButton against the checked option's limits. The continue handler revalidates and
 * routes on selectedBank, and bank pickers report back through onActivityResult under request code
 * 1, which calls loadFeeInfo and then showSavedBank.
 */
package app.payment.callbacks;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivityV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardListAdapter;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;
import wallet.api.WalletBankCustomService;
import wallet.topup.webview.TopUpWebFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CashInFragment extends Fragment {
    /**
     * Balance text from SessionManager; it is shown only when it parses as a long, otherwise the
     * sum label is cleared.
     */
    public String balance = "";
    /**
     * walletId and walletKey must both be non-empty for the intro image to show and for the
     * other-bank row to open the bank list instead of the confirmation screen.
     */
    public String walletId = "";
    public String walletKey = "";
    /**
     * Groups thousands with the default locale's symbols, e.g. 5000000 prints as 5,000,000 where
     * the separator is a comma; used for balance, limits and fees.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Backs the fixed amount grid; that grid's click handler reads this list by position, so its
     * order must match what the grid shows.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    /**
     * Bank used by the continue button; while it is null a valid amount does nothing. It is set
     * from arguments in onCreate, from the first loaded account, from the recent bank, or by
     * showSavedBank.
     */
    public WalletBankCustom selectedBank = null;
    /**
     * Bank shown in the connected or recent row; routing on continue reads selectedBank, not this
     * field.
     */
    public WalletBankCustom connectedBank = new WalletBankCustom();
    public View rootView;
    public Button continueButton;
    public EditText amountInput;
    public TextView sumAmountText, bankNewestName;
    public TextView noteText, warningText, connectedFeeText, otherFeeText, connectedFeeLabel, feeText, errorText, minTransText;
    public ExpandableHeightGridView suggestGrid, amountGrid;
    public LinearLayout bankListLayout, bankConnectedLayout, bankNewestLayout;
    public RadioButton connectedRadio, newestRadio;
    public final HashMap<Integer, Integer> valueCache = new HashMap<>();
    /**
     * True only after a connected account was shown without error; showSavedBank and a failed load
     * reset it. It gates the second special-cased bank code and is forwarded to
     * CashInDetailFragment.
     */
    public boolean isBankConnected = false;
    public TextView bankConnectedName;
    public CardListAdapter suggestAdapter;
    public ImageView bankConnectedImage, introImage;
    public WalletPrefs savedBankStore;
    public ImageView bankNewestImage;
    public String errorCode = "";
    /**
     * Connected limits start at 10,000 and 5,000,000 until a matching fee entry overrides them;
     * the Newest pair below is overridden only by loadFeeInfo.
     */
    public int minConnectedAmount = 10000;
    public int minNewestAmount = 10000;
    public int maxConnectedAmount = 5000000;
    public int maxNewestAmount = 5000000;
    /**
     * Code and id of the recent or returned bank, taken from WalletPrefs, arguments or
     * onActivityResult; showSavedBank turns them into selectedBank.
     */
    public String bankCode = "";
    public long bankId = 0;
    /**
     * Filled from the isOnActivityResult argument; false means the bank arrives in arguments and
     * is applied at the end of onCreateView.
     */
    public boolean isActivityResult = true;
    /**
     * Forwarded to each next screen; when true, the second special-cased bank's activity is
     * started for a result instead of plainly.
     */
    public boolean isProcessingPayment = false;
    /**
     * Suggestions shown before anything is typed; the text watcher loads the same set again when
     * the field is emptied.
     */
    public List<CardValue> firstValues = CardsValue.getCashInValuesFirst();

    public CashInFragment() {
        CardsValue.getCashInValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built only once; on return from the back stack the cached
        // rootView and all field state are reused, so none of this setup reruns.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cashin_request_fragment_v2, container, false);
            // This font is applied only to the amount input further down.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            ImageView back = rootView.findViewById(R.id.ivBack);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back is delegated to the activity, which pops the back stack entries added
                    // by the transactions in this class.
                    getActivity().onBackPressed();
                }
            });

            introImage = rootView.findViewById(R.id.ivIntroduce);

            // The intro entry needs both wallet key and wallet id non-empty; onResume re-evaluates
            // this and also requires an activated wallet.
            if (walletKey != null && !"".equalsIgnoreCase(walletKey) && walletId != null && !"".equalsIgnoreCase(walletId)) {
                introImage.setVisibility(View.VISIBLE);
            } else {
                introImage.setVisibility(View.GONE);
            }
            introImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();

                    // Opens the intro in the shared container with the cash-in flag set; the back
                    // stack entry makes Back return here.
                    Fragment fragmentDongsoDebtPayment = new CashInIntroFragment();

                    args.putBoolean("isCashinNow", true);
                    fragmentDongsoDebtPayment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragmentDongsoDebtPayment);
                    transaction.commit();
                }
            });


            // Hidden at start; only the below-minimum branch of the continue check toggles it.
            minTransText = (TextView) rootView.findViewById(R.id.tvMinPertrans);
            minTransText.setVisibility(View.GONE);

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // An empty or non-numeric balance makes parseLong throw, which leaves the label blank.
            try {
                sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
            } catch (Exception e) {
                sumAmountText.setText("");
            }


            bankNewestLayout = (LinearLayout) rootView.findViewById(R.id.lnBankNewest);
            bankNewestImage = (ImageView) rootView.findViewById(R.id.ivBankNewest);
            bankNewestName = (CustomTextView) rootView.findViewById(R.id.tvBankNewestName);


            bankConnectedLayout = (LinearLayout) rootView.findViewById(R.id.lnBankConnected);
            bankConnectedImage = (ImageView) rootView.findViewById(R.id.ivBankConnected);
            bankConnectedName = (CustomTextView) rootView.findViewById(R.id.tvBankConnectedName);


            newestRadio = rootView.findViewById(R.id.rbBankNewest);
            connectedRadio = rootView.findViewById(R.id.rbBankConnected);


            bankListLayout = (LinearLayout) rootView.findViewById(R.id.lnListBankConnected);
            // Picks another connected bank; the result returns through onActivityResult under
            // request code 1.
            bankListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mainIntent = new Intent(getActivity(), ListBankWalletActivityV2.class);
                    mainIntent.putExtra("bankOther", false);
                    mainIntent.putExtra("isChangeBank", true);
                    startActivityForResult(mainIntent, 1);

                }
            });

            LinearLayout bankOtherLayout = (LinearLayout) rootView.findViewById(R.id.lnListBankOther);
            bankOtherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent mainIntent;

                    // With a wallet, the list opens in other-bank mode; without one, the
                    // confirmation screen opens. Both return under request code 1.
                    if (walletKey != null && !"".equalsIgnoreCase(walletKey) && walletId != null && !"".equalsIgnoreCase(walletId)) {
                        mainIntent = new Intent(getActivity(), ListBankWalletActivityV2.class);
                        mainIntent.putExtra("bankOther", true);
                        mainIntent.putExtra("isChangeBank", true);
                    } else {
                        mainIntent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                        mainIntent.putExtra("bankConnected", true);
                    }
                    startActivityForResult(mainIntent, 1);

                }
            });

            RadioGroup rg = rootView.findViewById(R.id.myRadioGroup);

            // Only shows a short toast for the checked id; the selected bank changes through
            // showSavedBank, the load paths and the click listeners attached further down.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup arg0, int id) {
                    if (id == R.id.rbBankConnected) {
                        Toast.makeText(getContext(), "choice: rbBankConnected",
                                Toast.LENGTH_SHORT).show();
                    } else if (id == R.id.rbBankNewest) {
                        Toast.makeText(getContext(), "choice: Sound",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "choice: Vibration",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Note and warning texts: the note replaces the connected row when no connected bank
            // can be shown, and the continue handler hides the warning on every press.
            noteText = (CustomTextView) rootView.findViewById(R.id.tvNoteCashin);
            warningText = (CustomTextView) rootView.findViewById(R.id.tvWarningCashin);


            // Fee labels per option: the connected one is filled from the bank's cash-in fee, the
            // other two by loadFeeInfo.
            connectedFeeText = (CustomTextView) rootView.findViewById(R.id.tvFeeConnected);
            otherFeeText = (CustomTextView) rootView.findViewById(R.id.tvFeeOther);


            connectedFeeLabel = (CustomTextView) rootView.findViewById(R.id.tvConnectedFee);
            feeText = (CustomTextView) rootView.findViewById(R.id.tvFee);


            // Opens the fee and limit page in a web fragment in the shared container, added to the
            // back stack.
            connectedFeeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();

                    Fragment fragmentDongsoDebtPayment = new TopUpWebFragment();

                    args.putString("action", "FEE");
                    args.putString("title", "Biểu phí và hạn mức");
                    args.putString("urlRedirect", "https://pay.example/bill/help/bieuphi#cashin");
                    fragmentDongsoDebtPayment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragmentDongsoDebtPayment);
                    transaction.commit();
                }
            });


            // The fixed grid is hidden while its adapter is attached and then shown, so it appears
            // with its items already bound.
            amountGrid = rootView.findViewById(R.id.grid);
            amountGrid.setVisibility(View.GONE);
            amountGrid.setExpanded(true);
            CardListAdapter amountAdapter = new CardListAdapter(cashInValues, getActivity());
            amountGrid.setAdapter(amountAdapter);
            amountGrid.setVisibility(View.VISIBLE);


            // Starts hidden; the layout listener below and the text watcher decide when it is
            // visible.
            suggestGrid = rootView.findViewById(R.id.gridSuggest);
            suggestGrid.setVisibility(View.GONE);
            suggestGrid.setExpanded(true);
            suggestAdapter = new CardListAdapter(firstValues, getActivity());
            suggestGrid.setAdapter(suggestAdapter);

            amountInput = rootView.findViewById(R.id.tvAmount);
            amountInput.setTypeface(typeface);

            // Show the suggestions only while the soft keyboard is open
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The window's root view minus this fragment's root grows when the soft
                    // keyboard shrinks the fragment; above 150dp counts as open. E.g. a 2000px
                    // window over a 1400px fragment gives 600px, above 450px on a 3x-density
                    // screen.
                    int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

                    // Layout callbacks can still arrive after the fragment is detached; then the
                    // grid is only hidden.
                    if (getActivity() != null) {
                        if (heightDiff > DeviceUtils.dpToPx(getActivity(), 150.0F)) {

                            // clearFocusOnTouch is a BaseActivity field, so the host activity must
                            // be a BaseActivity; it is turned off while suggestions show and back
                            // on when they hide.
                            suggestGrid.setVisibility(View.VISIBLE);
                            ((BaseActivity) getActivity()).clearFocusOnTouch = false;
                        } else {
                            suggestGrid.setVisibility(View.GONE);
                            ((BaseActivity) getActivity()).clearFocusOnTouch = true;

                        }
                    } else {
                        suggestGrid.setVisibility(View.GONE);
                    }
                }
            });

            amountInput.addTextChangedListener(new TextWatcher() {
                // Last text this watcher wrote itself; it stops the nested callback from the
                // setText below from reformatting again.
                private String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every change before any reformat; the nested call triggered by
                    // setText restyles the button again with the regrouped text.
                    updateContinueButton();
                    // An emptied field brings back the initial suggestion set; a failing adapter
                    // update is ignored.
                    if (charSequence.toString().equals("")) {
                        List<CardValue> cardValues = new ArrayList<>();
                        cardValues = CardsValue.getCashInValuesFirst();
                        try {
                            suggestAdapter.updateCards(cardValues);

                        } catch (Exception e) {

                        }

                    } else if (!charSequence.toString().equals("") && !charSequence.toString().equals(previousText)) {
                        // New text rebuilds the three suggestions from its digits before the field
                        // is regrouped.
                        List<CardValue> cardValues = getValuesAmount(charSequence.toString());
                        try {
                            suggestAdapter.cardValues.clear();
                            suggestAdapter.cardValues.addAll(cardValues);
                            suggestAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        suggestGrid.setVisibility(View.VISIBLE);
                        suggestGrid.setExpanded(true);
                        String doubleString = charSequence.toString();

                        // Strips comma, dot and space so either grouping style parses, then keeps
                        // at most 8 digits, so the value stays below 100,000,000 and fits an int
                        // later.
                        String cardAmountStr = doubleString.replaceAll("[,. ]", "");

                        if (cardAmountStr.length() > 8) {
                            cardAmountStr = cardAmountStr.substring(0, 8);
                        }
                        double cardAmountDouble = Double.parseDouble(cardAmountStr);

                        // Regroups with the default locale, e.g. typing 6 after 12,345 gives
                        // 123456, shown as 123,456 with comma grouping.
                        NumberFormat nf = NumberFormat.getInstance();


                        String cardAmountFinalString = nf.format(cardAmountDouble);
                        // Stored before setText because setText re-enters onTextChanged at once;
                        // that nested call sees the same text as previousText, skips this branch
                        // and ends the recursion.
                        previousText = cardAmountFinalString;

                        amountInput.setText(cardAmountFinalString);
                        // setText resets the cursor, so it is moved back to the end for further
                        // typing.
                        amountInput.setSelection(cardAmountFinalString.length());


                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


            errorText = rootView.findViewById(R.id.invalidAmount);

            suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the adapter's live list, which the watcher rewrites; the setText then
                    // runs the watcher, which regroups the value.
                    CardValue card = suggestAdapter.cardValues.get(i);
                    amountInput.setText(card.getValue() + "");
                    suggestGrid.setVisibility(View.GONE);
                    // The keyboard is hidden only while the input still has focus and the fragment
                    // is attached to a context.
                    if (amountInput.isFocused() && getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    }
                }
            });


            amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Fixed amounts come straight from cashInValues; the watcher then groups and
                    // validates them like typed text.
                    CardValue topup = cashInValues.get(i);
                    amountInput.setText(topup.getValue() + "");
                }
            });


            continueButton = rootView.findViewById(R.id.continue_button);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean cancel = false;
                    View focusView = null;
                    // Removes dots and commas only; the watcher has already reduced the text to
                    // grouped digits.
                    String amount = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();

                    warningText.setVisibility(View.GONE);

                    // Checks run in order: empty, below minimum, above maximum, no option checked.
                    // The first failure sets errorText and focuses the input. In the limit checks
                    // && binds tighter than ||, so each bound pairs with its own radio: with
                    // Connected checked and a minimum of 10,000, 9500 fails whatever the Newest
                    // minimum is.
                    if (TextUtils.isEmpty(amount)) {
                        errorText.setText("Vui lòng nhập số tiền.");
                        cancel = true;
                        focusView = amountInput;
                        // Hiding and then re-checking leaves the error visible whatever its
                        // previous state.
                        if (errorText.isShown()) {
                            errorText.setVisibility(View.GONE);
                        }

                        if (!errorText.isShown()) {
                            errorText.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(amount) < minConnectedAmount && connectedRadio.isChecked() ||
                            Integer.parseInt(amount) < minNewestAmount && newestRadio.isChecked()) {
                        if (connectedRadio.isChecked()) {
                            errorText.setText(PaymentHelper.formatNumberToString(amountFormat, minConnectedAmount, PaymentHelper.newBuilderFrom("Mức nạp tối thiểu là "), "đ. Vui lòng nhập số tiền khác."));
                        } else {
                            errorText.setText(PaymentHelper.formatNumberToString(amountFormat, minNewestAmount, PaymentHelper.newBuilderFrom("Mức nạp tối thiểu là "), "đ. Vui lòng nhập số tiền khác."));
                        }

                        cancel = true;
                        focusView = amountInput;
                        // The same pair here ends with the error visible and the per-transaction
                        // minimum line hidden.
                        if (errorText.isShown()) {
                            errorText.setVisibility(View.GONE);
                            minTransText.setVisibility(View.VISIBLE);
                        }

                        if (!errorText.isShown()) {
                            errorText.setVisibility(View.VISIBLE);
                            minTransText.setVisibility(View.GONE);
                        }

                    } else if (Integer.parseInt(amount) > maxConnectedAmount && connectedRadio.isChecked() ||
                            Integer.parseInt(amount) > maxNewestAmount && newestRadio.isChecked()
                    ) {

                        if (connectedRadio.isChecked()) {
                            errorText.setText(PaymentHelper.formatNumberToString(amountFormat, maxConnectedAmount, PaymentHelper.newBuilderFrom("Mức nạp tối đa là "), "đ. Vui lòng nhập số tiền khác."));
                        } else {
                            errorText.setText(PaymentHelper.formatNumberToString(amountFormat, maxNewestAmount, PaymentHelper.newBuilderFrom("Mức nạp tối đa là "), "đ. Vui lòng nhập số tiền khác."));
                        }


                        cancel = true;
                        focusView = amountInput;
                        if (errorText.isShown()) {
                            errorText.setVisibility(View.GONE);
                        }

                        if (!errorText.isShown()) {
                            errorText.setVisibility(View.VISIBLE);
                        }

                    } else if (connectedRadio.isChecked() || newestRadio.isChecked()) {
                        // amount and bank are valid
                    } else {

                        errorText.setText("Vui lòng chọn ngân hàng nạp tiền.");
                        cancel = true;
                        focusView = amountInput;
                        if (errorText.isShown()) {
                            errorText.setVisibility(View.GONE);
                        }

                        if (!errorText.isShown()) {
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }

                    // Every failing branch sets focusView, so it is non-null here.
                    if (cancel) {
                        // There was an error; focus the form field with the error.
                        focusView.requestFocus();
                    } else {
                        // A valid amount with no selectedBank does nothing.
                        if (selectedBank != null) {

                            // One bank code opens a web fragment in the shared container whatever
                            // isBankConnected is; the amount is not passed on.
                            if (selectedBank.getCode() != null && selectedBank.getCode().equalsIgnoreCase("TPBANK")) {

                                Bundle args = new Bundle();

                                Fragment fragmentDongsoDebtPayment = new TopUpWebFragment();

                                args.putString("action", "CONNECTBANK");
                                args.putString("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                                args.putBoolean("processingPayment", isProcessingPayment);
                                fragmentDongsoDebtPayment.setArguments(args);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragmentDongsoDebtPayment);
                                transaction.commit();

                            } else if (selectedBank.getCode() != null && isBankConnected && selectedBank.getCode().equalsIgnoreCase("EXIMBANK")) {
                                // The second special-cased code applies only to a connected bank.
                                // Its web activity is started for a result, request code 1, only
                                // during a payment flow, so only then does onActivityResult run.
                                Intent mainIntent = new Intent(getActivity(), WebviewBankActivity.class);
                                mainIntent.putExtra("action", "CASHIN");
                                mainIntent.putExtra("processingPayment", isProcessingPayment);
                                mainIntent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                if (!isProcessingPayment) {
                                    startActivity(mainIntent);
                                } else {
                                    startActivityForResult(mainIntent, 1);
                                }
                            } else {
                                Bundle args = new Bundle();

                                // Every other bank goes to the detail screen; the amount parses as
                                // an int because the watcher keeps at most 8 digits.
                                Fragment fragment = new CashInDetailFragment();

                                args.putInt("sumAmount", Integer.parseInt(amount));
                                args.putBoolean("bankConnected", isBankConnected);
                                args.putBoolean("processingPayment", isProcessingPayment);
                                args.putSerializable("walletBankConnected", selectedBank);

                                fragment.setArguments(args);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment);
                                transaction.commit();
                            }
                        }


                    }

                }
            });

            LinearLayout howtoLayout = rootView.findViewById(R.id.guide);

            // The guide row opens the same fee and limit page as the fee label.
            howtoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();

                    Fragment fragmentDongsoDebtPayment = new TopUpWebFragment();

                    args.putString("action", "FEE");
                    args.putString("title", "Biểu phí và hạn mức");
                    args.putString("urlRedirect", "https://pay.example/bill/help/bieuphi#cashin");
                    fragmentDongsoDebtPayment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragmentDongsoDebtPayment);
                    transaction.commit();
                }
            });

            // With no arguments, or arguments that carry no bank, selectedBank is null, so the
            // bank list is fetched instead.
            if (selectedBank != null) {
                // A bank passed in arguments fills the connected row directly, with no background
                // load.
                bankConnectedLayout.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                double cashInFee = 0;
                // Takes the first entry for this bank whose wallet level equals the session's,
                // ignoring case, or that has no level; && binds tighter than ||, so these are two
                // alternatives. Without a match the 10,000 and 5,000,000 defaults and a zero fee
                // remain.
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee fee : ApiConstants.transactionFees) {
                        Log.e("==BANKID", fee.getBankId() + "");
                        if (selectedBank.getBankId() == fee.getBankId() && fee.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()) ||
                                fee.getWalletLevel() == null && selectedBank.getBankId() == fee.getBankId()) {
                            // A failing getter leaves the later values as they were; the loop
                            // still stops at this entry.
                            try {
                                minConnectedAmount = fee.getMinCashInPerTrans();
                                maxConnectedAmount = fee.getMaxCashInPerTrans();
                                cashInFee = fee.getCashInFee();
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                }

                try {


                    newestRadio.setChecked(false);
                    connectedRadio.setChecked(true);
                    isBankConnected = true;
                    connectedBank = new WalletBankCustom();
                    connectedBank = selectedBank;
                    bankConnectedName.setText(connectedBank.getCode());
                    // A zero fee shows the free label in green; any other value shows the number
                    // followed by the percentage text in gray, e.g. 1.5 prints as 1.5%.
                    if (cashInFee == 0) {
                        connectedFeeText.setText("Miễn phí");
                        connectedFeeText.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        connectedFeeText.setText(cashInFee + "% giá trị giao dịch");
                        connectedFeeText.setTextColor(getResources().getColor(R.color.colorTextGray));

                    }

                    // Glide loads the logo from a path built from the bank code and shows the
                    // placeholder until it arrives.
                    String urlLogo = "https://pay.example/img_app/thumbnail_bank/" + selectedBank.getCode() + ".png";
                    Glide.with(getActivity()).load(urlLogo)
                            .placeholder(R.drawable.icon_bank_noname)
                            .centerCrop().fitCenter().into(bankConnectedImage);

                    // The picker row is hidden once a connected bank is shown.
                    bankListLayout.setVisibility(View.GONE);
                    minTransText.setText("Mức nạp tối thiểu " + amountFormat.format(minConnectedAmount) + "đ");

                } catch (Exception e) {
                    // Any failure while filling the row falls back to the note and treats the bank
                    // as not connected.
                    isBankConnected = false;
                    bankConnectedLayout.setVisibility(View.GONE);
                    noteText.setVisibility(View.VISIBLE);
                }


                try {
                    // The recent bank is stored as id|code; when its id equals the connected
                    // bank's, its row is hidden as a duplicate.
                    if (savedBankStore != null && savedBankStore.getRecentBank() != null) {
                        String recentBank = savedBankStore.getRecentBank();
                        if (!recentBank.equalsIgnoreCase("")) {
                            bankId = Long.parseLong((savedBankStore.getRecentBank().split("\\|"))[0]);
                            if (bankId == selectedBank.getBankId()) {
                                bankNewestLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Exception e) {

                }
            } else {
                // With no bank passed in, accounts load in the background. onPostExecute is posted
                // to the main thread, so it runs only after this method returns and after the
                // recent-bank block below.
                new BankLoadTask().execute(new String[0]);
            }

            try {
                // Parses the stored id|code, e.g. 12|ABC gives id 12 and code ABC; a missing part
                // or a non-numeric id throws and hides the recent row.
                if (savedBankStore != null && savedBankStore.getRecentBank() != null && !savedBankStore.getRecentBank().equalsIgnoreCase("")) {
                    String savedBank[] = savedBankStore.getRecentBank().split("\\|");

                    connectedBank = new WalletBankCustom();
                    connectedBank.setBankId(Long.parseLong(savedBank[0]));
                    connectedBank.setCode(savedBank[1]);
                    bankCode = savedBank[1];
                    bankId = Long.parseLong(savedBank[0]);
                    // The recent bank becomes selectedBank only when nothing with a positive id is
                    // selected. On the background-load path selectedBank is still null here, and
                    // onPostExecute replaces it later if accounts load.
                    if (selectedBank == null || selectedBank.getBankId() <= 0) {
                        selectedBank = new WalletBankCustom();
                        selectedBank.setBankId(Long.parseLong(savedBank[0]));
                        selectedBank.setCode(savedBank[1]);
                        newestRadio.setChecked(true);
                    }

                    bankNewestName.setText(savedBank[1]);

                    bankNewestLayout.setVisibility(View.VISIBLE);
                    String urlLogo = "https://pay.example/img_app/thumbnail_bank/" + bankCode + ".png";
                    Glide.with(getActivity()).load(urlLogo)
                            .placeholder(R.drawable.icon_bank_noname)
                            .centerCrop().fitCenter().into(bankNewestImage);

                }
            } catch (Exception e) {
                bankNewestLayout.setVisibility(View.GONE);
            }


            try {
                // The radio buttons' click handling lives in these two listener objects, each
                // given this fragment.
                connectedRadio.setOnClickListener(new WalletSelectClickListener(this));

                newestRadio.setOnClickListener(new BankOptionClickListener(this));

            } catch (Exception e) {

            }


            // Sets the Newest limits and fee labels; it runs after the bank branches, which change
            // only the Connected limits.
            loadFeeInfo();


            if (getArguments() != null) {
                // isOnActivityResult defaults to true; only an explicit false lets bankCode and
                // bankId from the arguments override the bank chosen above through showSavedBank.
                isActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                isProcessingPayment = getArguments().getBoolean("processingPayment", false);
                if (!isActivityResult) {
                    bankCode = getArguments().getString("bankCode");
                    bankId = getArguments().getLong("bankId");

                    if (bankCode != null) {
                        showSavedBank();
                    }
                }

            }
        }

        return rootView;
    }


    // Builds three suggested amounts from the typed digits
    private List<CardValue> getValuesAmount(String amount) {
        List<CardValue> cardValues = new ArrayList<>();
        if (amount != null) {
            amount = amount.trim();
        }

        if (amount == null || amount.length() == 0) {
            return new ArrayList<>();
        }
        amount = amount.replaceAll("[,. ]", "");

        // Capped at 8 digits like the watcher; for 12345678 the million value is 1234567.8, stored
        // as 1234567 in the int field.
        if (amount.length() > 8) {
            amount = amount.substring(0, 8);
        }

        long cardAmount = Long.valueOf(amount);
        double cardTenThousand = ((10000L * cardAmount) / Math.pow(10, amount.length() - 1));
        double cardHundredThousand = ((100000L * cardAmount) / Math.pow(10, amount.length() - 1));
        double cardMillion = ((cardAmount * 1000000L) / Math.pow(10, amount.length() - 1));

        CardValue card = new CardValue();
        // Each value is set as an int and a double. The first two go through addCardValue, whose
        // return value is the card filled next, and the last is added directly, so the list runs
        // in ascending order.
        PaymentHelper.setCardValue(card, (int) cardTenThousand, cardTenThousand);
        card = PaymentHelper.addCardValue(cardValues, card);
        PaymentHelper.setCardValue(card, (int) cardHundredThousand, cardHundredThousand);
        card = PaymentHelper.addCardValue(cardValues, card);
        PaymentHelper.setCardValue(card, (int) cardMillion, cardMillion);
        cardValues.add(card);

        return cardValues;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 1, used by both bank pickers and by the second special-cased bank's
        // web activity. Wallet id and key are read again from SessionManager before the result
        // code is checked.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (1): {
                this.walletId = "" + SessionManager.getInstance(getActivity()).getWalletId();
                this.walletKey = SessionManager.getInstance(getActivity()).getWalletKey();
                if (resultCode == Activity.RESULT_OK) {
                    // A failure in any of these reads leaves the fields assigned before it, skips
                    // the rest and shows nothing.
                    try {
                        this.bankCode = (String) data.getExtras().getSerializable("bankCode");
                        this.bankId = (Long) data.getExtras().getSerializable("bankId");
                        this.isProcessingPayment = (Boolean) data.getExtras().getSerializable("bankId");

                    } catch (Exception e) {

                    }
                    // Only a non-empty code refreshes the Newest fees and switches the screen to
                    // that bank.
                    if (bankCode != null && !"".equalsIgnoreCase(bankCode)) {
                        loadFeeInfo();
                        showSavedBank();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the walletBankConnected argument read here decides whether
        // accounts are loaded in the background there.
        super.onCreate(savedInstanceState);

        SessionManager.getInstance(getActivity()).getWalletAccount();
        SessionManager.getInstance(getActivity()).getUserInfo();
        this.balance = SessionManager.getInstance(getActivity()).getBalance();

        savedBankStore = new WalletPrefs(getContext());
        walletId = "" + SessionManager.getInstance(getActivity()).getWalletId();
        walletKey = SessionManager.getInstance(getActivity()).getWalletKey();


        if (getArguments() != null) {

            try {
                if (getArguments() != null) {
                    // A missing key leaves selectedBank null; a value of another type is swallowed
                    // and also leaves it null.
                    selectedBank = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                }
            } catch (Exception e) {

            }
        }


    }


    /**
     * Raw AsyncTask: doInBackground returns the account list or null, and onPostExecute casts it
     * back. hasError and the fragment's errorCode are written in the background and read in
     * onPostExecute, where AsyncTask makes those writes visible on the main thread.
     */
    public class BankLoadTask extends AsyncTask {
        public boolean hasError = false;
        public LoadingDialog loadingDialog;

        public BankLoadTask() {
            // The dialog is built when the task is created on the main thread; onPreExecute shows
            // it and onPostExecute or onCancelled dismisses it.
            loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public Object doInBackground(Object[] objects) {

            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();

            ListWalletBankCustom list = null;
            try {
                // Any exception from the query is swallowed and handled like an empty result, so
                // hasError stays false.
                list = walletBankCustomService.queryBankAccounts(SessionManager.getInstance(getActivity()).getWalletId(), 0l, "", 3);
            } catch (Exception e) {

            }
            if (list != null) {
                // Codes 112, 111 and 900 set hasError, store the code on the fragment and return
                // null; any other code still returns the list.
                if (list.getErrorCode() != null && (list.getErrorCode().equalsIgnoreCase("112") || list.getErrorCode().equalsIgnoreCase("111") || list.getErrorCode().equalsIgnoreCase("900"))) {
                    hasError = true;

                    errorCode = list.getErrorCode();

                    return null;
                }
                return list.getListWalletBankAccount();
            }

            return null;
        }

        @Override
        public void onCancelled() {
            this.loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object data) {
            List<WalletBankCustom> list = (List<WalletBankCustom>) data;

            this.loadingDialog.dismiss();

            // With accounts, the first one becomes both selectedBank and connectedBank, and its
            // limits come from the same fee lookup used for a bank passed in arguments.
            if (list != null && list.size() > 0) {

                bankConnectedLayout.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                selectedBank = list.get(0);

                double cashInFee = 0;
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee fee : ApiConstants.transactionFees) {
                        Log.e("==BANKID", fee.getBankId() + "");
                        // First entry for this bank whose wallet level matches the session's
                        // ignoring case, or has none, wins; without a match the current Connected
                        // limits stay.
                        if (selectedBank.getBankId() == fee.getBankId() && fee.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()) ||
                                fee.getWalletLevel() == null && selectedBank.getBankId() == fee.getBankId()) {
                            try {
                                minConnectedAmount = fee.getMinCashInPerTrans();
                                maxConnectedAmount = fee.getMaxCashInPerTrans();
                                cashInFee = fee.getCashInFee();
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                }

                try {

                    newestRadio.setChecked(false);
                    connectedRadio.setChecked(true);
                    isBankConnected = true;
                    connectedBank = new WalletBankCustom();
                    connectedBank = list.get(0);
                    bankConnectedName.setText(list.get(0).getCode());
                    if (cashInFee == 0) {
                        connectedFeeText.setText("Miễn phí");
                        connectedFeeText.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        connectedFeeText.setText(cashInFee + "% giá trị giao dịch");
                        connectedFeeText.setTextColor(getResources().getColor(R.color.colorTextGray));
                    }
                    String urlLogo = "https://pay.example/img_app/thumbnail_bank/" + list.get(0).getCode() + ".png";
                    Glide.with(getActivity()).load(urlLogo)
                            .placeholder(R.drawable.icon_bank_noname)
                            .centerCrop().fitCenter().into(bankConnectedImage);

                    bankListLayout.setVisibility(View.GONE);
                    minTransText.setText("Mức nạp tối thiểu " + amountFormat.format(minConnectedAmount) + "đ");
                } catch (Exception e) {
                    // Any failure while filling the row falls back to the note and marks the bank
                    // as not connected.
                    isBankConnected = false;
                    bankConnectedLayout.setVisibility(View.GONE);
                    noteText.setVisibility(View.VISIBLE);

                }

                try {
                    // The recent row is hidden when its stored id equals the first account's id.
                    if (savedBankStore != null && savedBankStore.getRecentBank() != null && !savedBankStore.getRecentBank().equalsIgnoreCase("")) {
                        String savedBank[] = savedBankStore.getRecentBank().split("\\|");
                        bankId = Long.parseLong(savedBank[0]);
                        if (bankId == selectedBank.getBankId()) {
                            bankNewestLayout.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                }

            } else {
                // Without accounts the screen keeps whatever the recent-bank block set; only the
                // listed error codes log the session out and pass the code to
                // Utility.handleErrorCode.
                isBankConnected = false;

                if (hasError) {
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);

                    Utility.handleErrorCode(getActivity(), errorCode);
                }

            }


        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

    }

    @Override
    public void onResume() {
        // Refreshes balance, prefs and wallet id and key on each resume, e.g. after returning from
        // a picker. The intro image here also requires isWalletActivated. Any exception skips the
        // rest without notice.
        super.onResume();
        try {
            SessionManager.getInstance(getActivity()).getWalletAccount();
            SessionManager.getInstance(getActivity()).getUserInfo();
            this.balance = SessionManager.getInstance(getActivity()).getBalance();

            try {
                sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
            } catch (Exception e) {
                sumAmountText.setText("");
            }


            savedBankStore = new WalletPrefs(getContext());
            walletId = "" + SessionManager.getInstance(getActivity()).getWalletId();
            walletKey = SessionManager.getInstance(getActivity()).getWalletKey();
            if ((walletKey != null && !"".equalsIgnoreCase(walletKey)
                    && SessionManager.getInstance(getActivity()).isWalletActivated() && walletId != null && !"".equalsIgnoreCase(walletId)
            )) {
                introImage.setVisibility(View.VISIBLE);
            } else {
                introImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Switches the screen to the Newest option for bankCode and bankId: it checks that radio and
     * clears isBankConnected, so continue reaches the detail screen as not connected. It also
     * replaces selectedBank with a bank holding only id and code. A null bankCode does nothing.
     */
    public final void showSavedBank() {
        if (bankCode != null) {
            bankNewestLayout.setVisibility(View.VISIBLE);
            bankNewestName.setText(bankCode);
            newestRadio.setChecked(true);
            connectedRadio.setChecked(false);
            isBankConnected = false;
            // The logo path is built the same way as for the connected row, with the placeholder
            // until it loads.
            String urlLogo = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("https://pay.example/img_app/thumbnail_bank/"), bankCode, ".png");
            Glide.with(getActivity()).load(urlLogo)
                    .placeholder(R.drawable.icon_bank_noname)
                    .centerCrop().fitCenter().into(bankNewestImage);

            selectedBank = new WalletBankCustom();
            selectedBank.setBankId(bankId);
            selectedBank.setCode(bankCode);


            // Restyles the button because the active minimum may change with the radio.
            updateContinueButton();
        }
    }

    /**
     * Changes only the background; clicks still reach the handler, which revalidates. The enabled
     * look needs non-empty text, a selectedBank and an amount at or above the checked option's
     * minimum, e.g. 9,500 against 10,000 looks disabled and 10,000 looks enabled. The maximum is
     * not checked here.
     */
    public final void updateContinueButton() {
        if (!PaymentHelper.isEditTextEmpty(amountInput) && selectedBank != null) {
            String amount = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
            // The 8-digit cap keeps parseInt within int range, at most 99,999,999.
            if (amount.length() > 8) {
                amount = amount.substring(0, 8);
            }

            if (Integer.parseInt(amount) >= minConnectedAmount && connectedRadio.isChecked()
                    || Integer.parseInt(amount) >= minNewestAmount && newestRadio.isChecked()) {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } else {
                continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            }
        } else {
            continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Finds the first entry for bank id 165 whose wallet level matches the session's or is null,
     * takes its limits for the Newest option and fills both fee labels from its without-link fees.
     * Without a match the Newest limits and labels keep their values; any exception ends the
     * lookup silently.
     */
    public final void loadFeeInfo() {
        try {
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {

                for (TransactionFee fee : ApiConstants.transactionFees) {
                    Log.e("==BANKID", fee.getBankId() + "");
                    if (165 == fee.getBankId() && fee.getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null && fee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getActivity()).getWalletLevel()) ||
                            fee.getWalletLevel() == null && 165 == fee.getBankId()) {
                        minNewestAmount = fee.getMinCashInPerTrans();
                        maxNewestAmount = fee.getMaxCashInPerTrans();

                        // With both fee parts zero, both labels show the free text in green.
                        // Otherwise the fixed part is grouped and the percentage appended in gray,
                        // e.g. a fixed part of 3300 shows as 3,300.
                        if (fee.getExtraCashInFeeWithoutLink() == 0 && fee.getCashInFeeWithoutLink() == 0) {
                            otherFeeText.setText("Miễn phí");
                            feeText.setText("Miễn phí");
                            feeText.setTextColor(getResources().getColor(R.color.green));
                            otherFeeText.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            otherFeeText.setText("Phí: " + amountFormat.format(fee.getExtraCashInFeeWithoutLink()) + " + " + fee.getCashInFeeWithoutLink() + "%");
                            feeText.setText("Phí: " + amountFormat.format(fee.getExtraCashInFeeWithoutLink()) + " + " + fee.getCashInFeeWithoutLink() + "%");
                            feeText.setTextColor(getResources().getColor(R.color.colorTextGray));
                            otherFeeText.setTextColor(getResources().getColor(R.color.colorTextGray));
                        }

                        break;
                    }
                }
            }


        } catch (Exception e) {

        }
    }
}
