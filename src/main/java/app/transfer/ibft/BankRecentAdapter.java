/*
 * Binds a list of TransferIBFTBank entries to RecyclerView rows. Each row shows a bank logo loaded
 * with Glide, the receiver's full name and an optional delete icon. Rows read the shared banks
 * list by position, so the list's size and order decide what is shown. One showDelete flag covers
 * every row. Each bind attaches a click listener built on this adapter, with the row position
 * stored as the view's tag.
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

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class BankRecentAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TransferIBFTBank> banks;
    public LayoutInflater layoutInflater;
    public BankPositionListener listener;
    /**
     * Starts as false, so delete icons stay hidden until setShowDelete(true) is called.
     */
    public boolean showDelete;

    public BankRecentAdapter(Context context, List<TransferIBFTBank> banks, BankPositionListener listener) {
        super();
        this.context = context;
        // The inflater is taken from the given context once and reused for every row.
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banks = banks;
        this.listener = listener;
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public UIV3TextView nameText;
        public ImageView deleteIcon;

        public BankViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView)itemView.findViewById(R.id.ivBank);
            nameText = (UIV3TextView) itemView.findViewById(R.id.tvName);
            deleteIcon = (ImageView)itemView.findViewById(R.id.ivDelete);
        }
    }

    @Override
    public BankRecentAdapter.BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.view_bank_transfer_item_recent_new, parent, false);
        return new BankRecentAdapter.BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankRecentAdapter.BankViewHolder h = (BankRecentAdapter.BankViewHolder)holder;
        TransferIBFTBank bank = this.banks.get(position);
        // Each BANK_CODE in the template is replaced by the bank's code. If the image fails to
        // load, the no-name bank drawable is shown instead.
        String url = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
        url = url.replaceAll("BANK_CODE", bank.bank.code);
        RequestBuilder rb = Glide.with(context).load(url);
        rb = (RequestBuilder) rb.error(R.drawable.icon_bank_noname);
        rb.into(h.logo);
        h.nameText.setText(bank.receiveFullName);
        // The tag holds the adapter position at bind time, and a new listener object is attached
        // on every bind.
        h.itemView.setTag(position);
        h.itemView.setOnClickListener(new RecentBankItemClickListener(this));
        int deleteVisibility = showDelete ? View.VISIBLE : View.GONE;
        h.deleteIcon.setVisibility(deleteVisibility);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public void setShowDelete(boolean show) {
        showDelete = show;
        // A full data-set change rebinds every visible row, so each delete icon follows the new
        // flag.
        notifyDataSetChanged();
    }
}
