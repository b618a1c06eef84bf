/*
 * Binds CustomerItem rows into item_customer and shows a null text field as an empty string. Each
 * row's allow_remind view gets a RemindClickListener, which reports the row's id through the
 * adapter's public listener field.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.customer.CustomerItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Customer list of one category: each row shows the phone number, product code and expiry date, and
 * offers to remind the customer to renew.
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerItem, BaseViewHolder> {

    /**
     * Must be set before any remind view is tapped, because RemindClickListener calls it without a
     * null check.
     */
    public CustomerActionListener listener;

    public CustomerAdapter(ArrayList<CustomerItem> data) {
        super(R.layout.item_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerItem item) {
        ((TextView) helper.getView(R.id.tvPhoneNumber)).setText(item.getPhone_number() != null ? item.getPhone_number() : "");
        ((TextView) helper.getView(R.id.tvProductCode)).setText(item.getProduct_code() != null ? item.getProduct_code() : "");
        ((TextView) helper.getView(R.id.tvExpiredAt)).setText(item.getExpired_at() != null ? item.getExpired_at() : "");
        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows.
        helper.getView(R.id.allow_remind).setOnClickListener(new RemindClickListener(this, item));
    }

    /**
     * Set by the list fragment to receive the row actions.
     */
    public interface CustomerActionListener {
        void remindExtend(String customerPackageId);
    }
}
