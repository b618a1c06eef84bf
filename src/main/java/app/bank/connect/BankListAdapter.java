/*
 * Shows banks as tappable rows, each with its code as text, an icon loaded by Glide from a URL
 * built from that code, and a dimmed or locked look. Each bind attaches a BankClickListener that
 * carries the row's bank and calls the adapter's listener field when tapped. The listener is read
 * at click time, so it must be non-null once rows can be tapped. The selectedCode field and each
 * bank's linkType decide how a row is dimmed.
 */
package app.bank.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Bank> banks;
    public BankSelectListener listener;
    /**
     * When non-null and non-empty, every row whose bank code differs from this value, ignoring
     * case, is drawn at half opacity.
     */
    public String selectedCode;

    public BankListAdapter(Context context, List<Bank> banks, BankSelectListener listener, String selectedCode) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(context).inflate(R.layout.uiv3_layout_bank_connect_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BankViewHolder viewHolder = (BankViewHolder) holder;
        final Bank bank = banks.get(position);
        // A new listener is attached on every bind because holders are recycled and would
        // otherwise report the bank they showed before.
        viewHolder.container.setOnClickListener(new BankClickListener(this, bank));
        Bank item = banks.get(position);
        if (item != null) {
            viewHolder.bank = item;
            viewHolder.nameView.setText(viewHolder.bank.getCode());
            // The BANK_CODE segment of the template is replaced with the bank code, so code ABC
            // loads the icon from the ABC folder; replaceAll reads the first argument as a regex
            // and the code as a replacement pattern.
            String imageUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", viewHolder.bank.getCode());
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.icon_seabank) //Default Drawable
                    .into(viewHolder.iconView);

            // Alpha is set in both branches so a recycled row never keeps dimming from an earlier
            // bank; with selectedCode ABC, a row for XYZ is dimmed but a row for abc is not.
            if (selectedCode != null && !selectedCode.equalsIgnoreCase("") && !selectedCode.equalsIgnoreCase(viewHolder.bank.getCode())) {
                viewHolder.container.setAlpha(0.5f);
            } else {
                viewHolder.container.setAlpha(1f);
            }

            // A linkType of 4 dims the row and shows the lock label even when the selection check
            // above left the row at full opacity.
            if (viewHolder.bank.getLinkType() == 4) {
                viewHolder.container.setAlpha(0.5f);
                viewHolder.lockView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (banks == null) return 0;
        return banks.size();
    }

    /**
     * Caches the row's views once at creation and keeps the bank last bound to it.
     */
    public class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout container;
        public ImageView iconView;
        public UIV3TextView nameView;
        public UIV3TextView lockView;
        public Bank bank;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (UIV3TextView) itemView.findViewById(R.id.text_bank_name);
            lockView = (UIV3TextView) itemView.findViewById(R.id.text_lock);
            // The container id comes from a different resource class than the other three ids.
            container = (RelativeLayout) itemView.findViewById(com.telviren.idg.sdk.R.id.container);
            iconView = (ImageView) itemView.findViewById(R.id.image_bank_icon);
        }

        /**
         * Reports the bound bank only when a listener is set.
         */
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onBankSelected(bank);
        }
    }

    /**
     * Callback that receives the bank of the tapped row.
     */
    public interface BankSelectListener {
        void onBankSelected(Bank bank);
    }
}
