/*
 * Shows a list of banks, loads each row's logo by its bank code, reports taps through
 * BankSelectListener, and narrows the rows with a text Filter. Two lists are kept. allBanks is the
 * full source. displayedBanks is the list that getCount, getItem, getView and the click handler
 * read. The filter always scans allBanks, and publishResults replaces displayedBanks, so each new
 * query starts from the full list rather than from the last result.
 */
package app.bank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter implements Filterable {
    public interface BankSelectListener {
        void onBankSelected(Bank bank);
    }

    public Context context;
    public BankSelectListener listener;
    public List<Bank> allBanks; // 원본
    public List<Bank> displayedBanks; // 검색 결과

    public BankAdapter(Context c, List<Bank> banks, BankSelectListener lis) {
        context = c;
        allBanks = banks;
        // Both fields start as the same list object, so every bank shows until a filter runs.
        displayedBanks = allBanks;
        listener = lis;
    }

    @Override
    public int getCount() {
        if (displayedBanks != null) {
            return displayedBanks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // A null list or an out-of-range index returns null instead of throwing.
        if (displayedBanks != null && i < displayedBanks.size() && i >= 0 && displayedBanks.get(i) instanceof Bank) {
            return displayedBanks.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view passed in is not reused.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bank_v2_layout, null);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.iconService);

        SquareRelativeLayout relativeLayout = (SquareRelativeLayout) inflate.findViewById(R.id.itemServiceLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBankSelected(displayedBanks.get(i)); // 선택 시 리스너 호출
                }
            }
        });

        // The logo URL is the thumbnail base, then the bank code, then ".png", so code "ABC" gives
        // ".../thumbnail_bank/ABC.png". The placeholder shows until Glide finishes loading.
        String string = PaymentHelper.newBuilderFrom("https://wallet.example/img_app/thumbnail_bank/").append(displayedBanks.get(i).code).append(".png").toString();
        ((RequestBuilder) Glide.with(context).load(string).placeholder(R.drawable.icon_bank_noname)).into(imageView);

        return inflate;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter bound to this adapter instance.
        return new BankFilter(this);
    }

    public class BankFilter extends Filter {
        private final BankAdapter adapter;

        public BankFilter(BankAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<Bank> foundBanks;

            // A null or empty query hands back allBanks itself, not a copy, which restores the
            // unfiltered view.
            if (constraint == null || constraint.length() == 0) {
                foundBanks = adapter.allBanks;
            } else {
                foundBanks = new ArrayList<>();
                for (Bank bank : adapter.allBanks) {
                    // A bank is kept when the normalized, lower-cased query is a substring of its
                    // normalized, lower-cased code, name or nameAscii. Empty fields are skipped,
                    // and the checks stop at the first match.
                    boolean matches = (!TextUtils.isEmpty(bank.code) && AppUtils.normalize(bank.code).toLowerCase().contains(AppUtils.normalize(constraint.toString()).toLowerCase()))
                            || (!TextUtils.isEmpty(bank.name) && AppUtils.normalize(bank.name).toLowerCase().contains(AppUtils.normalize(constraint.toString()).toLowerCase()))
                            || (!TextUtils.isEmpty(bank.nameAscii) && AppUtils.normalize(bank.nameAscii).toLowerCase().contains(AppUtils.normalize(constraint.toString()).toLowerCase()));
                    if (matches) {
                        foundBanks.add(bank);
                    }
                }
            }

            filterResults.values = foundBanks;
            filterResults.count = foundBanks.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread. The list is swapped before
            // notifyDataSetChanged so the redraw reads the new rows.
            adapter.displayedBanks = (List<Bank>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
