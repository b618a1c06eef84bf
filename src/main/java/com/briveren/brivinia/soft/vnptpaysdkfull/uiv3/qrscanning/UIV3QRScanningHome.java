/*
 * Hosts UIV3FullScannerFragment and acts on the text it decodes. handleQr splits a transfer code
 * into key:value parts, keeps the receiver phone and a numeric amount, and starts
 * ReceiverLookupTask. The lookup then either shows a ScanAlertHost message or opens the contact
 * source sheet with a ScanTransferData. The small inner holder classes only carry a reference back
 * to this activity, and in one case bill data, for listeners that resume scanning or act on a
 * result. The guide dialog's state lives in checkboxChecked, showQrScanDialog and the
 * key_show_qrscan_dialog preference.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.payment.qr.billing.CheckToggleListener;
import app.payment.qr.billing.QrContactTransferAction;
import app.payment.qr.billing.QrScanDialogOkListener;
import app.payment.qr.billing.ScanAlertResumeClickListener;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import g.u.a.a.a.h.qrpayment.QrContent;
import wallet.api.WalletApi;

/**
 * QR scanning screen: hosts the camera scanner and acts on what it reads. A wallet "my QR" code
 * (bank:...|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE) looks the receiver up and
 * offers the transfer; any other code opens the QR detail screen. A guide dialog shows on the
 * first visit until its box is ticked.
 */
