/*
 * Fills ListView rows from a list of MyVoucherDetail, held by reference. It reuses a recycled row
 * or inflates the promotion card layout, then sets the title. For the picture it chooses between
 * the default drawable and a Glide load of the voucher image. The activity serves both as the
 * inflater source and as Glide's lifecycle owner.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.brivinia.soft.vn.smartdealer.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * ListView rows of the user's vouchers: title and image, in the single promotion card layout.
 */
public class PromotionAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<MyVoucherDetail> vouchers;

    public PromotionAdapter(Activity activity, List<MyVoucherDetail> vouchers) {
        this.activity = activity;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.list_single_card_promotion_item, parent, false);
        MyVoucherDetail voucher = vouchers.get(position);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(voucher.getTitle());
        ImageView image = view.findViewById(R.id.itemImage);
        ((ProgressBar) view.findViewById(R.id.progress)).setVisibility(View.GONE);
        // The spinner is hidden on every bind, since the picture is either set at once or handed
        // to Glide. A null or empty image URL falls back to the default drawable.
        if (voucher.getImage() == null || voucher.getImage().isEmpty()) {
            // Setting it here replaces whatever picture a recycled row last showed.
            image.setImageResource(R.drawable.bkg_default_promotion);
        } else {
            // The same default drawable stands in when the load fails.
            Glide.with(activity).load(voucher.getImage()).error(R.drawable.bkg_default_promotion).into(image);
        }
        return view;
    }
}
