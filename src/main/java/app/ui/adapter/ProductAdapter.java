/*
 * Shows products grouped under headers in a sectioned list. Header rows use header_layout and are
 * left unbound, and item rows use item_data. Each item row gets a name, info, price and a
 * commission text built from the money and percent policies. The hideCommission flag and the
 * shared AppConfig.pageIndex decide which commission and link views are visible. Tapping a row
 * hands the adapter and the product to ProductSelectClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.enums.AppConfig;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class ProductAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<ProductUI, BaseViewHolder> {
    /**
     * Both fields are final and fixed at construction, so hideCommission applies to every item row
     * for the adapter's lifetime.
     */
    public final OnProductClickListener listener;
    public final boolean hideCommission;

    public interface OnProductClickListener {
        void onProductSelected(ProductUI productUI);

        void onProductDetail(ProductUI productUI);
    }

    public ProductAdapter(List<ProductUI> data, OnProductClickListener listener, boolean hideCommission) {
        // The first layout is for header rows and the second for item rows; the base class picks
        // one for each item.
        super(R.layout.header_layout, R.layout.item_data, data);
        this.listener = listener;
        this.hideCommission = hideCommission;
    }

    /**
     * Header rows (a category name, built by ProductObserver) are left unbound.
     */
    @Override
    public void convertHeader(BaseViewHolder helper, ProductUI item) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, ProductUI item) {
        ConstraintLayout clBottom = helper.itemView.findViewById(R.id.clBottom);
        TextView commissionItem = helper.itemView.findViewById(R.id.commissionItem);
        ImageView icHoaHong = helper.itemView.findViewById(R.id.icHoaHong);
        ImageView icRight = helper.itemView.findViewById(R.id.icRight);
        TextView infoItem = helper.itemView.findViewById(R.id.infoItem);
        TextView linkAffiliate = helper.itemView.findViewById(R.id.linkAffiliate);
        TextView nameItem = helper.itemView.findViewById(R.id.nameItem);
        TextView priceItem = helper.itemView.findViewById(R.id.priceItem);

        // Fail on the first required view that the layout lacks
        int missingId = 0;
        if (clBottom == null) {
            missingId = R.id.clBottom;
        } else if (commissionItem == null) {
            missingId = R.id.commissionItem;
        } else if (icHoaHong == null) {
            missingId = R.id.icHoaHong;
        } else if (icRight == null) {
            missingId = R.id.icRight;
        } else if (infoItem == null) {
            missingId = R.id.infoItem;
        } else if (linkAffiliate == null) {
            missingId = R.id.linkAffiliate;
        } else if (nameItem == null) {
            missingId = R.id.nameItem;
        } else if (priceItem == null) {
            missingId = R.id.priceItem;
        }
        if (missingId != 0) {
            String resourceName = helper.itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) helper.itemView;

        nameItem.setText(item.getNameItem() != null ? item.getNameItem() : "");
        infoItem.setText(item.getInfoItem() != null ? item.getInfoItem() : "");
        priceItem.setText(item.getPriceItem() != null ? item.getPriceItem() : "");

        // Show the money and/or percent commission, or the default text when neither is set
        String moneyPolicy = item.getMoneyPolicy() != null ? AppUtils.formatAmount(item.getMoneyPolicy()).concat(getContext().getString(R.string.text_vnd)) : "";
        String percentPolicy = item.getPercentPolicy() != null ? item.getPercentPolicy().concat(getContext().getString(R.string.text_percent)) : "";
        // A policy counts as set only if it is non-empty and differs from both its normal text and
        // its bare unit. An empty source value yields just the unit, so a percent policy of ""
        // becomes text_percent and counts as unset.
        if (!TextUtils.isEmpty(moneyPolicy) && !moneyPolicy.equals(getContext().getString(R.string.text_normal_vnd)) && !moneyPolicy.equals(getContext().getString(R.string.text_vnd))
                || !TextUtils.isEmpty(percentPolicy) && !percentPolicy.equals(getContext().getString(R.string.text_normal_percent)) && !percentPolicy.equals(getContext().getString(R.string.text_percent))) {
            if (!TextUtils.isEmpty(moneyPolicy) && !moneyPolicy.equals(getContext().getString(R.string.text_normal_vnd)) && !moneyPolicy.equals(getContext().getString(R.string.text_vnd))) {
                // Money is set here. If percent is unset the row shows money alone; otherwise it
                // shows money, text_and and percent joined.
                if (TextUtils.isEmpty(percentPolicy) || percentPolicy.equals(getContext().getString(R.string.text_normal_percent)) || percentPolicy.equals(getContext().getString(R.string.text_percent))) {
                    commissionItem.setText(moneyPolicy);
                } else {
                    commissionItem.setText(PaymentHelper.newBuilderFrom(moneyPolicy)
                            .append(getContext().getString(R.string.text_and)).append(percentPolicy).toString());
                }
            } else {
                // Reached when money is unset, so the outer check guarantees that percent is set.
                commissionItem.setText(percentPolicy);
            }
        } else {
            // Neither policy is set, so the row falls back to the normal percent text.
            commissionItem.setText(R.string.text_normal_percent);
        }

        // INVISIBLE, unlike GONE, keeps each view's space, so rows lay out the same whether
        // commission is hidden or not. Every branch sets each view's visibility, so a recycled row
        // never keeps the state of a previous product.
        if (hideCommission) {
            commissionItem.setVisibility(View.INVISIBLE);
            linkAffiliate.setVisibility(View.INVISIBLE);
            icRight.setVisibility(View.INVISIBLE);
            icHoaHong.setVisibility(View.INVISIBLE);
        } else {
            commissionItem.setVisibility(View.VISIBLE);
            icHoaHong.setVisibility(View.VISIBLE);
            // On page 3, or when the product has no affiliate link, the link text and its arrow
            // are hidden together.
            if (AppConfig.pageIndex == 3 || TextUtils.isEmpty(item.getLinkAffiliate())) {
                linkAffiliate.setVisibility(View.INVISIBLE);
                icRight.setVisibility(View.INVISIBLE);
            } else {
                linkAffiliate.setVisibility(View.VISIBLE);
                icRight.setVisibility(View.VISIBLE);
            }
        }

        // The click target is the whole row, and a new listener per bind keeps it tied to the
        // product currently shown.
        layout.setOnClickListener(new ProductSelectClickListener(this, item));
    }
}