public class UIV3QRScanningHome extends BaseActivity {
    /** Amount read from the last transfer QR; the transfer actions pass it on. */
    public static long transferAmount;
    public SessionManager sessionManager;
    public UIV3FullScannerFragment scannerFragment;
    /**
     * CheckToggleListener changes it as the guide's box is tapped; it is read when OK is pressed.
     */
    public boolean checkboxChecked;
    /**
     * Copied from checkboxChecked when OK is pressed, for QrScanDialogOkListener to act on.
     */
    public boolean showQrScanDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        sessionManager = SessionManager.getInstance(this);
        scannerFragment = new UIV3FullScannerFragment();
        // The scanner is kept in scannerFragment so onResume can reach its scanning flag.
        this.fragmentManager.beginTransaction().replace(R.id.fragment, scannerFragment, null).commit();
        // A missing key reads as false, so the guide shows until something stores true under it.
        if (!sessionManager.storage.preferences.getBoolean("key_show_qrscan_dialog", false)) {
            showGuideDialog();
        }
    }

    public void showGuideDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_qr_scan_guide, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ImageView checkIcon = view.findViewById(R.id.ivCheck);
        checkIcon.setOnClickListener(new CheckToggleListener(this, checkIcon));
        view.findViewById(R.id.btnOk).setOnClickListener(v -> {
            // Copied before the OK listener runs, so the listener sees the box's final state.
            showQrScanDialog = checkboxChecked;
            new QrScanDialogOkListener(this, dialog).onClick(v);
        });
        dialog.show();
    }

    /** Scanning starts again (after a result dialog) when the screen resumes. */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is not yet resumed is skipped, because its own onResume sets the flag.
        if (scannerFragment != null && scannerFragment.isResumed()) {
            scannerFragment.scanning = true;
        }
    }

    public void handleQr(String text) {
        // Only codes that carry this marker are parsed as transfers; all others go to the detail
        // screen.
        if (text.contains("transfer_type:MYQRTRANSFER")) {
            String phone = "";
            // Reset first, so an amount from an earlier code never carries over to this one.
            transferAmount = 0;
            for (String part : text.split("\\|")) {
                // A limit of 2 keeps any further colons inside the value.
                String[] pair = part.split(":", 2);
                if (pair.length == 2 && pair[0].equals("receiver_id")) {
                    phone = pair[1];
                } else if (pair.length == 2 && pair[0].equals("amount") && pair[1].matches("\\d+")) {
                    // Only all-digit amounts are kept. Example:
                    // "bank:B|receiver_id:P|transfer_type:MYQRTRANSFER|amount:50000" gives phone
                    // "P" and amount 50000, while "amount:50.000" leaves the amount at 0.
                    transferAmount = Long.parseLong(pair[1]);
                }
            }
            // With no receiver_id part, the lookup runs with an empty phone.
            new ReceiverLookupTask(phone).execute();
            return;
        }
        QrContent content = new QrContent();
        content.qrData = text;
        startActivity(new Intent(this, UIV3QrDetailActivity.class).putExtra("qrContent", content));
    }

    /** Looks up the wallet of a scanned receiver, then offers the transfer. */
    public class ReceiverLookupTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phoneNumber;

        public ReceiverLookupTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            // Runs off the main thread; a null response is handled as not found.
            return new WalletApi().getOtherUserInfo(phoneNumber);
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            // A missing response, a code other than "00", or missing data or wallet user all show
            // the not-found message, whose button resumes scanning.
            if (response == null || !"00".equals(response.getErrorCode()) || response.getData() == null
                    || response.getData().getWalletUser() == null) {
                new ScanAlertHost().show("Không tìm thấy ví của số điện thoại " + phoneNumber + ".");
                return;
            }
            // Bundles the lookup data, the scanned phone and the avatar for
            // QrContactTransferAction.
            ScanTransferData data = new ScanTransferData(response.getData(), phoneNumber, response.getData().getWalletUser().getAvatarUrl(), 1);
            AppUtils.showContactSourceSheet(UIV3QRScanningHome.this, new QrContactTransferAction(data),
                    response.getData().getWalletUser().getName(), true, true);
        }
    }

    /** Everything the transfer actions need about a scanned receiver. */
    public class ScanTransferData {
        /**
         * Lets the transfer actions reach the activity.
         */
        public final UIV3QRScanningHome activity = UIV3QRScanningHome.this;
        public final WalletInfor walletInfo;
        public final String phoneNumber;
        public final String avatarUrl;
        public final int sendAccountType;
        /**
         * Each data object gets its own serializer.
         */
        public final ContactSerializer contactSerializer = new ContactSerializer();

        public ScanTransferData(WalletInfor walletInfo, String phoneNumber, String avatarUrl, int sendAccountType) {
            this.walletInfo = walletInfo;
            this.phoneNumber = phoneNumber;
            this.avatarUrl = avatarUrl;
            this.sendAccountType = sendAccountType;
        }
    }

    /** Writes the chosen contact as the JSON the transfer screen reads from UIV3_CHOSE_CONTACT. */
    public static class ContactSerializer {
        public String serialize(Object contact) {
            // Creates a new Gson on each call; the contact's fields become the JSON keys.
            return new Gson().toJson(contact);
        }
    }

    /** A one-button message whose button resumes scanning. */
    public class ScanAlertHost {
        public final UIV3QRScanningHome qrScanningHome = UIV3QRScanningHome.this;

        public void show(String message) {
            OneButtonDialog dialog = new OneButtonDialog(qrScanningHome);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            // ScanAlertResumeClickListener gets this host so it can reach qrScanningHome.
            dialog.setPositiveClickListener(new ScanAlertResumeClickListener(this));
            dialog.show();
        }
    }

    /** Owner of the scan dialogs; their buttons resume scanning. */
    public class ScanDialogHost {
        /**
         * Gives dialog listeners a way to reach the activity.
         */
        public final UIV3QRScanningHome qrScanningHome = UIV3QRScanningHome.this;
    }

    public class HomeResumeOwner {
        public final UIV3QRScanningHome outer = UIV3QRScanningHome.this;
    }

    public class ScanResumeOwner {
        public final UIV3QRScanningHome outer = UIV3QRScanningHome.this;
    }

    /** A scanned bill QR being checked against the provider's data. */
    public class QrResultHandler {
        public final UIV3QRScanningHome home = UIV3QRScanningHome.this;
        public final BillInfo billInfo;

        public QrResultHandler(BillInfo billInfo) {
            this.billInfo = billInfo;
        }
    }

    /** Customer and bill number read from a bill QR. */
    public static class BillInfo {
        public final String consumerId;
        public final String billNumber;

        public BillInfo(String consumerId, String billNumber) {
            this.consumerId = consumerId;
            this.billNumber = billNumber;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getBillNumber() {
            return billNumber;
        }
    }
}
