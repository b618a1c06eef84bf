/*
 * RecyclerView adapter for the bank selection screen: each row shows a bank's logo and display
 * name, and banks of IBFT type 4 are dimmed with a lock marker. It keeps the shown list, the list
 * that BankSelectFilter searches, and a copy of the initial shown list that an empty query
 * restores. Taps go through BankSelectClickListener to the BankSelectListener given at
 * construction.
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

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class BankSelectAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public LayoutInflater inflater;
    public List<Bank> allBanks;
    public List<Bank> displayedBanks;
    public BankSelectListener listener;
    /**
     * Snapshot of the displayed list at construction; BankSelectFilter returns it whenever the
     * query is empty.
     */
    public List<Bank> fullBankList;

    public BankSelectAdapter(Context context, List<Bank> displayed, List<Bank> all, BankSelectListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allBanks = all;
        this.displayedBanks = displayed;
        this.listener = listener;
        // Copied rather than aliased, so banks later added to the list passed in do not appear
        // after the query is cleared.
        this.fullBankList = new ArrayList<>();
        this.fullBankList.addAll(displayed);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_bank_transfer_select_bank_new, parent, false);
        return new BankSelectViewHolder(itemView );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankSelectViewHolder viewHolder = (BankSelectViewHolder) holder;
        Bank bank = displayedBanks.get(position);

        // The logo address is built by substituting the bank code for the placeholder, and Glide
        // loads it into the row's icon.
        String imageUrl = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                .replaceAll("BANK_CODE", bank.code);
        Glide.with(context).load(imageUrl).into(viewHolder.icon);

        // Falls back to the code when the name is null or empty.
        String bankDisplayName = TextUtils.isEmpty(bank.name) ? bank.code : bank.name;
        viewHolder.name.setText(bankDisplayName);

        // The position indexes displayedBanks as it was at bind time, and BankSelectClickListener
        // reads it back from this tag.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new BankSelectClickListener(this));

        // Type 4 marks a bank under maintenance: shown locked and dimmed
        try {
            // Both branches set the lock visibility and alpha because recycled rows keep the
            // previous bank's state; an exception here is ignored and the row keeps what it had.
            if (bank.seabankIbftType == 4) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                viewHolder.itemView.setAlpha(0.5f);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
                viewHolder.itemView.setAlpha(1.0f);
            }
        } catch (Exception ex) {

        }
    }


    @Override
    public int getItemCount() {
        // Reports zero rows when no list is set.
        return displayedBanks != null ? displayedBanks.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new BankSelectFilter(this);
    }

    public class BankSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView name;
        public UIV3TextView lockView;

        public BankSelectViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivBank);
            name = itemView.findViewById(R.id.tvName);
            lockView = itemView.findViewById(R.id.tvLock);
            UIV3TextView pickView = itemView.findViewById(R.id.tvPick);
            LinearLayout container = itemView.findViewById(R.id.llParent);
        }
    }
}
