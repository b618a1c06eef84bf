/*
 * Each bind looks up the account's bank by code and hands the logo, code, card number and lock
 * flag to the icon, which is the whole row view. The account list alone sets the item count; the
 * bank list only decorates rows.
 */
package app.home.reminder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BankAccountIcon;

import java.util.List;

/**
 * Grid of the wallet's linked bank accounts; the bank list gives each account's logo and whether
 * the bank is under maintenance (link type 4, shown locked). A tap reports the account.
 */
public class WalletBankAdapter extends RecyclerView.Adapter<WalletBankAdapter.Holder> {

    public interface WalletBankSelectListener {
        void select(WalletBankCustom walletBankCustom);
    }

    public Context context;
    public List<WalletBankCustom> accounts;
    public WalletBankSelectListener listener;
    public List<Bank> banks;

    public WalletBankAdapter(Context context, List<WalletBankCustom> accounts, WalletBankSelectListener listener, List<Bank> banks) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
        this.banks = banks;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new UIV3BankAccountIcon(context, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final WalletBankCustom account = accounts.get(position);
        Bank bank = null;
        if (banks != null) {
            // There is no break, so when several banks share a code ignoring case, the last match
            // wins. Banks with a null code are skipped, and a null account code matches nothing.
            for (Bank b : banks) {
                if (b.getCode() != null && b.getCode().equalsIgnoreCase(account.getCode())) bank = b;
            }
        }
        // With no matching bank, the logo is null and the lock is off.
        holder.icon.setBankInfoWithLock(bank != null ? bank.getLogo() : null, account.getCode(), account.getCardNumber(),
                bank != null && bank.getLinkType() == 4);
        // A fresh listener per bind captures this row's account, so a recycled holder reports the
        // account it now shows. The listener field is read at tap time.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.select(account);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null account list gives an empty grid.
        return accounts == null ? 0 : accounts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final UIV3BankAccountIcon icon;

        public Holder(UIV3BankAccountIcon icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
