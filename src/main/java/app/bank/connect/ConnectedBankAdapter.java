/*
 * Lists the user's linked bank wallets, one row per wallet, showing the bank code, a Glide-loaded
 * icon and a masked card number. Each row gets a ConnectedBankClickListener holding this adapter
 * and the row position; when tapped it reads the adapter's selectable flag, wallets, listener and
 * context. The separate banks list is scanned on each bind to find wallets whose bank has linkType
 * 4; such rows show the lock label and are drawn at half opacity.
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.DeviceUtils;

import java.util.List;

public class ConnectedBankAdapter extends RecyclerView.Adapter {
    /**
     * When true, a tap returns the wallet to the calling activity; when false, the click handler
     * runs its own bank check instead.
     */
    public boolean selectable = false;
    public Context context;
    public List<WalletBankCustom> wallets;
    /**
     * Reference list scanned on every bind; when null or empty no row is locked.
     */
    public List<Bank> banks;
    /**
     * When selectable is false, the click handler casts this to the SDK's
     * ActivityChoseConnectedBank.BankItemListener, so it must be that type then.
     */
    public ConnectedBankListener listener;

    public ConnectedBankAdapter(Context context, List<WalletBankCustom> wallets, boolean selectable, ConnectedBankListener listener, List<Bank> banks) {
        this.context = context;
        this.wallets = wallets;
        this.selectable = selectable;
        this.listener = listener;
        this.banks = banks;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_chose_connected_bank, parent, false);
        return new ConnectedBankAdapter.ConnectedBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ConnectedBankViewHolder viewHolder = (ConnectedBankAdapter.ConnectedBankViewHolder) holder;
        // The position is captured at bind time and later used as an index into wallets when the
        // row is tapped.
        viewHolder.rootView.setOnClickListener(new ConnectedBankClickListener(this, position));
        // Any exception while binding, such as a null wallet or code, is swallowed, and the row
        // keeps whatever its views showed before.
        try {
            String imgUrl = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            // The wallet's bank code replaces the BANK_CODE segment, so code ABC loads the icon
            // from the ABC folder.
            imgUrl = imgUrl.replaceAll("BANK_CODE", wallets.get(position).getCode());
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.bank) //Default Drawable
                    .into(viewHolder.iconView);

            viewHolder.nameView.setText(wallets.get(position).getCode());
            viewHolder.accountNumberView.setText(DeviceUtils.maskCardNumber(wallets.get(position).getCardNumber()));

            // Stays false unless some bank has linkType 4 and the same code as this wallet,
            // ignoring case; the loop stops at the first such bank.
            boolean found = false;
            if (banks != null && banks.size() > 0)
                for (Bank bank : banks) {
                    if (bank.getLinkType() == 4 && bank.getCode().equalsIgnoreCase(wallets.get(position).getCode())) {
                        found = true;
                        break;
                    }
                }
            // The else branch hides the lock and resets the other three alphas so a recycled row
            // drops the locked look; the lock's own alpha is left as is because the label is
            // hidden.
            if (found) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setAlpha(0.5f);
                viewHolder.nameView.setAlpha(0.5f);
                viewHolder.accountNumberView.setAlpha(0.5f);
                viewHolder.lockView.setAlpha(0.5f);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
                viewHolder.iconView.setAlpha(1f);
                viewHolder.nameView.setAlpha(1f);
                viewHolder.accountNumberView.setAlpha(1f);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // One row is shown per wallet; a null wallets list shows no rows.
        return wallets == null ? 0 : wallets.size();
    }

    /**
     * Caches the row's views at creation; the bottom container starts hidden and the adapter never
     * changes its visibility.
     */
    public class ConnectedBankViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nội dung chính
         */
        public RelativeLayout rootView;
        /**
         * Ảnh: Icon ngân hàng
         */
        public ImageView iconView;
        /**
         * Đoạn Text: Tên ngân hàng
         */
        public UIV3TextView nameView;
        /**
         * Đoạn Text: Số hiệu tài khoản ngân hàng
         */
        public UIV3TextView accountNumberView;
        public UIV3TextView lockView;
        /**
         * Nội dung phụ
         */
        public RelativeLayout bottomContainer;

        public ConnectedBankViewHolder(View itemView) {
            super(itemView);

            rootView = (RelativeLayout) itemView.findViewById(R.id.root);

            RelativeLayout topContainer = (RelativeLayout) itemView.findViewById(R.id.top_container);
            bottomContainer = (RelativeLayout) itemView.findViewById(R.id.bottom_container);

            iconView = (ImageView) itemView.findViewById(R.id.image_bank_icon);
            nameView = (UIV3TextView) itemView.findViewById(R.id.text_bank_name);
            accountNumberView = (UIV3TextView) itemView.findViewById(R.id.text_account_number);
            lockView = (UIV3TextView) itemView.findViewById(R.id.text_lock);

            //Mặc định ẩn
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Marker type with no methods; the click handler casts it to a concrete SDK listener to reach
     * its activity.
     */
    public interface ConnectedBankListener {
    }
}
