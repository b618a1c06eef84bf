/*
 * Builds one ListView row per BillDetail. It reuses a recycled row when the list offers one and
 * inflates view_bill_detail_item otherwise. The service type from the constructor is the fallback
 * label, and the shared formatter turns each amount string into grouped digits.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of one bill inquiry: the bill month (or, for a row without a month, the service type) and
 * its amount grouped in thousands.
 */
public class BillDetailAdapter extends BaseAdapter {
    public Context context;
    public List<BillDetail> items;
    public String serviceType;
    /**
     * Every row shares this formatter. Grouping follows the default locale, so 1500000 shows as
     * 1,500,000 where the separator is a comma.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    public BillDetailAdapter(Context context, List<BillDetail> items, String serviceType) {
        this.context = context;
        this.items = items;
        this.serviceType = serviceType;
    }

    @Override
    public int getCount() {
        // A null list reads as no rows, so the list shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_bill_detail_item, parent, false);
        }
        BillDetail detail = items.get(position);
        // A null or empty month falls back to the service type. The amount must be whole-number
        // text: null, blank or decimal strings make Long.parseLong throw NumberFormatException.
        String month = detail.getBillMonth();
        ((TextView) view.findViewById(R.id.tvName)).setText(TextUtils.isEmpty(month) ? serviceType : month);
        ((TextView) view.findViewById(R.id.tvAmount)).setText(formatter.format(Long.parseLong(detail.getBillAmount())) + " đ");
        return view;
    }
}
