/*
 * Binds card purchase history records into a RecyclerView that uses one row layout. Each bind
 * splits the record's '#'-separated detail into provider code, serial, card code and expiry. It
 * then picks the provider icon and name, formats the date and amount, and sets visibility from two
 * flags on the record: used and expanded. Every clickable view gets a tag (a row position or the
 * text to copy) and a new listener that holds this adapter. Those listeners read items, context
 * and callback, change the flags, and call notifyItemChanged so that this method redraws the row.
 */
package app.history.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.DeviceUtils;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The "###,###" pattern groups thousands, so 150000 becomes "150,000" with the default
     * locale's grouping separator.
     */
    public DecimalFormat df;
    /**
     * The select, send and cash-now listeners cast this to ItemListener, so it must be that type
     * for those clicks to work.
     */
    public Callback callback;
    /**
     * Positions stored in view tags index into this list, and listeners change the used and
     * expanded flags of its records in place.
     */
    public List<TransactionHistory> items;

    public HistoryAdapter(Context context, List<TransactionHistory> items, Callback callback) {
        df = new DecimalFormat("###,###");
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same layout.
        View v = inflater.inflate(R.layout.view_wallet_history_item_buycard, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holders = (ViewHolder)holder;
        final int pos = position;

        TransactionHistory transactionHistory = items.get(pos);

        String type = transactionHistory.getType();
        String providerCode = "";
        String sendPhone = "";
        String central = "";
        String serial = "";
        String expireday = "";
        String detailTransaction = transactionHistory.getDetail();
        // The limit -1 keeps trailing empty fields, so the field count depends only on the number
        // of '#' separators.
        String[] aItemDetail = detailTransaction.split("#", -1);
        // split never yields null elements, so this branch only guards the form. The detail needs
        // at least three fields for indexes 1 and 2.
        if (aItemDetail[1] == null) {
            sendPhone = "";
        } else {
            sendPhone = aItemDetail[1];
        }

        providerCode = aItemDetail[2];
        // For BANK_PAYMENT the card fields start at index 3; for other types they start at index
        // 4. Too few fields leave serial, code and expiry empty.
        if (type.equalsIgnoreCase("BANK_PAYMENT")) {
            if (aItemDetail.length >= 5) {
                serial = aItemDetail[3];
                central = aItemDetail[4];
                if (aItemDetail.length > 5)
                    expireday = aItemDetail[5];
            }
        } else {
            if (aItemDetail.length >= 6) {
                serial = aItemDetail[4];
                central = aItemDetail[5];
                if (aItemDetail.length > 6)
                    expireday = aItemDetail[6];
            }
        }


        // Errors from the provider lookups are swallowed, so the row keeps whatever icon and name
        // the view already showed.
        try {
            if (providerCode.equalsIgnoreCase("VP") || providerCode.equalsIgnoreCase("VNP")) {
                holders.serviceIcon.setImageResource(R.drawable.icon_buycard_vina);
            } else if (providerCode.equalsIgnoreCase("MB") || providerCode.equalsIgnoreCase("MBP")) {
                holders.serviceIcon.setImageResource(R.drawable.icon_mobifone);
            } else if (providerCode.equalsIgnoreCase("VT") || providerCode.equalsIgnoreCase("VTL")) {
                holders.serviceIcon.setImageResource(R.drawable.icon_buycard_viettel);
            }

            // If the raw code has no provider name, the name is looked up again through its mapped
            // short code.
            if(!DeviceUtils.getProviderName(providerCode).equalsIgnoreCase("")) {
                holders.supplierText.setText(DeviceUtils.getProviderName(providerCode));
            } else {
                holders.supplierText.setText(DeviceUtils.getProviderName(DeviceUtils.mapProviderToShortCode(providerCode)));
            }
        } catch (Exception ignore) {
        }

        String mDate = transactionHistory.getCreateDate();
        try {
            // A date with a space keeps the first five characters of the date part and of the time
            // part, joined by " ngày ". A part shorter than five characters throws and falls back
            // to the raw string.
            if(mDate.contains(" ")) {
                String[] parts = mDate.split(" ");
                String formattedDate = parts[0].substring(0, 5) + " ngày " + parts[1].substring(0, 5);
                holders.timeText.setText(formattedDate);
            } else {
                holders.timeText.setText(mDate);
            }
         } catch (Exception e) {
            // A null date also ends up here, because contains throws on it.
            holders.timeText.setText(mDate);
         }

        // The final amount is formatted when it parses as a long. Any other value is shown as
        // given, and a null one as empty.
        String amountText = PaymentHelper.formatAmountOrRaw(df, transactionHistory.getFinalAmount());
        // The formatted amount is always followed by " đ".
        holders.valueText.setText(amountText + " đ");
        holders.cardNumberText.setText(central);
        holders.serialText.setText(serial);


        // A used row, when collapsed, shows only useLayout. When expanded, it shows useContainer
        // and inforLayout instead. An unused row always hides both use views, and expansion only
        // toggles inforLayout.
        if (transactionHistory.isUse()) {
            holders.checkIcon.setImageResource(R.drawable.ic_checkbox_buycard_checked);
            if (!transactionHistory.isExpanded()) {
                holders.useContainer.setVisibility(View.GONE);
                holders.inforLayout.setVisibility(View.GONE);
                holders.useLayout.setVisibility(View.VISIBLE);
                holders.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
            } else {
                holders.useContainer.setVisibility(View.VISIBLE);
                holders.inforLayout.setVisibility(View.VISIBLE);
                holders.useLayout.setVisibility(View.GONE);
                holders.arrowIcon.setImageResource(R.drawable.ic_arrow_up);
            }
        } else {
            holders.checkIcon.setImageResource(R.drawable.ic_checkbox_buycard);
            holders.useContainer.setVisibility(View.GONE);
            holders.useLayout.setVisibility(View.GONE);
            if (!transactionHistory.isExpanded()) {
                holders.inforLayout.setVisibility(View.GONE);
                holders.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
            } else {
                holders.inforLayout.setVisibility(View.VISIBLE);
                holders.arrowIcon.setImageResource(R.drawable.ic_arrow_up);
            }
        }
        // The copy buttons carry strings as tags, while the other clickable views carry the
        // Integer position, which their listeners cast back.
        holders.copyButton.setTag(central);
        // A new listener object is made on every bind. All of them reach row data only through
        // this adapter.
        holders.copyButton.setOnClickListener(new CopyCardCodeListener(this));

        holders.copySerialButton.setTag(serial);
        holders.copySerialButton.setOnClickListener(new CopySerialListener(this));

        holders.arrowIcon.setTag(pos);
        holders.arrowIcon.setOnClickListener(new ExpandToggleListener(this));

        holders.tickLayout.setTag(pos);
        holders.tickLayout.setOnClickListener(new SelectCardListener(this));

        holders.sendButton.setTag(pos);
        holders.sendButton.setOnClickListener(new SendInfoClickListener(this));

        holders.useButton.setTag(pos);
        holders.useButton.setOnClickListener(new CashNowClickListener(this));

        holders.itemView.setTag(pos);
        holders.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        // items must be non-null; its size is read directly.
        return items.size();
    }

    /**
     * This interface declares nothing, so listeners get at behaviour by casting the instance to a
     * concrete type.
     */
    public interface Callback { }

    /**
     * Looks up the row's views once per inflated layout so that binds only set their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView serviceIcon;
        public UIV3TextView supplierText;
        public UIV3TextView timeText;
        public UIV3TextView valueText;
        public ImageView arrowIcon;
        public UIV3TextView cardNumberText;
        public UIV3TextView serialText;
        public View useLayout;
        public View inforLayout;
        public ImageView checkIcon;
        public View useContainer;
        public View tickLayout;
        public View copySerialButton;
        public View copyButton;
        public View sendButton;
        public View useButton;

        public ViewHolder(View itemView) {
            super(itemView);

            serviceIcon = itemView.findViewById(R.id.ivService);
            supplierText = itemView.findViewById(R.id.tvSupplier);
            valueText = itemView.findViewById(R.id.tvValue);
            timeText = itemView.findViewById(R.id.tvTime);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
            useLayout = itemView.findViewById(R.id.llUse);
            inforLayout = itemView.findViewById(R.id.llInfor);

            cardNumberText = itemView.findViewById(R.id.tvcardNumber);
            copyButton = itemView.findViewById(R.id.ivCopy);
            serialText = itemView.findViewById(R.id.tvserialNumber);
            copySerialButton = itemView.findViewById(R.id.ivCopySeri);
            sendButton = itemView.findViewById(R.id.tvSend);
            useButton = itemView.findViewById(R.id.tvUse);

            tickLayout = itemView.findViewById(R.id.llTick);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            useContainer = itemView.findViewById(R.id.rlUse);
        }
    }
}
