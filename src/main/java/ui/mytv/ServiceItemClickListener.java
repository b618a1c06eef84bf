/*
 * Each instance belongs to one row's button and stores that row's position. A click builds a
 * get_product_info request and starts a ProductInfoTask, kept in the adapter's productTask field.
 * The package chooser opens only when the task's callback runs. The callback reads the adapter's
 * list again at that point, so the extras reflect the list as it is when the load finishes, not as
 * it was at the click.
 */
package ui.mytv;

import android.content.Intent;
import android.view.View;

import app.tv.ProductInfoTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvChosePackageOfService;

import java.io.Serializable;
import java.util.List;

// Loads the product's packages, then opens the package chooser
public class ServiceItemClickListener implements View.OnClickListener {

    public final int position;
    public final ServiceAdapter adapter;


    public ServiceItemClickListener(ServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        List<ProductData> products = adapter.products;
        // A null list makes the click do nothing.
        if (products != null) {
            // Only the product id and product type come from the clicked row; the type becomes a
            // string by concatenation, and the other arguments are fixed values.
            final GetProductInfoRequest productRequest = new GetProductInfoRequest(
                    "get_product_info",
                    "1.0.6",
                    "2380",
                    "40",
                    products.get(position).getProduct_id(),
                    adapter.products.get(position).getProduct_type()+"","");
            // Each click replaces any earlier task in productTask; nothing here cancels the
            // earlier one.
            adapter.productTask = new ProductInfoTask(adapter.context, productRequest, new ProductInfoTask.ProductInfoCallback() {
                @Override
                public void onProductInfoLoaded(GetProductInfoResponse getProductInfoResponse) {
                    adapter.selectedProduct = adapter.products.get(position);
                    Intent i = new Intent(adapter.context, UIV3MyTvChosePackageOfService.class);
                    i.putExtra("packageDataItem", adapter.selectedProduct);
                    // productList is added only when both the nested response and its data are
                    // non-null; otherwise the chooser gets no productList extra at all.
                    if(getProductInfoResponse.getGetProductInfoResponse() != null && getProductInfoResponse.getGetProductInfoResponse().getData() != null)
                        i.putExtra("productList", (Serializable) getProductInfoResponse.getGetProductInfoResponse().getData().getsPackage());
                    i.putExtra("customerId", adapter.customerId);
                    i.putExtra("memberId", adapter.memberId);
                    i.putExtra("memberKey", adapter.memberKey);
                    i.putExtra("productId", adapter.products.get(position).getProduct_id());
                    i.putExtra("productType", adapter.products.get(position).getProduct_type()+"");
                    i.putExtra("expiredDate", adapter.products.get(position).getExpiredate());
                    adapter.context.startActivity(i);
                }
            });

            adapter.productTask.execute();
        }
    }

}
