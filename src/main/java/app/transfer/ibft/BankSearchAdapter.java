/*
 * RecyclerView adapter listing banks with a logo, a display name and, outside search mode, a
 * highlight on the chosen bank. It keeps the full list and the currently shown list;
 * BankSearchFilter replaces the shown list, and BankSearchClickListener reports the tapped bank
 * through the listener and records its code. Search mode selects a different row layout and turns
 * the highlight off.
 */
package app.transfer.ibft;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;
import com.bumptech.glide.Glide;

public class BankSearchAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public LayoutInflater inflater;
    public List<Bank> allBanks;
    public List<Bank> displayedBanks;
    public BankSelectListener listener;
    /**
     * When true, rows use the search layout and no row is highlighted.
     */
    public boolean searchMode = false;
    /**
     * Code of the last tapped bank, set by BankSearchClickListener and compared ignoring case
     * while binding.
     */
    public String selectedCode = "";

    public BankSearchAdapter(Context context, List<Bank> banks ,BankSelectListener listener, boolean searchMode) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allBanks = banks;
        // Both fields start as the same list object; filtering later points displayedBanks at
        // another list while allBanks stays the source that every search scans.
        this.displayedBanks = banks;
        this.listener = listener;
        this.searchMode = searchMode ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = searchMode ? R.layout.view_bank_transfer_item_search : R.layout.view_bank_transfer_item;
        View itemView = inflater.inflate(layoutId, parent, false);

        return new BankSearchViewHolder(itemView );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankSearchViewHolder viewHolder = (BankSearchViewHolder) holder;
        Bank bank = displayedBanks.get(position);

        // The logo address is built by substituting the bank code for the placeholder, and Glide
        // loads it into the row's icon.
        String imageUrl = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                .replaceAll("BANK_CODE", bank.code);
        Glide.with(context).load(imageUrl).into(viewHolder.icon);

        // Falls back to the code when the name is null or empty.
        String bankDisplayName = TextUtils.isEmpty(bank.name) ? bank.code : bank.name;
        viewHolder.name.setText(bankDisplayName);

        // Both branches set visibility and background because recycled row views keep whatever
        // state the row they last showed had.
        if (bank.code.equalsIgnoreCase(selectedCode) && !searchMode) {
            viewHolder.pickView.setVisibility(View.VISIBLE);
            viewHolder.container.setBackgroundResource(R.drawable.bkg_bank_transfer_select);
        } else {
            viewHolder.pickView.setVisibility(View.GONE);
            viewHolder.container.setBackgroundResource(R.color.transparent);
        }

        // The position indexes displayedBanks as it was at bind time, and the shared click
        // listener reads it back from this tag.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new BankSearchClickListener(this));
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list is set.
        return displayedBanks != null ? displayedBanks.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new BankSearchFilter(this);
    }

    public class BankSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView name;
        public UIV3TextView pickView;
        public LinearLayout container;

        public BankSearchViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivBank);
            name = itemView.findViewById(R.id.tvName);
            pickView = itemView.findViewById(R.id.tvPick);
            container = itemView.findViewById(R.id.llParent);
        }
    }
}
