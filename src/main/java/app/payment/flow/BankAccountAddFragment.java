/*
 * Fragment that collects a bank card or account's details from a set of server-described input
 * fields, then links that account to the user's wallet through a chain of AsyncTasks. onCreateView
 * binds each Input to a numbered view slot and sorts it by hint into a number, name, expiry or ID
 * role, storing the slot in the matching index field. The text watchers and refreshContinueButton
 * use those indexes to decide when the continue button is usable. A click validates the fields and
 * starts CheckExistingAccountTask, which leads to AddBankAccountTask or ConnectBankTask, and from
 * there to FindWalletAccountTask and VerifyBankAccountTask. The chain ends by opening a web view,
 * OTP screen or account list, or by showing an error dialog, with session-expiry codes logging the
 * user out. The loading dialog is shown by the first tasks and left up while later tasks run, so
 * the branches that end the chain are the ones that dismiss it.
 */
package app.payment.flow;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Result;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import wallet.api.WalletBankCustomService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class BankAccountAddFragment extends Fragment {

    /**
     * Field descriptions from the "listInput" argument. Their count sizes the three view arrays
     * below, and slot i of each array belongs to inputs[i].
     */
    public Input[] inputs;
    public LinearLayout[] inputLayouts;
    public EditText[] inputFields;
    /**
     * Error label under each field. Watchers hide it on edit, and the click and focus handlers set
     * its text and show it.
     */
    public CustomTextView[] inputErrorViews;
    /**
     * Set by FindWalletAccountTask to the last non-empty account list it received.
     */
    public List<WalletBankCustom> walletBanks;

    /**
     * Read from the "cardType" argument. Every task maps it to the server's account type by
     * swapping 1 and 2 and passing any other value through, so cardType 2 is sent as account type
     * 1 and cardType 3 stays 3.
     */
    public int cardType;
    public Button continueButton;
    public LoadingDialog loadingDialog;
    public TextView noteText, agreementText;
    /**
     * Non-null while an add request runs. The click handler does nothing while it is set, and the
     * task's onPostExecute and onCancelled set it back to null.
     */
    public AddBankAccountTask addTask = null;
    /**
     * Slot of each role within inputs, set in onCreateView from the field hints. -1 means the form
     * has no field for that role, and readers test for -1 before indexing the arrays. When two
     * fields match one role, the later slot wins, because the loop assigns on every match.
     */
    public int cardNumberIndex = -1, cardNameIndex = -1, expireDateIndex = -1, idNumberIndex = -1;
    /**
     * Read from the "bank" argument. Its code selects the length and prefix rules, the logo, the
     * note, and which branch the tasks take after a successful call.
     */
    public TempBankObject bank;
    public VerifyBankAccountTask verifyTask = null;
    public RegisterOnlinePaymentTask registerTask = null;
    public FindWalletAccountTask findTask = null;
    /**
     * Card or account text captured on click and trimmed before the chain starts.
     * AddBankAccountTask sends it to the server, and FindWalletAccountTask picks the returned
     * account whose card number equals it.
     */
    public String cardNumber = "";
    /**
     * Set by charFilter when an insertion held anything other than ASCII letters and digits. The
     * account-number and ID watchers read it, reset it, and clear the whole field in that case.
     * Both fields share this one flag.
     */
    public boolean invalidCharTyped = false;
    /**
     * Outcome of the per-hint check in refreshContinueButton. It persists between calls, so a call
     * whose hint or bank code matches no rule leaves the previous outcome in place.
     */
    public boolean inputValid = false;
    /**
     * Written on the background thread by the two query tasks when the server answers with a
     * session-expiry code, then handed to the expiry dialog in their onPostExecute.
     */
    public String errorCode = "";
    public ConnectBankTask connectTask = null;
    /**
     * ID text captured on click. VerifyBankAccountTask sends it as the ID number, falling back to
     * the session's ID number when it is null or empty.
     */
    public String accountHolder = "";
    /**
     * Read from the "processingPayment" argument and forwarded to every screen opened. When it is
     * false, the web-view and account-list screens are opened with startActivity and the method
     * returns. When it is true, and always for the OTP screen, they are opened for result with
     * request code 1, which onActivityResult handles.
     */
    public boolean processingPayment = false;

    /**
     * Installed on the name field together with AllCaps. It keeps only the characters that
     * Utility.isLetterOrSpace accepts.
     */
    public final InputFilter alphaNumericFilter = new CharFilter();


    /**
     * Shared by the account, login and id fields. An empty source passes, so deletions work. The
     * pattern tests the whole inserted text, so pasting "AB-1" fails as a unit. On failure it sets
     * invalidCharTyped and returns only the letters and digits of the insertion.
     * Returning null keeps the insertion as typed.
     */
    public InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString()) && !PaymentHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
                invalidCharTyped = true;
                // Example: typing "A-1" into an account-number field puts "A1" into the field and
                // leaves the flag true. The watcher that runs next then clears the field, so a
                // single bad character empties the whole value.
                return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
            } else {
                invalidCharTyped = false;
            }
            return null;
        }
    };

    public BankAccountAddFragment() {
        new HashMap<>();
    }

    // Enables the continue button only when the required fields hold valid input.
    public static void refreshContinueButton(BankAccountAddFragment bankAccountAddFragment) {
        // Step one: the number and name fields must both exist and hold text. If either fails, the
        // button is disabled and no other rule is looked at.
        if (bankAccountAddFragment.cardNumberIndex == -1 || PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex]) || bankAccountAddFragment.cardNameIndex == -1 ||  PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNameIndex])) {
            bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            bankAccountAddFragment.continueButton.setClickable(false);
        } else {
            // For the two bank codes tested here, only the expiry field is checked beyond step
            // one. For the second of them, the expiry must also be exactly five characters and
            // contain a slash, the MM/YY shape. Without that, the button stays disabled.
            if (bankAccountAddFragment.bank.getBank().getCode() != null && (PaymentHelper.bankCodeMatchesIgnoreCase(bankAccountAddFragment.bank, "VIETINBANK") || PaymentHelper.bankCodeMatchesIgnoreCase(bankAccountAddFragment.bank, "MB"))) {
                if (bankAccountAddFragment.expireDateIndex == -1 || PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.expireDateIndex]) || (PaymentHelper.bankCodeMatchesIgnoreCase(bankAccountAddFragment.bank, "MB") && (PaymentHelper.getEditTextLength(bankAccountAddFragment.inputFields[bankAccountAddFragment.expireDateIndex]) != 5
                        || !bankAccountAddFragment.inputFields[bankAccountAddFragment.expireDateIndex].getText().toString().contains("/")))
                ) {
                    bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    bankAccountAddFragment.continueButton.setClickable(false);
                } else {
                    bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    bankAccountAddFragment.continueButton.setClickable(true);
                }
            } else {
                // Which rule applies depends on the hint of the number field. With a card hint,
                // the listed bank codes need exactly 16 characters, or 19 for VIB.
                if (PaymentHelper.hintMatches(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex], "Số thẻ")) {
                    // The first switch maps the bank code to a case number, where 65535 stands for
                    // a code no case uses. The second switch applies one length test to all eight
                    // cases, and case 5 is the code that needs 19 characters. A code outside the
                    // list matches no case, so inputValid is not updated here.
                    String code = bankAccountAddFragment.bank.getBank().getCode();
                    char c = 65535;
                    switch (code) {
                        case "SEABANK":
                            c = 0;
                            break;
                        case "SACOMBANK":
                            c = 1;
                            break;
                        case "MB":
                            c = 2;
                            break;
                        case "SCB":
                            c = 3;
                            break;
                        case "SHB":
                            c = 4;
                            break;
                        case "VIB":
                            c = 5;
                            break;
                        case "BIDV":
                            c = 6;
                            break;
                        case "VIETINBANK":
                            c = 7;
                            break;
                    }
                    switch (c) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            if (bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex].getText().length() == (c == 5 ? 19 : 16)) {
                                bankAccountAddFragment.inputValid = true;
                                break;
                            } else {
                                bankAccountAddFragment.inputValid = false;
                                break;
                            }
                    }
                } else if (PaymentHelper.hintMatches(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex], "Số tài khoản")) {
                    String code2 = bankAccountAddFragment.bank.getBank().getCode();
                    char c2 = 65535;
                    switch (code2) {
                        case "SEABANK":
                            c2 = 0;
                            break;
                        case "MSB":
                            c2 = 1;
                            break;
                        case "SCB":
                            c2 = 2;
                            break;
                        case "SHB":
                            c2 = 3;
                            break;
                        case "VIB":
                            c2 = 4;
                            break;
                        case "BIDV":
                            c2 = 5;
                            break;
                        case "VIETCOMBANK":
                            c2 = 6;
                            break;
                        case "VIETBANK":
                            c2 = 7;
                            break;
                    }
                    switch (c2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            if (!PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex])) {
                                bankAccountAddFragment.inputValid = true;
                                break;
                            } else {
                                bankAccountAddFragment.inputValid = false;
                                break;
                            }
                    }
                } else if (PaymentHelper.hintMatches(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex], "Tên đăng nhập")) {
                    if (PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.cardNumberIndex])) {
                        bankAccountAddFragment.inputValid = false;
                    } else {
                        bankAccountAddFragment.inputValid = true;
                    }
                }
                // The button state follows inputValid. A hint that matched none of the three
                // branches leaves inputValid as it was before this call.
                if (!bankAccountAddFragment.inputValid) {
                    bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    bankAccountAddFragment.continueButton.setClickable(false);
                } else {
                    bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    bankAccountAddFragment.continueButton.setClickable(true);
                }
            }
            // The ID check runs after all the rules above. When an ID field exists, its result
            // alone sets the final button state, even after a disable above. Without an ID field,
            // the state set above stands.
            if (bankAccountAddFragment.idNumberIndex == -1) {
                return;
            }
            // An ID shorter than 8 characters disables the button. The field's length filter caps
            // input at 12, so IDs of 8 to 12 characters enable it. For example, 7 characters
            // disable and 9 enable.
            if (PaymentHelper.isEditTextEmpty(bankAccountAddFragment.inputFields[bankAccountAddFragment.idNumberIndex]) || PaymentHelper.getEditTextLength(bankAccountAddFragment.inputFields[bankAccountAddFragment.idNumberIndex]) < 8) {
                bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                bankAccountAddFragment.continueButton.setClickable(false);
                return;
            }
            bankAccountAddFragment.continueButton.setBackground(bankAccountAddFragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            bankAccountAddFragment.continueButton.setClickable(true);
            return;
        }
    }

    /**
     * Runs on every edit of the number field. It empties account-number input that holds other
     * than letters and digits, hides the field's error label, and re-evaluates the button.
     */
    public TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (cardNumberIndex == -1) {
                return;
            }
            // Only fields with the account-number hint are cleaned. Card-number fields have a
            // numeric input type, and login fields keep what charFilter lets through.
            if (PaymentHelper.hintMatches(BankAccountAddFragment.this.inputFields[cardNumberIndex], "Số tài khoản")) {
                if (invalidCharTyped) {
                    invalidCharTyped = false;
                    // Clearing re-enters afterTextChanged with empty text. That pass matches
                    // neither check, so it hides the label and calls refreshContinueButton, and
                    // returning here skips nothing.
                    BankAccountAddFragment.this.inputFields[cardNumberIndex].setText("");
                    return;
                } else if (!TextUtils.isEmpty(s.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
                    BankAccountAddFragment.this.inputFields[cardNumberIndex].setText("");
                    return;
                }
            }
            if (cardNumberIndex != -1 && BankAccountAddFragment.this.inputErrorViews[cardNumberIndex].isShown()) {
                BankAccountAddFragment.this.inputErrorViews[cardNumberIndex].setVisibility(View.GONE);
            }
            refreshContinueButton(BankAccountAddFragment.this);
        }
    };

    /**
     * Hides the name error on edit and re-evaluates the button. The session-name prefill in
     * onCreateView also triggers it, because this watcher is attached before setText.
     */
    public TextWatcher cardNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (cardNameIndex == -1) {
                return;
            }
            if (cardNameIndex != -1 && BankAccountAddFragment.this.inputErrorViews[cardNameIndex].isShown()) {
                BankAccountAddFragment.this.inputErrorViews[cardNameIndex].setVisibility(View.GONE);
            }
            refreshContinueButton(BankAccountAddFragment.this);
        }
    };

    /**
     * Applies the same cleaning as the account-number watcher to fields with either ID hint, then
     * hides the ID error label and re-evaluates the button.
     */
    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (idNumberIndex == -1) {
                return;
            }
            if (PaymentHelper.hintMatches(BankAccountAddFragment.this.inputFields[idNumberIndex], "cmnd/HC/CCCD") || PaymentHelper.hintMatches(BankAccountAddFragment.this.inputFields[idNumberIndex], "Số cmnd/HC/CCCD")) {
                if (invalidCharTyped) {
                    invalidCharTyped = false;
                    BankAccountAddFragment.this.inputFields[idNumberIndex].setText("");
                    return;
                } else if (!TextUtils.isEmpty(s.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
                    BankAccountAddFragment.this.inputFields[idNumberIndex].setText("");
                    return;
                }
            }
            if (idNumberIndex != -1 && BankAccountAddFragment.this.inputErrorViews[idNumberIndex].isShown()) {
                BankAccountAddFragment.this.inputErrorViews[idNumberIndex].setVisibility(View.GONE);
            }
            refreshContinueButton(BankAccountAddFragment.this);
        }
    };

    /**
     * No format check happens here. refreshContinueButton and the click handler judge whether the
     * value has the five-character MM/YY shape.
     */
    public TextWatcher expireDateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (expireDateIndex == -1) {
                return;
            }
            if (expireDateIndex != -1 && BankAccountAddFragment.this.inputErrorViews[expireDateIndex].isShown()) {
                BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setVisibility(View.GONE);
            }
            refreshContinueButton(BankAccountAddFragment.this);
        }
    };

    /**
     * Handles request code 1, which every startActivityForResult in this fragment uses. On
     * RESULT_OK it opens the account list with the returned result, the connected account and the
     * current field values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Intent listIntent = new Intent(getActivity(), ListBankAccountActivity.class);
            // The result, the account and the processingPayment flag are forwarded only when the
            // finishing screen returned data. The field values and the logo are added either way.
            if (data != null) {
                WalletBankAccountResult result = (WalletBankAccountResult) data.getSerializableExtra("walletBankAccountResult");
                WalletBankCustom connect = (WalletBankCustom) data.getSerializableExtra("walletBankCustom");
                listIntent.putExtra("walletBankAccountResult", result);
                // The account returned under "walletBankCustom" is forwarded under the
                // "listBankAccount" key, and "isConnected" is always true on this path.
                listIntent.putExtra("listBankAccount", connect);
                listIntent.putExtra("isConnected", true);
                listIntent.putExtra("processingPayment", processingPayment);
            }
            if (inputs != null) {
                listIntent.putExtra("inputList", inputs);
            }
            if (cardNumberIndex != -1) {
                listIntent.putExtra("cardId", inputFields[cardNumberIndex].getText().toString());
            }
            if (cardNameIndex != -1) {
                listIntent.putExtra("cardName", inputFields[cardNameIndex].getText().toString());
            }
            if (expireDateIndex != -1) {
                listIntent.putExtra("expireDate", inputFields[expireDateIndex].getText().toString());
            }
            if (bank.getBank().getLogo() != null) {
                listIntent.putExtra("logo", bank.getBank().getLogo());
            }
            // Outside payment processing, the list screen starts in a new task and clears the old
            // one, so back does not return to this form.
            if (!processingPayment) {
                listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(listIntent);
        }
    }

    /**
     * First task after a valid click. It asks the server which accounts the wallet already holds
     * for this bank, then adds a new account when the list is empty or reconnects the first
     * existing one when it is not.
     */
    public class CheckExistingAccountTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final BankAccountAddFragment outer = BankAccountAddFragment.this;
        public String accountName;
        public TempBankObject bank;
        public String issueDate;
        public boolean hasError = false;

        public CheckExistingAccountTask(TempBankObject bank, String accountName, String issueDate) {
            this.bank = bank;
            this.accountName = accountName;
            this.issueDate = issueDate;
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> exitingBankAccountList = null;
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            // When bank is null, an empty bank id is sent.
            ListWalletBankCustom listWalletBank = walletBankService.queryBankAccounts(SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getWalletId(), 0L, bank == null ? "" : "" + bank.getBank().getId(), -99);
            if (listWalletBank != null) {
                // Codes 112, 111 and 900 are treated throughout this fragment as an expired
                // session. The code is recorded in errorCode and no list is returned.
                if (listWalletBank.getErrorCode().equalsIgnoreCase("112") || listWalletBank.getErrorCode().equalsIgnoreCase("111") || listWalletBank.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    errorCode = listWalletBank.getErrorCode();
                } else {
                    exitingBankAccountList = listWalletBank.getListWalletBankAccount();
                }
            }
            return exitingBankAccountList;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(final List<WalletBankCustom> walletBanks) {
            loadingDialog.dismiss();
            // There are three outcomes. An empty list adds a new account. A null list, from a
            // failed call or a session error, stops the chain and shows the expiry dialog only
            // when hasError is set. A non-empty list reconnects its first entry.
            if (walletBanks == null || walletBanks.size() <= 0) {
                loadingDialog.dismiss();
                if (walletBanks != null && walletBanks.size() == 0) {
                    // Branch and area are sent empty, and the raw expiry text from the form is
                    // passed as the issue date.
                    addTask = new AddBankAccountTask("" + bank.getBank().getId(), accountName, cardNumber, "", "", issueDate);
                    addTask.execute();
                    return;
                } else {
                    if (hasError) {
                        SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(BankAccountAddFragment.this.getActivity(), errorCode);
                        return;
                    }
                    // A plain failure ends with no dialog. The button was made unclickable on
                    // click, and it becomes usable again on the next edit or onResume.
                    return;
                }
            }
            // The first returned account is reused. The entered number, the name (as both account
            // name and owner name) and the issue date overwrite its fields before ConnectBankTask
            // sends it as an edit.
            walletBanks.get(0).setCardNumber(cardNumber);
            walletBanks.get(0).setAccountName(accountName);
            walletBanks.get(0).setOwnerName(accountName);
            walletBanks.get(0).setIssueDate(issueDate);
            try {
                if (cardType == 2) {
                    walletBanks.get(0).setAccountType(1);
                } else if (cardType == 1) {
                    walletBanks.get(0).setAccountType(2);
                } else {
                    walletBanks.get(0).setAccountType(cardType);
                }
            } catch (Exception e) {
            }
            connectTask = new ConnectBankTask(walletBanks.get(0));
            connectTask.execute();
        }

        @Override
        public void onCancelled() {
            findTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a new wallet-bank record from the entered values. The reply decides between a
     * web-view link, a lookup of the created record, a rename through ConnectBankTask, or direct
     * verification.
     */
    public class AddBankAccountTask extends AsyncTask<String, Void, Result> {
        public final BankAccountAddFragment outer = BankAccountAddFragment.this;
        public final String accountName;
        public final String bankId;
        public final String branch;
        public final String area;
        public final String cardNumber;
        public final String issueDate;

        public AddBankAccountTask(String id, String accountName, String number, String branch, String area, String issueDate) {
            this.bankId = id;
            cardNumber = number;
            this.branch = branch;
            this.area = area;
            this.issueDate = issueDate;
            this.accountName = accountName;
        }

        @Override
        public Result doInBackground(String... params) {
            WalletBankCustom wallet = new WalletBankCustom();
            wallet.setBankId(Integer.parseInt(bankId));
            wallet.setAccountName(accountName);
            wallet.setWalletId(SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getWalletId());
            try {
                if (cardType == 2) {
                    wallet.setAccountType(1);
                } else if (cardType == 1) {
                    wallet.setAccountType(2);
                } else {
                    wallet.setAccountType(cardType);
                }
            } catch (Exception e) {
            }
            // Additional info is always sent empty. The owner name repeats the account name, and
            // the issue date carries whatever the caller passed.
            wallet.setAdditionalInfo("");
            wallet.setBranch(branch);
            wallet.setArea(area);
            wallet.setCardNumber(cardNumber);
            wallet.setOwnerName(accountName);
            wallet.setIssueDate(issueDate);
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            return walletBankService.addBankAccount(wallet);
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Result result) {
            Intent intent;
            addTask = null;
            if (result != null) {
                // Code "00" means the record was created. For the one bank code checked next, the
                // user goes to a web view at the bank's mapping URL. Any other code has the new
                // record looked up by FindWalletAccountTask, with the loading dialog still up.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETCOMBANK")) {
                        loadingDialog.dismiss();
                        String urlRedirect = bank.getBank().getUrlMapping();
                        if (bank.getBank().getLinkType() == 1) {
                            urlRedirect = bank.getBank().getUrlMapping();
                        }
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", urlRedirect);
                        intent.putExtra("processingPayment", processingPayment);
                        // Outside payment processing, the web view is started plainly. Otherwise
                        // control falls past this block to the startActivityForResult at the end
                        // of the method.
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else {
                        findTask = new FindWalletAccountTask(bank);
                        findTask.execute();
                        return;
                    }
                } else if (!result.getErrorCode().equals("75") || result.getWalletBankAccount() == null) {
                    loadingDialog.dismiss();
                    // Session-expiry codes mark the session logged out and show the expiry dialog
                    // in place of the error message.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(BankAccountAddFragment.this.getActivity(), result.getErrorCode());
                        return;
                    }
                    final MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                    String buttonTextContent = "Bỏ qua";
                    if (messageDialog.button != null) {
                        messageDialog.button.setText(buttonTextContent);
                        messageDialog.button.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle( getString(R.string.phone_ban_dialog_title));
                    // The message is looked up in ApiConstants.mainMessages by error code, with a
                    // fixed busy message when the code has no entry.
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    }));
                    messageDialog.show();
                    return;
                } else {
                    // Code "75" comes back with an existing account. If its stored name differs
                    // from the entered one, the name and type are updated through ConnectBankTask.
                    // If it matches, the flow goes to the web view or straight to verification.
                    boolean isExist = result.getWalletBankAccount().getAccountName().equals(accountName);
                    if (!isExist) {
                        result.getWalletBankAccount().setOwnerName(accountName);
                        result.getWalletBankAccount().setAccountName(accountName);
                        try {
                            if (cardType == 2) {
                                result.getWalletBankAccount().setAccountType(1);
                            } else {
                                if (cardType == 1) {
                                    result.getWalletBankAccount().setAccountType(2);
                                } else {
                                    result.getWalletBankAccount().setAccountType(cardType);
                                }
                            }
                        } catch (Exception e) {
                        }
                        connectTask = new ConnectBankTask(result.getWalletBankAccount());
                        connectTask.execute();
                        return;
                    } else if (PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETCOMBANK")) {
                        loadingDialog.dismiss();

                        String urlRedirect = bank.getBank().getUrlMapping();
                        if (bank.getBank().getLinkType() == 1) {
                            urlRedirect = bank.getBank().getUrlMapping();
                        }
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", urlRedirect);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else {
                        // Before verification, the account gets the bank code as both its code and
                        // name, the name field's text as owner and account name, and an issue date
                        // built from the expiry field.
                        result.getWalletBankAccount().setCode(bank.getBank().getCode());
                        result.getWalletBankAccount().setName(bank.getBank().getCode());
                        if (cardNameIndex != -1) {
                            result.getWalletBankAccount().setOwnerName(inputFields[cardNameIndex].getText().toString());
                            result.getWalletBankAccount().setAccountName(inputFields[cardNameIndex].getText().toString());
                        }
                        if (expireDateIndex != -1) {
                            String expireDate = inputFields[expireDateIndex].getText().toString();
                            // An expiry "MM/YY" splits on "/" into month and year and is rewritten
                            // as "20YY-MM-01". Text without a slash yields one part and leaves the
                            // issue date unchanged.
                            String expire[] = expireDate.split("/", -1);
                            if (expire != null && expire.length >= 2) {
                                result.getWalletBankAccount().setIssueDate(PaymentHelper.newBuilderFrom("20").append(expire[1]).append("-").append(expire[0]).append("-01").toString());
                            }
                        }
                        verifyTask = new VerifyBankAccountTask(result.getWalletBankAccount());
                        verifyTask.execute();
                        return;
                    }
                }
            } else {
                // A null result means the call failed outright, so only the generic busy message
                // is shown.
                loadingDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                }));
                messageDialog.show();
                return;
            }
            // Reached only from the two web-view branches while processingPayment is true, so
            // intent is assigned on every path that gets here.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onCancelled() {
            addTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Looks up the wallet's accounts for this bank after a successful add, and verifies the one
     * whose card number equals the entered number. It shows no loading dialog of its own and
     * relies on the one left up by AddBankAccountTask.
     */
    public class FindWalletAccountTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public TempBankObject bank;
        public boolean hasError = false;

        public FindWalletAccountTask(TempBankObject bb) {
            bank = bb;
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> accountList = null;
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            // Uses the same query and the same session-error handling as CheckExistingAccountTask.
            ListWalletBankCustom listWalletBank = walletBankService.queryBankAccounts(SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getWalletId(), 0L, bank == null ? "" : "" + bank.getBank().getId(), -99);
            if (listWalletBank != null) {
                if (listWalletBank.getErrorCode().equalsIgnoreCase("112") || listWalletBank.getErrorCode().equalsIgnoreCase("111") || listWalletBank.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    errorCode = listWalletBank.getErrorCode();
                } else {
                    accountList = listWalletBank.getListWalletBankAccount();
                }
            }
            return accountList;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(final List<WalletBankCustom> accountList) {
            if (accountList != null && accountList.size() > 0) {
                walletBanks = accountList;
                int bankIndex = -1;
                // The first account whose card number equals cardNumber is verified. When none
                // matches, the loading dialog is dismissed and an account-not-found message is
                // shown.
                for (int i = 0; i < accountList.size(); i++) {
                    if (cardNumber != "" && accountList.get(i).getCardNumber().equals(cardNumber)) {
                        bankIndex = i;
                        break;
                    }
                }
                if (bankIndex != -1) {
                    verifyTask = new VerifyBankAccountTask(accountList.get(bankIndex));
                    verifyTask.execute();
                } else {
                    loadingDialog.dismiss();
                    MessageDialog confirmDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                    confirmDialog.setButtonText(getString(R.string.dialog_ok_button));
                    confirmDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    confirmDialog.setMessage("Tài khoản ngân hàng không tồn tại.");

                    confirmDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(confirmDialog, () -> {
                    }));
                    confirmDialog.show();
                    return;
                }
            } else {
                // An empty or null list dismisses the loading dialog. Only a session error shows a
                // dialog, and other failures end with no message.
                loadingDialog.dismiss();
                if (hasError) {
                    SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(BankAccountAddFragment.this.getActivity(), errorCode);
                }
            }
        }

        @Override
        public void onCancelled() {
            findTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the account for activation together with the session phone number and an ID number,
     * then routes the user by the next step the server names.
     */
    public class VerifyBankAccountTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public final BankAccountAddFragment outer = BankAccountAddFragment.this;
        public final WalletBankCustom walletAccount;

        public VerifyBankAccountTask(WalletBankCustom walletAccount) {
            this.walletAccount = walletAccount;
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            String idNumber = "";
            WalletBankCustomService service = new WalletBankCustomService();
            try {
                // The ID number comes first from the ID field captured on click, then from the
                // session, and is empty otherwise. An exception keeps whatever was assigned before
                // it.
                if (accountHolder != null && !"".equalsIgnoreCase(accountHolder)) {
                    idNumber = accountHolder;
                } else if (SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getIdNumber() != null) {
                    idNumber = SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getIdNumber();
                }
            } catch (Exception e) {
            }
            return service.activateBankAccount(walletAccount, SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getPhone(), idNumber);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            verifyTask = null;
            Intent intent;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    // On "00" the next step decides the screen. "REDIRECT" opens a web view at the
                    // server's redirect URL. A missing step, or any step other than "CHECK_OTP",
                    // opens the account list. "CHECK_OTP" opens the OTP screen.
                    if (result.getNextStep() != null && "REDIRECT".equalsIgnoreCase(result.getNextStep().toUpperCase())) {
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", result.getRedirectUrl());
                        intent.putExtra("walletBankCustom", walletAccount);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else if (result.getNextStep() == null || !result.getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("walletBankAccountResult", result);
                        intent.putExtra("walletBankCustom", walletAccount);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else {
                        try {
                            // For one bank code, the activation id from the result is copied onto
                            // the account before the account is attached to the OTP intent.
                            // Exceptions here are ignored.
                            if (walletAccount.getCode().equals("VIB")) {
                                if (result.getActiveId() != null) {
                                    walletAccount.setActiveId(result.getActiveId());
                                }
                            }
                        } catch (Exception e) {
                        }
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletAccount);
                        intent.putExtra("processingPayment", processingPayment);
                        // For the seven listed codes, the OTP screen also receives the activation
                        // result and type "NEW". Other codes pass only the phone number, the
                        // account and the flag.
                        if (walletAccount.getCode().equals("VIETBANK") || walletAccount.getCode().equals("SHB")
                                || walletAccount.getCode().equals("MSB") || walletAccount.getCode().equals("MB")
                                || walletAccount.getCode().equals("VIETINBANK")|| walletAccount.getCode().equals("SCB")
                                || walletAccount.getCode().equals("VIB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "NEW");
                        }
                    }
                    // The OTP screen is always opened for result. The web-view and list branches
                    // reach this line only while processingPayment is true.
                    startActivityForResult(intent, 1);
                    return;
                } else if (!result.getErrorCode().equalsIgnoreCase("131") || !PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETINBANK")) {
                    loadingDialog.dismiss();
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(BankAccountAddFragment.this.getActivity(), result.getErrorCode());
                        return;

                    }
                    final MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    }));
                    messageDialog.show();
                    return;
                } else {
                    // Code "131" for that bank shows a two-button dialog offering online
                    // registration. The buttons hand this task to the actions wired below.
                    final TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(BankAccountAddFragment.this.getContext());
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Bạn chưa đăng ký dịch vụ Thanh toán trực tuyến tại Vietinbank. Bạn có thể đến các điểm giao dịch của Vietinbank hoặc ĐĂNG KÝ ONLINE dịch vụ ngay bây giờ.");
                    String buttonNegativeName = "Bỏ qua";
                    if (messageDialog.cancelButton != null) {
                        messageDialog.cancelButton.setText(buttonNegativeName);
                    }
                    String buttonPositiveName = "Đăng ký ngay";
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText(buttonPositiveName);
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    // The two buttons are wired to SkipRegistrationAction and LoadBankAction,
                    // both given this task.
                    messageDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, new SkipRegistrationAction(this)));
                    messageDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, new LoadBankAction(this)));
                    messageDialog.show();
                    return;
                }
            } else {
                // A null result means the call failed, so the loading dialog is dismissed and the
                // generic busy message is shown.
                loadingDialog.dismiss();
                final MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                }));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            verifyTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers the account for online payment using the session user id and two empty strings. It
     * opens the OTP screen when the next step is "CHECK_OTP" and the account list otherwise.
     */
    public class RegisterOnlinePaymentTask extends AsyncTask<String, Void, RegisterPaymentOnlineResponse> {
        public final WalletBankCustom walletAccount;

        public RegisterOnlinePaymentTask(WalletBankCustom walletAccount) {
            this.walletAccount = walletAccount;
        }

        @Override
        public RegisterPaymentOnlineResponse doInBackground(String... params) {
            RegisterPaymentOnlineResponse result;
            WalletBankCustomService service = new WalletBankCustomService();
            result = service.registerPaymentOnline(walletAccount, SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getUserId(), "", "");
            return result;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(RegisterPaymentOnlineResponse result) {
            // The task field and the loading dialog are cleared before any branch runs, so every
            // outcome ends the wait.
            registerTask = null;
            loadingDialog.dismiss();
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent;
                    // The OTP screen receives type "REG_PAYMENT_ONLINE" and the partner
                    // transaction id from the response data. It is always opened for result.
                    if (result.getData() != null && result.getData().getNextStep() != null && result.getData().getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletAccount);
                        intent.putExtra("type", "REG_PAYMENT_ONLINE");
                        intent.putExtra("transactionIdToPartner", result.getData().getTransactionIdToPartner());
                        intent.putExtra("processingPayment", processingPayment);
                    } else {
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("walletBankAccountResult", result);
                        intent.putExtra("walletBankCustom", walletAccount);
                        intent.putExtra("processingPayment", processingPayment);
                        // Outside payment processing, the list screen is started plainly and the
                        // method returns before startActivityForResult.
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    }
                    startActivityForResult(intent, 1);
                } else {
                    MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    }));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                }));
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            registerTask = null;
            loadingDialog.dismiss();
        }
    }


    /**
     * Sends an existing account with edited fields to the server. On success it continues to the
     * web view or to VerifyBankAccountTask, the same way AddBankAccountTask treats a matching
     * account.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, Result> {
        public WalletBankCustom walletAccount;

        public ConnectBankTask(WalletBankCustom walletAccount) {
            this.walletAccount = walletAccount;
        }

        @Override
        public Result doInBackground(String... params) {
            WalletBankCustomService walletBankService = new WalletBankCustomService();
            return walletBankService.editBankAccount(walletAccount);
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Result result) {
            super.onPostExecute(result);
            Intent intent;
            // A result with a null error code is handled like a failed call.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equals("00")) {
                    if (PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETCOMBANK")) {
                        loadingDialog.dismiss();
                        String urlRedirect = bank.getBank().getUrlMapping();
                        if (bank.getBank().getLinkType() == 1) {
                            urlRedirect = bank.getBank().getUrlMapping();
                        }
                        intent = new Intent(BankAccountAddFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", urlRedirect);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else {
                        // Fills the account exactly as the matching-account branch of
                        // AddBankAccountTask does. The expiry text is rewritten to "20YY-MM-01",
                        // and the loading dialog stays up for the verification.
                        walletAccount.setCode(bank.getBank().getCode());
                        walletAccount.setName(bank.getBank().getCode());
                        if (cardNameIndex != -1) {
                            walletAccount.setOwnerName(inputFields[cardNameIndex].getText().toString());
                            walletAccount.setAccountName(inputFields[cardNameIndex].getText().toString());
                        }
                        if (expireDateIndex != -1) {
                            String expireDate = inputFields[expireDateIndex].getText().toString();
                            String expire[] = expireDate.split("/", -1);
                            if (expire != null && expire.length >= 2) {
                                walletAccount.setIssueDate(PaymentHelper.newBuilderFrom("20").append(expire[1]).append("-").append(expire[0]).append("-01").toString());
                            }
                        }
                        verifyTask = new VerifyBankAccountTask(walletAccount);
                        verifyTask.execute();
                        return;
                    }
                    // Reached only from the web-view branch while processingPayment is true.
                    startActivityForResult(intent, 1);
                } else {
                    loadingDialog.dismiss();
                    // Session-expiry codes log out and show the expiry dialog. Any other code
                    // shows the mapped message behind a button labelled "Bỏ qua".
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(BankAccountAddFragment.this.getActivity()).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(BankAccountAddFragment.this.getActivity(), result.getErrorCode());
                        return;
                    } else {
                        final MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                        String buttonTextContent = "Bỏ qua";
                        if (messageDialog.button != null) {
                            messageDialog.button.setText(buttonTextContent);
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                        }));
                        messageDialog.show();
                    }
                }
            } else {
                loadingDialog.dismiss();
                final MessageDialog messageDialog = new MessageDialog(BankAccountAddFragment.this.getActivity());
                String buttonTextContent = "Bỏ qua";
                if (messageDialog.button != null) {
                    messageDialog.button.setText(buttonTextContent);
                    messageDialog.button.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                }));
                messageDialog.show();
            }
        }
    }

    /**
     * Inflates the form and reads the arguments, then wires the continue button. It binds each
     * Input to its numbered view slot with filters, watchers and error texts, and finally sets up
     * the logo, the bank note and the agreement links.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bank_account_add_fragment,
                container, false);

        if (SessionManager.getInstance(getActivity()).getPhone() != null) {
            SessionManager.getInstance(getActivity()).getPhone();
        }

        if (SessionManager.getInstance(getActivity()).getUserId() != null) {
            SessionManager.getInstance(getActivity()).getUserId();
        }

        loadingDialog = new LoadingDialog(getActivity());
        final MessageDialog messageDialog = new MessageDialog(
                BankAccountAddFragment.this.getActivity());
        messageDialog.setTitle(
                getString(R.string.phone_ban_dialog_title));
        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoopListener()));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));


        // Arguments carry the inputs, card type, bank and processingPayment flag. Code further
        // down uses inputs and bank without a null check, so both must be supplied.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inputs = (Input[]) bundle.getSerializable("listInput");
            cardType = bundle.getInt("cardType");
            bank = (TempBankObject) bundle.getSerializable("bank");
            bundle.getString("type");
            processingPayment = getArguments().getBoolean("processingPayment", false);

            Log.e("==ALEX", "" + inputs.length);
        }

        continueButton = (Button) rootView.findViewById(R.id.continue_button);
        // Starts unclickable. onResume makes it clickable, and refreshContinueButton updates it on
        // each edit.
        continueButton.setClickable(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable at once so a second tap cannot start another request chain. It
                // is re-enabled through the watchers or onResume.
                continueButton.setClickable(false);
                // The tap is ignored while an add request is running.
                if (addTask == null) {
                    if (cardNumberIndex != -1)
                        BankAccountAddFragment.this.inputErrorViews[cardNumberIndex].setVisibility(View.GONE);
                    if (cardNameIndex != -1)
                        BankAccountAddFragment.this.inputErrorViews[cardNameIndex].setVisibility(View.GONE);
                    if (expireDateIndex != -1)
                        BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setVisibility(View.GONE);
                    String expireDate = "";
                    if (expireDateIndex != -1)
                        expireDate = BankAccountAddFragment.this.inputFields[expireDateIndex].getText().toString();
                    if (cardNumberIndex != -1)
                        cardNumber = BankAccountAddFragment.this.inputFields[cardNumberIndex].getText().toString();

                    String cardOwner = "";
                    if (cardNameIndex != -1)
                        cardOwner = BankAccountAddFragment.this.inputFields[cardNameIndex].getText().toString();
                    if (idNumberIndex != -1) {
                        if (BankAccountAddFragment.this.inputFields[idNumberIndex].getText().toString() != null) {
                            accountHolder = BankAccountAddFragment.this.inputFields[idNumberIndex].getText().toString();
                        } else {
                            accountHolder = "";
                        }
                    }
                    View focusView = null;
                    boolean cancelFocus = false;
                    // Without a number field, only two things are checked. The name must be at
                    // least 3 characters. For three bank codes, an expiry field must be non-empty
                    // and five characters long.
                    if (cardNumberIndex == -1) {
                        if ((TextUtils.isEmpty(cardOwner) || cardOwner.length() < 3) && cardNameIndex != -1) {
                            inputErrorViews[cardNameIndex].setText(getString(R.string.error_field_required));
                            focusView = inputErrorViews[cardNameIndex];
                            inputErrorViews[cardNameIndex].setVisibility(View.VISIBLE);
                            cancelFocus = true;
                        } else if ((PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETINBANK") || PaymentHelper.bankCodeMatchesIgnoreCase(bank, "MB") || PaymentHelper.bankCodeMatchesIgnoreCase(bank, "SHB")) && expireDateIndex != -1) {
                            if (TextUtils.isEmpty(expireDate)) {
                                inputErrorViews[expireDateIndex].setText(getString(R.string.error_field_required));
                                focusView = inputErrorViews[expireDateIndex];
                                inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                cancelFocus = true;
                            } else if (expireDate.length() != 5) {
                                inputErrorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                focusView = inputErrorViews[expireDateIndex];
                                inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                cancelFocus = true;
                            }
                        }
                    } else {
                        // With a number field, an empty value fails. A non-empty value is checked
                        // by hint: card numbers need the bank's exact length and a six-digit
                        // prefix, and account numbers have only a 15-character rule for one code.
                        // Codes not listed leave cancelFocus false.
                        if (TextUtils.isEmpty(cardNumber)) {
                            inputErrorViews[cardNumberIndex].setText(getString(R.string.error_field_required));
                            // For empty input this text is replaced below by the invalid_add_bank1
                            // message.
                            cancelFocus = true;
                        } else {
                            if (PaymentHelper.hintMatches(inputFields[cardNumberIndex], "Số thẻ")) {
                                switch (bank.getBank().getCode()) {
                                    case "SACOMBANK":
                                        // Example: a 16-digit number starting with the expected
                                        // prefix passes. A 15-digit number, or one with another
                                        // prefix, sets cancelFocus.
                                        if (cardNumber.length() == 16 && cardNumber.startsWith("970403")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "MB":
                                        if (cardNumber.length() == 16 && (cardNumber.startsWith("970422") || cardNumber.startsWith("970406"))) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "SCB":
                                        if (cardNumber.length() == 16 && cardNumber.startsWith("970429")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "SHB":
                                        if (cardNumber.length() == 16 && cardNumber.startsWith("970443")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "VIB":
                                        if (cardNumber.length() == 19 && cardNumber.startsWith("970441")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "BIDV":
                                        // Because && binds before ||, this case fails when the
                                        // length is not 16 or the prefix differs. The hint test is
                                        // always true inside this branch.
                                        if (PaymentHelper.hintMatches(inputFields[cardNumberIndex], "Số thẻ") && cardNumber.length() != 16
                                                || !cardNumber.startsWith("970418")) {
                                            cancelFocus = true;
                                            break;
                                        }
                                        cancelFocus = false;
                                        break;
                                    case "VIETCOMBANK":
                                        if (cardNumber.length() == 19 && cardNumber.startsWith("970436")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                    case "VIETINBANK":
                                        if (cardNumber.length() == 16 && cardNumber.startsWith("970415")) {
                                            cancelFocus = false;
                                            break;
                                        }
                                        cancelFocus = true;
                                        break;
                                }
                            } else {
                                if (PaymentHelper.hintMatches(inputFields[cardNumberIndex], "Số tài khoản")) {
                                    switch (bank.getBank().getCode()) {
                                        case "VIB":
                                            if (cardNumber.length() == 15) {
                                                cancelFocus = false;
                                                break;
                                            }
                                            cancelFocus = true;
                                            break;
                                    }
                                }
                            }
                        }
                        // The error text depends on the case. Empty input names the field by its
                        // lowercased hint. One bank code has separate card and account messages.
                        // Every other code uses invalid_add_bank with the hint.
                        if (cancelFocus) {
                            focusView = inputErrorViews[cardNumberIndex];
                            if (TextUtils.isEmpty(cardNumber)) {
                                String errorString = String.format(getString(R.string.invalid_add_bank1), inputFields[cardNumberIndex].getHint().toString().toLowerCase());
                                inputErrorViews[cardNumberIndex].setText(errorString);
                            } else {
                                if (PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIB")) {
                                    if (PaymentHelper.hintMatches(inputFields[cardNumberIndex], "Số thẻ")) {
                                        String errorString = String.format(getString(R.string.invalid_add_bank_vib), inputFields[cardNumberIndex].getHint());
                                        inputErrorViews[cardNumberIndex].setText(errorString);
                                    } else {
                                        if (PaymentHelper.hintMatches(inputFields[cardNumberIndex], "Số tài khoản")) {
                                            String errorString = String.format(getString(R.string.invalid_add_bank_vib1), inputFields[cardNumberIndex].getHint());
                                            inputErrorViews[cardNumberIndex].setText(errorString);
                                        }
                                    }
                                } else {
                                    String errorString = String.format(getString(R.string.invalid_add_bank), inputFields[cardNumberIndex].getHint());
                                    inputErrorViews[cardNumberIndex].setText(errorString);
                                }
                            }
                            inputErrorViews[cardNumberIndex].setVisibility(View.VISIBLE);
                        }
                    }
                    // The name check runs only when the earlier checks passed, so at most one of
                    // the number and name errors shows per click. Names shorter than 3 characters
                    // fail.
                    if (!cancelFocus && (TextUtils.isEmpty(cardOwner) || cardOwner.length() < 3) && cardNameIndex != -1) {
                        if (TextUtils.isEmpty(cardOwner)) {
                            inputErrorViews[cardNameIndex].setText(getString(R.string.error_field_required));
                        } else if (cardOwner.length() < 3) {
                            inputErrorViews[cardNameIndex].setText("Tên chủ thẻ phải có ít nhất 3 ký tự");
                        }
                        focusView = inputErrorViews[cardNameIndex];
                        inputErrorViews[cardNameIndex].setVisibility(View.VISIBLE);
                        cancelFocus = true;
                    }
                    // The expiry check runs whatever happened above. On failure it moves the focus
                    // target to the expiry error. A valid expiry has five characters including a
                    // slash.
                    if (PaymentHelper.bankCodeMatchesIgnoreCase(bank, "SHB") || PaymentHelper.bankCodeMatchesIgnoreCase(bank, "MB") || PaymentHelper.bankCodeMatchesIgnoreCase(bank, "VIETINBANK")) {
                        if (expireDateIndex != -1) {
                            if (TextUtils.isEmpty(expireDate)) {
                                cancelFocus = true;
                                focusView = inputErrorViews[expireDateIndex];
                                inputErrorViews[expireDateIndex].setText(getString(R.string.error_field_required));
                                inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                            } else if (expireDate.length() != 5) {
                                cancelFocus = true;
                                focusView = inputErrorViews[expireDateIndex];
                                inputErrorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                            } else if (!expireDate.contains("/")) {
                                cancelFocus = true;
                                focusView = inputErrorViews[expireDateIndex];
                                inputErrorViews[expireDateIndex].setText("Yêu cầu nhập đúng định dạng MM/YY");
                                inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (cancelFocus) {
                        // Every path that sets cancelFocus also sets focusView, so requestFocus
                        // always has a target. The button stays unclickable until the next edit or
                        // resume.
                        focusView.requestFocus();
                    } else {
                        try {
                            // The owner name is trimmed, passed through
                            // AppUtils.removeVietnameseDiacritics and upper-cased, and the number
                            // is trimmed. If this throws, the values reached so far are kept.
                            cardOwner = AppUtils.removeVietnameseDiacritics(cardOwner.trim()).toUpperCase();
                            cardNumber = cardNumber.trim();
                        } catch (Exception e) {
                        }

                        // Starts the request chain with the normalized name and the raw expiry
                        // text, which the tasks send as the issue date.
                        CheckExistingAccountTask task = new CheckExistingAccountTask(bank, cardOwner, expireDate);
                        task.execute();
                    }

                }
            }
        });

        // The arrays are sized from inputs, so the layout must provide a numbered slot for every
        // input.
        inputLayouts = new LinearLayout[inputs.length];
        inputErrorViews = new CustomTextView[inputs.length];
        inputFields = new EditText[inputs.length];

        ImageView ivLogoBank = (ImageView) rootView.findViewById(R.id.ivLogoBank);
        String urlLogo;
        // The logo is fetched by bank code, with a placeholder drawable shown until the image
        // loads.
        urlLogo = PaymentHelper.newBuilderFrom("https://wallet.example/img_app/thumbnail_bank/").append(bank.getBank().getCode()).append(".png").toString();
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getActivity()).load(urlLogo)
                .placeholder(R.drawable.icon_bank_noname);
        ((RequestBuilder) ((RequestBuilder) requestBuilder.centerCrop()).fitCenter()).into(ivLogoBank);

        for (int i = 0; i < inputs.length; i++) {
            // View ids are looked up by name with suffixes counted from 1, so slot i uses the
            // views numbered i + 1.
            String idStr = PaymentHelper.newBuilderFrom("inputLayout").append(i + 1).toString();
            int resID = getResources().getIdentifier(idStr, "id", getActivity().getPackageName());
            inputLayouts[i] = (LinearLayout) rootView.findViewById(resID);
            String idField = PaymentHelper.appendIndex("edittextInput", i + 1);
            int resFieldId = getResources().getIdentifier(idField, "id", getActivity().getPackageName());
            inputFields[i] = (EditText) rootView.findViewById(resFieldId);
            String idError = PaymentHelper.appendIndex("invalidInput", i + 1);
            int resErrorId = getResources().getIdentifier(idError, "id", getActivity().getPackageName());
            inputErrorViews[i] = (CustomTextView) rootView.findViewById(resErrorId);
            // Highlights the field's container while it has focus. On focus loss, an empty field
            // shows a "Vui lòng nhập " prompt for its role, built from the role field's lowercased
            // hint.
            inputFields[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        ((View) view.getParent()).setBackground(BankAccountAddFragment.this.getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        ((View) view.getParent()).setBackground(BankAccountAddFragment.this.getResources().getDrawable(R.drawable.custom_bg_main));
                        EditText editText = (EditText) view;
                        if (TextUtils.isEmpty(editText.getText())) {
                            // The switch matches exact hints. Hints that carry a format suffix
                            // fall to default and are caught by the substring checks below.
                            switch (editText.getHint().toString()) {
                                case "Tên chủ tài khoản":
                                case "Họ và tên (không dấu)":
                                case "Tên chủ thẻ":
                                    if (cardNameIndex != -1) {
                                        BankAccountAddFragment.this.inputErrorViews[cardNameIndex].setText(PaymentHelper.newBuilderFrom("Vui lòng nhập ").append(BankAccountAddFragment.this.inputFields[cardNameIndex].getHint().toString().toLowerCase()).toString());
                                        BankAccountAddFragment.this.inputErrorViews[cardNameIndex].setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                case "cmnd/HC/CCCD":
                                case "Số cmnd/HC/CCCD":
                                    if (idNumberIndex != -1) {
                                        BankAccountAddFragment.this.inputErrorViews[idNumberIndex].setText(PaymentHelper.newBuilderFrom("Vui lòng nhập ").append(BankAccountAddFragment.this.inputFields[idNumberIndex].getHint().toString().toLowerCase()).toString());
                                        BankAccountAddFragment.this.inputErrorViews[idNumberIndex].setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                case "Ngày phát hành":
                                case "Ngày hết hạn":
                                    if (expireDateIndex != -1) {
                                        BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setText(PaymentHelper.newBuilderFrom("Vui lòng nhập ").append(BankAccountAddFragment.this.inputFields[expireDateIndex].getHint().toString().toLowerCase()).toString());
                                        BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                    }
                                    // This case breaks instead of returning, so the substring
                                    // checks below also run and replace the message with their
                                    // fixed text.
                                    break;
                                case "Số thẻ":
                                case "Số tài khoản":
                                case "Tên đăng nhập":
                                    if (cardNumberIndex != -1) {
                                        BankAccountAddFragment.this.inputErrorViews[cardNumberIndex].setText(PaymentHelper.newBuilderFrom("Vui lòng nhập ").append(BankAccountAddFragment.this.inputFields[cardNumberIndex].getHint().toString().toLowerCase()).toString());
                                        BankAccountAddFragment.this.inputErrorViews[cardNumberIndex].setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                default:
                                    break;
                            }
                            // Hints may carry a format suffix, so date fields are also matched by substring.
                            if (editText.getHint().toString().contains("Ngày phát hành")) {
                                if (expireDateIndex != -1) {
                                    BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setText("Vui lòng nhập ngày phát hành");
                                    BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            } else if (editText.getHint().toString().contains("Ngày hết hạn") && expireDateIndex != -1) {
                                BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setText("Vui lòng nhập ngày hết hạn");
                                BankAccountAddFragment.this.inputErrorViews[expireDateIndex].setVisibility(View.VISIBLE);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
            });

            // A non-empty format is appended to the hint in upper case, so hint H with format
            // mm/yy becomes "H (MM/YY)". The later role tests on inputFields see this suffixed
            // text.
            if (inputs[i].getFormat() != null && !"".equalsIgnoreCase(inputs[i].getFormat())) {
                inputFields[i].setHint(inputs[i].getHint() + " (" + inputs[i].getFormat().toUpperCase() + ")");
            } else {
                inputFields[i].setHint(inputs[i].getHint());
            }

            // Card-number fields accept digits only. They are capped at 19 characters for two bank
            // codes and 16 otherwise, and no cap is set when bank is null.
            if (inputs[i].getHint().equalsIgnoreCase("Số thẻ")) {
                inputFields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                if (bank != null) {
                    if (PaymentHelper.bankCodeEquals(bank, "VIETCOMBANK") || PaymentHelper.bankCodeEquals(bank, "VIB")) {
                        inputFields[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                    } else {
                        inputFields[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    }
                }
            } else if (inputs[i].getHint().equalsIgnoreCase("Số tài khoản") || inputs[i].getHint().equalsIgnoreCase("Tên chủ thẻ") || inputs[i].getHint().equalsIgnoreCase("Tên chủ tài khoản") || inputs[i].getHint().equalsIgnoreCase("cmnd/HC/CCCD") || inputs[i].getHint().equalsIgnoreCase("Số cmnd/HC/CCCD") || inputs[i].getHint().equalsIgnoreCase("Tên đăng nhập") || inputs[i].getHint().equalsIgnoreCase("Họ và tên (không dấu)")) {
                // The text hints listed above get a visible-password input type and all-caps
                // display.
                inputFields[i].setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                inputFields[i].setAllCaps(true);
            }
            // setFilters replaces any earlier filters. Account and login fields get charFilter, a
            // 30-character cap and AllCaps. The account field for one bank code gets a
            // 15-character cap and a phone input type instead.
            if (inputs[i].getHint().toString().equalsIgnoreCase("Số tài khoản") || inputs[i].getHint().toString().equalsIgnoreCase("Tên đăng nhập")) {
                if (inputs[i].getHint().equalsIgnoreCase("Số tài khoản") && PaymentHelper.bankCodeEquals(bank, "VIB")) {
                    inputFields[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    inputFields[i].setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    inputFields[i].setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(30), new InputFilter.AllCaps()});
                }
            }
            if (PaymentHelper.hintMatches(inputFields[i], "cmnd/HC/CCCD") || PaymentHelper.hintMatches(inputFields[i], "Số cmnd/HC/CCCD")) {
                // ID fields get charFilter, a 12-character cap and AllCaps.
                inputFields[i].setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
            }
            // Role assignment: the first matching hint group sets the role index and attaches its
            // watcher. A field matching none of the groups gets no role and no watcher.
            if (PaymentHelper.hintMatches(inputFields[i], "Số thẻ") || PaymentHelper.hintMatches(inputFields[i], "Số tài khoản") || PaymentHelper.hintMatches(inputFields[i], "Tên đăng nhập")) {
                inputFields[i].addTextChangedListener(cardNumberWatcher);
                cardNumberIndex = i;
            } else if (PaymentHelper.hintMatches(inputFields[i], "Tên chủ thẻ") || PaymentHelper.hintMatches(inputFields[i], "Tên chủ tài khoản") || PaymentHelper.hintMatches(inputFields[i], "Họ và tên (không dấu)")) {
                inputFields[i].addTextChangedListener(cardNameWatcher);
                cardNameIndex = i;
                // A logged-in user's session name is prefilled in upper case. setFilters comes
                // after it, so the filters act only on later edits, while the already attached
                // watcher runs refreshContinueButton.
                if (SessionManager.getInstance(getActivity()).isLoggedIn()&& !SessionManager.getInstance(getActivity()).getUsername().equals("")) {
                    inputFields[i].setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
                }
                inputFields[i].setFilters(new InputFilter[]{alphaNumericFilter, new InputFilter.AllCaps()});
            } else if (inputFields[i].getHint().toString().contains("Ngày phát hành") || inputFields[i].getHint().toString().contains("Ngày hết hạn")) {
                expireDateIndex = i;
                inputFields[i].addTextChangedListener(expireDateWatcher);
            } else if (PaymentHelper.hintMatches(inputFields[i], "cmnd/HC/CCCD") || PaymentHelper.hintMatches(inputFields[i], "Số cmnd/HC/CCCD")) {
                idNumberIndex = i;
                // The ID is prefilled before its watcher is attached, so the prefill does not
                // trigger a button refresh.
                if (SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getIdNumber().equals("")) {
                    inputFields[i].setText(SessionManager.getInstance(getActivity()).getIdNumber().toUpperCase());
                }
                inputFields[i].addTextChangedListener(idNumberWatcher);
            }
            inputLayouts[i].setVisibility(View.VISIBLE);


            if (inputs[i].getHint().equalsIgnoreCase("Số tài khoản")) {
                // These default error texts never reach the screen as they stand, because every
                // place that shows a label sets its own text first.
                inputErrorViews[i].setText("Số tài khoản không đúng");
            } else if (inputs[i].getHint().equalsIgnoreCase("Tên chủ tài khoản")) {
                inputErrorViews[i].setText("Tên chủ tài khoản không đúng");
            } else if (inputs[i].getHint().equalsIgnoreCase("Chi nhánh")) {
                inputErrorViews[i].setText("Vui lòng nhập chi nhánh");
            } else if (inputs[i].getHint().equalsIgnoreCase("Số thẻ")) {
                inputErrorViews[i].setText("Vui lòng nhập số thẻ");
            } else if (inputs[i].getHint().equalsIgnoreCase("Tên chủ thẻ")) {
                inputErrorViews[i].setText("Vui lòng nhập tên chủ thẻ");
            } else if (inputs[i].getHint().contains("Ngày phát hành")) {
                inputErrorViews[i].setText("Vui lòng nhập ngày phát hành");
            } else if (inputs[i].getHint().equalsIgnoreCase("Ngày hết hạn")) {
                inputErrorViews[i].setText("Vui lòng nhập ngày hết hạn");
            } else if (inputs[i].getHint().equalsIgnoreCase("Tên đăng nhập")) {
                inputErrorViews[i].setText("Vui lòng nhập tên đăng nhập");
            } else if (inputs[i].getHint().equalsIgnoreCase("Họ và tên (không dấu)")) {
                inputErrorViews[i].setText("Vui lòng nhập họ và tên");
            } else if (inputs[i].getHint().equalsIgnoreCase("cmnd/HC/CCCD")
                    || inputs[i].getHint().equalsIgnoreCase("Số cmnd/HC/CCCD")) {
                inputErrorViews[i].setText("Vui lòng nhập số cmnd/HC/CCCD");
            }
        }


        agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);
        noteText = (TextView) rootView.findViewById(R.id.noteBank);
        try {
            // For one bank code an extra note is shown. Any exception, such as a null code, is
            // ignored.
            if (bank.getBank().getCode().equalsIgnoreCase("SHB")) {
                noteText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // set some style on text
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Both link fragments are substituted into agreement_signup, with the trailing text
            // passed to the formatter as a separate argument.
            String term_of_service = PaymentHelper.newBuilderFrom("<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString();
            String policy = PaymentHelper.newBuilderFrom("<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString();
            agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup), new Object[]{term_of_service, policy}, new StringBuilder(), "</a></font> của ACME WALLET", 0));
        } else {
            // set some style on text
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            String term_of_service = PaymentHelper.newBuilderFrom("<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString();
            String policy = PaymentHelper.newBuilderFrom("<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString();
            agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_signup), new Object[]{term_of_service, policy}, new StringBuilder(), "</a></font> của ACME WALLET"));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button every time the fragment resumes, which also lifts the lock set on
        // click. Screen tracking runs only when the host is a BaseActivity.
        continueButton.setClickable(true);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(BankAccountAddFragment.class.getSimpleName());
        }
    }
}
