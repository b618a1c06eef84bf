/*
 * Handles the product-info reply for a scanned MyTV bill QR. It checks that the response carries
 * data, then picks the first package whose day count matches the day count in the scanned intent,
 * and then requires that package's price to match the intent's price. On a full match it starts
 * TvServiceTransactionDetailActivity with a bundle that combines the package, the product data,
 * bill fields from the outer handler and member fields from the intent. Any failed check shows a
 * one-button notice instead, and that button calls the scanner fragment's onResume. The three
 * fields are set once in the constructor and are only read in the callback.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductInfoData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

import app.tv.ProductInfoTask;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

public class MyTvProductInfoCallback implements ProductInfoTask.ProductInfoCallback {

    /**
     * Supplies the host fragment, which is used as the Context and as the activity starter, plus
     * billData for the consumer ID and bill number.
     */
    public final UIV3FullScannerFragment.BillQrHandler outerHolder;
    /**
     * Values decoded from the QR; the server package must match its day count and its price.
     */
    public final MyTvNetIntent intent;
    /**
     * Passed through unchanged into the bundle under packageDataItem.
     */
    public final ProductData productData;

    @Override
    public void onProductInfoLoaded(GetProductInfoResponse response) {
        // Both the wrapper and its data must be non-null; otherwise the outermost else shows its
        // notice.
        if (response.getGetProductInfoResponse() != null && response.getGetProductInfoResponse().getData() != null) {
            ProductInfoData productNetData =
                    response.getGetProductInfoResponse().getData();

            ProductPackage productPackage = null;
            // A null or empty package list leaves productPackage null, which routes to the
            // no-matching-package notice below.
            if (productNetData.getsPackage() != null && productNetData.getsPackage().size() > 0) {
                for (ProductPackage item : productNetData.getsPackage()) {
                    // Compares the day count as a case-insensitive string, so "30" from the server
                    // matches "30" in the QR. The break keeps the first match, so later packages
                    // with the same day count are ignored.
                    if (item.getPackageDays().equalsIgnoreCase(intent.getDayOfUse())) {
                        // Builds a fresh ProductPackage from the match's four fields; this new
                        // instance is the one that gets parceled.
                        productPackage = new ProductPackage(item.getPackageId(),
                                item.getPackageName(),
                                item.getPackageDays(),
                                item.getPackagePrice());
                        break;
                    }
                }
            }

            if (productPackage != null) {
                // Here intent still means the field, because the local Intent is declared only on
                // the next line. The price is compared as a string, so "50000" and "50000.0" do
                // not match.
                if (productPackage.getPackagePrice().equalsIgnoreCase(intent.getPrice())) {
                    // This local Intent hides the field from here on, which is why the bundle
                    // lines read the QR values through this.intent.
                    Intent intent = new Intent(outerHolder.fragment.getContext(), TvServiceTransactionDetailActivity.class);
                    // A TvServiceItem built from 0 and "MYTV" is sent as the serviceItem extra.
                    TvServiceItem generalInfoTV = new TvServiceItem(0,"MYTV");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("productPackage", productPackage);
                    bundle.putSerializable("packageDataItem", productData);
                    bundle.putString("customerId", outerHolder.billData.getConsumerId());
                    bundle.putString("memberId", this.intent.getMemberId());
                    bundle.putString("memberKey", this.intent.getMemberKey());
                    bundle.putString("productId", this.intent.getProductId());
                    bundle.putString("productType", this.intent.getProductType());
                    bundle.putString("expiredDate", this.intent.getExpiredDate());
                    bundle.putString("billNumber", outerHolder.billData.getBillNumber());

                    // The bundle is nested under the single BUNDLE extra, next to a true
                    // fromQrCode flag.
                    intent.putExtra("fromQrCode", true);
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("serviceItem", generalInfoTV);
                    outerHolder.fragment.startActivity(intent);
                } else {
                    // Price-mismatch branch: a package with the right day count was found, but its
                    // price string differs from the QR price.
                    OneButtonDialog dialog = new OneButtonDialog(outerHolder.fragment.getContext());

                    dialog.setTitle("Thông Báo");
                    // The message goes into titleView only when the dialog exposes one; setTitle
                    // above runs either way.
                    if (dialog.titleView != null) {
                        dialog.titleView.setText("Giá tiền trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.");
                    }
                    // Only the button label goes through LocalizedText.translate; the title and
                    // message are literal strings.
                    dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                    // Wraps the dialog and an action that calls the fragment's onResume in a
                    // PositiveClickListener.
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            outerHolder.fragment.onResume();
                        }
                    }));
                    dialog.show();
                }
            } else {
                // Reached when no package has the QR's day count, including when the package list
                // is null or empty.
                OneButtonDialog dialog = new OneButtonDialog(outerHolder.fragment.getContext());

                dialog.setTitle("Thông Báo");
                if (dialog.titleView != null) {
                    dialog.titleView.setText("Số ngày trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.");
                }
                dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        outerHolder.fragment.onResume();
                    }
                }));
                dialog.show();
            }
        } else {
            // Reached when the response wrapper or its data is null; the dialog layout and button
            // action match the other failure branches.
            OneButtonDialog dialog = new OneButtonDialog(outerHolder.fragment.getContext());

            dialog.setTitle("Thông Báo");
            if (dialog.titleView != null) {
                dialog.titleView.setText("Không tìm thấy thông tin thuê bao.");
            }
            dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outerHolder.fragment.onResume();
                }
            }));
            dialog.show();
        }
    }

    /**
     * Stores the three references read by onProductInfoLoaded; none of them is checked for null
     * here.
     */
    public MyTvProductInfoCallback(UIV3FullScannerFragment.BillQrHandler outerHolder, MyTvNetIntent intent, ProductData productData) {
        this.outerHolder = outerHolder;
        this.intent = intent;
        this.productData = productData;
    }
}
