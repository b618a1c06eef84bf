/*
 * Collects the OTP that confirms a wallet debit. onCreate must run first, because it fills the
 * phone number, session token and device string that onCreateView and submitOtp read. onCreateView
 * copies the payment data from the arguments and wires the PIN field so each entered PIN goes to
 * submitOtp, which checks the network and then starts DebitWithOtpTask. The task reports back
 * through OtpConfirmHandler's listener, which shows the mapped message on the shared MessageDialog
 * and either clears the PIN for another try or sends the user back.
 */
package app.payment.checkout2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.payment.checkout.DebitWithOtpTask;
import app.session.SessionManager;
import g.u.a.a.a.h.qrpayment.QrContent;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * OTP entry for a wallet debit that needs confirmation. It reads the payment data from its
 * arguments, sends the PIN through DebitWithOtpTask, and shows the message for a failed debit; the
 * task itself opens the success screen.
 */
public class OtpInputFragment extends Fragment {
    /**
     * Class name, used as the log tag when submitOtp finds no network.
     */
    public static final String TAG = OtpInputFragment.class.getName();

    public PinEntryEditText pinEntry;
    /**
     * One dialog is reused for every message; its button listener is replaced before each show, so
     * the most recent setOnClickListener decides what the button does.
     */
    public MessageDialog messageDialog;
    public SessionManager session;
    /**
     * Starts as an empty object and is replaced only when the arguments hold a non-null
     * topupSuccess.
     */
    public TopupSuccess transactionInfo = new TopupSuccess();
    /**
     * Supplies the merchant order id for the debit request and is filled only from the arguments
     * in onCreateView.
     */
    public CreateTransactionResponse transactionResponse;
    /**
     * Sent as the first field of the debit request; stays empty when the arguments omit it.
     */
    public String otpId = "";
    public String paymentType = "";
    public int sumAmountGiftCard = 0;
    public String historyDetail = "";
    public String provinceId = "";
    public String serviceType = "";
    public InquirePartnerElectricResponse inquirePartnerBillResponse;
    public InquireResponse inquireResponse;
    public InquirePartnerResponse inquirePartnerResponse;
    public WaterCompany waterCompany;
    public QrContent qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public DallenorData dallenor;
    public String dataSearchTrain = "";
    public String phoneNumber = "";
    /**
     * Stays empty when no user is logged in, and is then sent empty in the debit request.
     */
    public String sessionToken = "";
    public String deviceInfo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SessionManager.getInstance(getActivity());
        // Only a logged-in session fills the phone and token; otherwise both keep their empty
        // defaults, which leaves the OTP mask as six bare asterisks.
        if (session.isLoggedIn()) {
            phoneNumber = session.getPhone();
            sessionToken = session.getToken();
        }
        // The MAC comes from the application context's WifiManager and becomes the fifth field of
        // deviceInfo.
        String macAddress = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        // Same seven-field device string as OtpFragment: uuid|uuid|serial|release|mac|1|uuid.
        deviceInfo = Utility.getUuid(getActivity()) + "|" + Utility.getUuid(getActivity()) + "|" + Build.SERIAL + "|"
                + Build.VERSION.RELEASE + "|" + macAddress + "|1|" + Utility.getUuid(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_otp, container, false);
        // Built once per view; the title and OK text set here stay the same for every message
        // shown later.
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
        view.findViewById(R.id.backImg).setOnClickListener(v -> getActivity().onBackPressed());
        Bundle args = getArguments();
        // With no arguments every payment field keeps its default, so transactionResponse stays
        // null.
        if (args != null) {
            otpId = args.getString("otpId", "");
            paymentType = args.getString("paymentType", "");
            transactionResponse = (CreateTransactionResponse) args.getSerializable("createTransactionResponse");
            TopupSuccess topupSuccess = (TopupSuccess) args.getSerializable("topupSuccess");
            if (topupSuccess != null) {
                transactionInfo = topupSuccess;
            }
            // Missing keys fall back to 0 or empty strings, while getSerializable leaves the
            // object fields null.
            sumAmountGiftCard = args.getInt("sumAmountGiftCard", 0);
            historyDetail = args.getString("historyDetail", "");
            provinceId = args.getString("provinceId", "");
            serviceType = args.getString("serviceType", "");
            inquireResponse = (InquireResponse) args.getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) args.getSerializable("inquirePartnerResponse");
            // WATER keeps its inquiry under its own key, like OtpFragment.
            inquirePartnerBillResponse = (InquirePartnerElectricResponse) args.getSerializable(
                    paymentType.equalsIgnoreCase("WATER") ? "inquirePartnerWaterResponse" : "inquirePartnerElectricResponse");
            waterCompany = (WaterCompany) args.getSerializable("waterCompany");
            qrContent = (QrContent) args.getSerializable("qrContent");
            checkQrRequest = (CheckQrCodeRequest) args.getSerializable("checkQrRequest");
            checkQrCodeResponse = (CheckQrCodeHccResponse) args.getSerializable("checkQrCodeResponse");
            dallenor = (DallenorData) args.getSerializable("dallenor");
            dataSearchTrain = args.getString("dataSeachTrain", "");
        }
        // Six asterisks and the digits from index 6 on, as on the other OTP screens.
        String mask = "******";
        // A length above five keeps substring(6) in range: a six-character number adds nothing,
        // and a ten-digit one adds its last four digits after the asterisks.
        if (phoneNumber.length() > 5) {
            mask += phoneNumber.substring(6);
        }
        ((TextView) view.findViewById(R.id.tvOtpDes)).setText(getString(R.string.input_otp_des) + "  " + mask);
        pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the PIN to six characters; clear then empties any text left in the field when the
        // view is rebuilt.
        pinEntry.setMaxLength(6);
        pinEntry.setAnimateText(false);
        pinEntry.clear();
        // Each entered PIN is handed to submitOtp as a plain string.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                submitOtp(str.toString());
            }
        });
        return view;
    }

    /**
     * Sends the entered PIN as a debit confirmation. The network check comes first, so an offline
     * device gets a message and no request; the request then carries the OTP id, the merchant
     * order id from transactionResponse, the PIN, two empty fields, the session token and the
     * device string.
     */
    public void submitOtp(String pin) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            PaymentLogger.log(TAG, Log.DEBUG, "Network is not available");
            messageDialog.setMessage(getString(R.string.str_network));
            messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoopConfirmListener()));
            messageDialog.show();
            return;
        }
        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), pin, "", "", sessionToken, deviceInfo);
        // A fresh OtpConfirmHandler links this fragment to the listener the task calls back; the
        // task gets an empty parameter array because the request already travels in its
        // constructor.
        new DebitWithOtpTask(request, getActivity(), new OtpConfirmHandler(this).listener).execute(new String[0]);
    }

    /**
     * Ties the debit task's callback to this screen; DebitWithOtpTask reaches the fragment through
     * listener.handler.fragment.
     */
    public static class OtpConfirmHandler {
        public final OtpInputFragment fragment;
        public final OtpConfirmListener listener;

        public OtpConfirmHandler(OtpInputFragment fragment) {
            this.fragment = fragment;
            // The listener is built last, so the handler it receives already has its fragment set;
            // from here the two objects refer to each other.
            this.listener = new OtpConfirmListener(this);
        }

        /**
         * Receives every debit result but success: the message for the code, then back.
         */
        public static class OtpConfirmListener implements DebitWithOtpTask.DebitCallback {
            public final OtpConfirmHandler handler;

            public OtpConfirmListener(OtpConfirmHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onResult(CheckTransactionStatusResponseV2 response) {
                final OtpInputFragment fragment = handler.fragment;
                // A null activity means the fragment is no longer attached, so the result is
                // dropped without touching the keyboard or the dialog.
                if (fragment.getActivity() == null) {
                    return;
                }
                // Hides the keyboard the PIN field left open before the dialog appears.
                Utility.hideKeyboard(fragment.getActivity(), fragment.getActivity().getCurrentFocus());
                // The error code is looked up in ApiConstants.mainMessages; a null response or a
                // code with no entry falls back to the fixed busy message on the next line.
                String message = response == null ? null : ApiConstants.mainMessages.get(response.getErrorCode());
                fragment.messageDialog.setMessage(message == null ? "Hệ thống đang bận, vui lòng thử lại!" : message);
                // Only code 05, compared ignoring case, takes this branch; every other code, and a
                // null response, goes to the else branch.
                if (response != null && response.getErrorCode().equalsIgnoreCase("05")) {
                    // A wrong OTP keeps the screen open for another try.
                    fragment.pinEntry.clear();
                    fragment.messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(fragment.messageDialog, new SilentConfirmListener()));
                } else {
                    // Every other outcome sets a button action that goes back one screen through
                    // the host activity.
                    fragment.messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(fragment.messageDialog, new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            fragment.getActivity().onBackPressed();
                        }
                    }));
                }
                // Shown only after the button listener is set, so the button carries the action
                // chosen for this result.
                fragment.messageDialog.show();
            }
        }
    }
}
