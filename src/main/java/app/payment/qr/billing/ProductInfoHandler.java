/*
 * Handles the product-info response for a scanned MyTV QR code. It picks the package whose day
 * count matches the QR's day-of-use value, checks that package's price against the QR price, and
 * then either opens the transaction detail screen or shows a one-button notice. Each of the three
 * notices calls onResume on the host's home screen when confirmed. The host supplies the screen
 * used as context and the bill info, and the constructor takes the QR intent and product data.
 */
package app.payment.qr.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductInfoData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import app.text.LocalizedText;
import app.tv.ProductInfoTask;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;

public class ProductInfoHandler implements ProductInfoTask.ProductInfoCallback {
    public final UIV3QRScanningHome.QrResultHandler host;
    public final MyTvNetIntent tvNetIntent;
    public final ProductData productData;

    public ProductInfoHandler(UIV3QRScanningHome.QrResultHandler host, MyTvNetIntent tvNetIntent, ProductData productData) {
        this.host = host;
        this.tvNetIntent = tvNetIntent;
        this.productData = productData;
    }

    @Override
    public void onProductInfoLoaded(GetProductInfoResponse response) {
        // Both the wrapper and its data must be non-null; if either is missing, control goes to
        // the subscriber-not-found notice at the end.
        if (response.getGetProductInfoResponse() != null && response.getGetProductInfoResponse().getData() != null) {
            ProductInfoData productInfoData = response.getGetProductInfoResponse().getData();

            // Find the package whose number of days matches the QR
            ProductPackage productPackage = null;
            if (productInfoData.getsPackage() != null && productInfoData.getsPackage().size() > 0) {
                for (ProductPackage pkg : productInfoData.getsPackage()) {
                    // Days are compared as strings, ignoring case, so "30" matches "30" but not
                    // "030". The break keeps the first matching package.
                    if (pkg.getPackageDays().equalsIgnoreCase(tvNetIntent.getDayOfUse())) {
                        // A new ProductPackage is built from the matched package's id, name, days
                        // and price, and that copy is what goes into the bundle.
                        productPackage = new ProductPackage(pkg.getPackageId(), pkg.getPackageName(), pkg.getPackageDays(), pkg.getPackagePrice());
                        break;
                    }
                }
            }

            // A null package here means either the list was empty or missing, or no entry had
            // matching days.
            if (productPackage != null) {
                // Price is also a string compare, so "100000" and "100,000" count as different and
                // go to the mismatch notice.
                if (productPackage.getPackagePrice().equalsIgnoreCase(tvNetIntent.getPrice())) {
                    Intent intent = new Intent(host.home, TvServiceTransactionDetailActivity.class);
                    TvServiceItem item = new TvServiceItem(0, "MYTV");
                    // The bundle holds the matched package and product data, the QR's member,
                    // product and expiry fields, and the consumer id and bill number from the
                    // host's bill.
                    Bundle b = new Bundle();
                    b.putParcelable("productPackage", productPackage);
                    b.putSerializable("packageDataItem", productData);
                    b.putString("customerId", host.billInfo.getConsumerId());
                    b.putString("memberId", tvNetIntent.getMemberId());
                    b.putString("memberKey", tvNetIntent.getMemberKey());
                    b.putString("productId", tvNetIntent.getProductId());
                    b.putString("productType", tvNetIntent.getProductType());
                    b.putString("expiredDate", tvNetIntent.getExpiredDate());
                    b.putString("billNumber", host.billInfo.getBillNumber());

                    // The activity gets the bundle under the key "BUNDLE", together with a flag
                    // marking the launch as coming from a QR code and the service item.
                    intent.putExtra("fromQrCode", true);
                    intent.putExtra("BUNDLE", b);
                    intent.putExtra("serviceItem", item);
                    host.home.startActivity(intent);
                } else {
                    // Price mismatch: the notice says the amount on the QR differs from the
                    // service price.
                    final OneButtonDialog dialog = new OneButtonDialog(host.home);
                    dialog.setTitle("Thông Báo");
                    TextView tv = dialog.messageText;
                    // messageText can be null, and then only the text is skipped; the title,
                    // button and show() still run.
                    if (tv != null) {
                        tv.setText("Giá tiền trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.");
                    }
                    dialog.positiveButton.setText(LocalizedText.from("Đồng Ý"));
                    // The confirm button is wrapped in PositiveClickListener with the dialog, and
                    // its inner listener resumes the home screen. All three notices use this same
                    // pattern.
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            host.home.onResume();
                        }
                    }));
                    dialog.show();
                }
            } else {
                // No package matched the QR's day count, although the notice text speaks of the
                // price.
                final OneButtonDialog dialog = new OneButtonDialog(host.home);
                dialog.setTitle("Thông Báo");
                TextView tv = dialog.messageText;
                if (tv != null) {
                    tv.setText("Số ngày trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.");
                }
                dialog.positiveButton.setText(LocalizedText.from("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        host.home.onResume();
                    }
                }));
                dialog.show();
            }
        } else {
            // The response or its data was null, so the notice says no subscriber information was
            // found.
            final OneButtonDialog dialog = new OneButtonDialog(host.home);
            dialog.setTitle("Thông Báo");
            TextView tv = dialog.messageText;
            if (tv != null) {
                tv.setText("Không tìm thấy thông tin thuê bao.");
            }
            dialog.positiveButton.setText(LocalizedText.from("Đồng Ý"));
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.home.onResume();
                }
            }));
            dialog.show();
        }
    }
}
