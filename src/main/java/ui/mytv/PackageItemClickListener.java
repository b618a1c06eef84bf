/*
 * Each row's detail area has its own instance, created with the row position. On a click it reads
 * the adapter's current list and fields, not copies taken when the listener was made. It sends the
 * package at that position, along with the product, customer, member and expiry values, as extras
 * to the detail activity.
 */
package ui.mytv;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTVNetTransactionDetail;

import java.io.Serializable;
import java.util.List;

// Opens the transaction detail screen for the chosen package
public class PackageItemClickListener implements View.OnClickListener {

    public final int position;
    public final PackageAdapter adapter;


    public PackageItemClickListener(PackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, UIV3MyTVNetTransactionDetail.class);
        List<ProductPackage> packages = adapter.packages;
        // A null list means nothing is started; a list that has shrunk below the stored position
        // makes get throw IndexOutOfBoundsException.
        if (packages != null) {
            // The cast succeeds only if the package object is Serializable at runtime; otherwise
            // it throws ClassCastException.
            i.putExtra("productPackage", (Serializable) packages.get(position));
            i.putExtra("packageDataItem", adapter.productData);
            i.putExtra("customerId", adapter.customerId);
            i.putExtra("memberId", adapter.memberId);
            i.putExtra("memberKey", adapter.memberKey);
            i.putExtra("productId", adapter.productId);
            i.putExtra("productType", adapter.productType);
            i.putExtra("expiredDate", adapter.expiredDate);
            adapter.context.startActivity(i);
        }
    }

}
