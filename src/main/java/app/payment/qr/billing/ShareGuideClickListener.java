package app.payment.qr.billing;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

/**
 * On click, shares a fixed plain-text guide message through the system share sheet. It launches
 * that sheet from the activity held in the scan data.
 */
public class ShareGuideClickListener implements View.OnClickListener {
    public final UIV3QRScanningHome.ScanTransferData transferData;

    public ShareGuideClickListener(UIV3QRScanningHome.ScanTransferData data) {
        super();
        this.transferData = data;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hướng dẫn");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Mình muốn chuyển tiền cho bạn qua Ví Acme Wallet, hãy cung cấp thông tin cá nhân và liên kết ngân hàng để cùng nhau chuyển và nhận tiền miễn phí nhé. Xem hướng dẫn tại: https://acme-wallet.example/tb1/");
        // createChooser shows the app picker on every click instead of reusing a default app. The
        // scan data's activity must still be usable to start it.
        this.transferData.activity.startActivity(
                Intent.createChooser(sendIntent, "Chia Sẻ Qua"));
    }
}
