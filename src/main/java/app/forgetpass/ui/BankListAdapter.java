/*
 * Binds a list of banks to RecyclerView rows showing each bank's code, a logo loaded by Glide and
 * a radio tick. The tick is drawn on the row whose bank id equals selectedBankId, and each row
 * gets a BankClickListener that passes its bank id to the BankSelectionListener. setBanks and
 * setSelectedBankId replace state and then redraw every row.
 */
package app.forgetpass.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    public Context context;
    public List<Bank> banks;
    public BankSelectionListener listener;
    /**
     * Starts at -100, so no row is ticked until setSelectedBankId is called, unless some bank has
     * that id.
     */
    public long selectedBankId = -100;

    public BankListAdapter(Context context, List<Bank> banks, BankSelectionListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    /**
     * The list is kept by reference; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    public void setBanks(List<Bank> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    public void setSelectedBankId(long selectedBankId) {
        this.selectedBankId = selectedBankId;

        notifyDataSetChanged();
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_forgetpassword_banklist, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        Bank bank = banks.get(position);
        holder.nameText.setText(bank.getCode());

        String imagePath = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";

        // The bank code fills the BANK_CODE slot of the logo URL template; for example, code ABC
        // puts a path segment ABC in its place.
        imagePath = imagePath.replaceAll("BANK_CODE", bank.getCode());

        // Load the bank logo, falling back to a generic bank icon
        Glide.with(context)
                .load(imagePath)
                .placeholder(R.drawable.icon_bank_noname)
                .into(holder.icon);

        try {
            // Rows are recycled, so both branches must set the tick image, or a reused row would
            // keep its previous tick.
            if (bank.getId() == selectedBankId) {
                holder.tickImage.setImageResource(R.drawable.ic_radio_check);
            } else {
                holder.tickImage.setImageResource(R.drawable.ic_uiv3_uncheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is attached on each bind so the captured bank matches the row's current
        // data.
        holder.rootLayout.setOnClickListener(new BankClickListener(this, position, bank));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView nameText;
        public ImageView tickImage;
        public RelativeLayout rootLayout;

        public BankViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_bank_icon);
            nameText = itemView.findViewById(R.id.text);
            tickImage = itemView.findViewById(R.id.image_tick);
            rootLayout = itemView.findViewById(R.id.root);
        }
    }

    public interface BankSelectionListener {
        // Receives the id of the bank the user tapped
        void onBankSelected(long bankId);
    }
}
