/*
 * Binds a list of data-package details to RecyclerView rows showing name and period, description
 * and a formatted price. Each row and its register button carry their adapter position as a view
 * tag. PackageDetailClickListener and PackageRegisterClickListener read that tag back to find the
 * same entry in details. Both also cast listener to
 * PackagePeriodTabFragment.PackageDetailAdapterListener, so that is the type callers must pass.
 */
package app.buy.vnpdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    public interface PackageItemListener {
    }

    public LayoutInflater inflater;
    public ArrayList<GetVnpDataConfigDataDetail> details;

    public PackageItemListener listener;

    /**
     * Groups digits in threes using the default locale's separator; for example, 50000 prints as
     * 50,000 under an English locale.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    public PackageAdapter(Context context, ArrayList<GetVnpDataConfigDataDetail> details,
                          PackageItemListener listener) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.details = details;
        this.listener = listener;
    }


    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(inflater.inflate(R.layout.item_list_buy_vnp_detail,
                parent, false));
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        GetVnpDataConfigDataDetail detail = details.get(position);
        holder.title.setText(detail.getName() + " - " + detail.getPeriod());
        // Tags are rewritten on every bind because recycled rows move to new positions. A stale
        // tag would make a click read the wrong entry.
        holder.registerButton.setTag(position);
        holder.registerButton.setOnClickListener(new PackageRegisterClickListener(this));
        holder.description.setText(detail.getDescription());
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new PackageDetailClickListener(this));

        long money = 0;
        try {
            // Commas, dots and spaces are stripped first, so "50.000" and "50,000" both parse to
            // 50000. A null price, or any other character left over such as a currency sign,
            // throws and leaves money at 0.
            money = Long.parseLong(detail.getPrice().trim().replace(",", "")
                    .replace(".", "").replace(" ", ""));
        } catch (Exception ignored) {
        }


        holder.price.setText(PaymentHelper.formatNumberToString(priceFormat, money,
                new StringBuilder(), " đ"));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView title;

        public View registerButton;

        public UIV3TextView description;

        public UIV3TextView price;

        public PackageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            registerButton = itemView.findViewById(R.id.llRegister);
            description = itemView.findViewById(R.id.tvDesc);
            price = itemView.findViewById(R.id.tvMoney);
        }
    }
}
