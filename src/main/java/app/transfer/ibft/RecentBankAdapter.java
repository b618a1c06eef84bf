/*
 * Binds a list of saved IBFT recipients to RecyclerView rows. The adapter keeps a reference to the
 * list it was given, so its row count and contents follow that list. Each bind builds a logo URL
 * from the bank code and loads it with Glide, falling back to a placeholder drawable on error. It
 * then sets a click that passes the row's bank to the listener.
 */
package app.transfer.ibft;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists saved IBFT recipients (bank logo and receiver name). A tap hands the row's bank to the
 * listener.
 */
public class RecentBankAdapter extends RecyclerView.Adapter<RecentBankAdapter.BankViewHolder> {
    public Context context;
    public List<TransferIBFTBank> banks;
    public TransferBankSelectListener listener;

    public RecentBankAdapter(Context context, List<TransferIBFTBank> banks, TransferBankSelectListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    public static class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public UIV3TextView nameText;

        public BankViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivBank);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's parameters are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_bank_transfer_item_recent_new, parent, false);
        return new BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        final TransferIBFTBank bank = banks.get(position);
        // The placeholder token is replaced by the bank's code. For example, code ABC puts ABC in
        // that path segment. replaceAll reads the first argument as a regex, which here matches
        // the plain token.
        String url = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                .replaceAll("BANK_CODE", bank.bank.code);
        Glide.with(context).load(url).error(R.drawable.icon_bank_noname).into(holder.logo);
        holder.nameText.setText(bank.receiveFullName);
        // The lambda captures this bind's final bank, so a recycled row reports the bank it was
        // last bound to. With a null listener the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBankSelected(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }
}
