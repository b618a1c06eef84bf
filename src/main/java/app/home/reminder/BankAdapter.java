/*
 * Binds each Bank to an icon view built in code, loads its logo through Glide and works out a lock
 * state per row from the link type and the optional connected-code list. The list reference is
 * held as given, so a caller swaps it through setBanks, which forces a full rebind.
 */
package app.home.reminder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BankIcon;

import java.util.List;

/**
 * Grid of bank icons to link. Banks whose code is in the connected list, or under maintenance
 * (link type 4), are dimmed with the lock label shown; a tap reports the bank.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.Holder> {

    public interface BankSelectListener {
        void select(Bank bank);
    }

    public Context context;
    public List<Bank> banks;
    public BankSelectListener listener;
    /**
     * May be null, and then only link type 4 locks a bank; otherwise codes are matched exactly
     * with List.contains.
     */
    public List<String> connectedCodes;

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener) {
        this(context, banks, listener, null);
    }

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener, List<String> connectedCodes) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.connectedCodes = connectedCodes;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The icon view is created with a null attribute set and becomes the holder's root view,
        // so no layout is inflated.
        return new Holder(new UIV3BankIcon(context, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Bank bank = banks.get(position);
        holder.icon.textBank.setText(bank.getCode());
        // Glide ties the request to the recycled image view, so a later bind of the same holder
        // takes over from this load.
        Glide.with(context).load(bank.getLogo()).into(holder.icon.imageBankIcon);
        // Example: link type 4 locks even when connectedCodes is null; any other type locks only
        // if the code is in connectedCodes; otherwise the row shows normally.
        boolean locked = bank.getLinkType() == 4 || (connectedCodes != null && connectedCodes.contains(bank.getCode()));
        // Visibility and alpha are both set on every bind because a recycled view keeps the
        // previous row's lock state.
        holder.icon.textLock.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.icon.setAlpha(locked ? 0.5f : 1f);
        // The listener is attached to locked rows too, so taps on dimmed banks still reach it; a
        // null listener makes taps do nothing.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.select(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onBindViewHolder calls banks.get whenever this reports
        // rows.
        return banks == null ? 0 : banks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final UIV3BankIcon icon;

        public Holder(UIV3BankIcon icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
