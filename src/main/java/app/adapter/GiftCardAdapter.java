/*
 * Shows gift cards as checkable rows in a bottom sheet. Each row shows a name and a value: either
 * a percentage, or a money amount taken from the voucher value with a fallback to the card's base
 * value. Each card keeps its own selected flag. A tap flips that flag, redraws the row and passes
 * the card to the static GiftCardSheet.selectListener. That forwarding happens only when this
 * adapter was given a non-null listener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.selection.GiftCardSheet;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter {
    public List<GiftCard> cards;
    public Context context;
    public CardSelectListener listener;
    /**
     * Set both by binding a selected card and by clicking a row, so it holds the position of
     * whichever happened last.
     */
    public int selectedIndex = 0;
    public DecimalFormat format = new DecimalFormat("###,###");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        GiftCardViewHolder h = (GiftCardViewHolder) holder;
        if (cards.get(pos).isSelected()) {
            selectedIndex = pos;
        }
        h.card = cards.get(pos);
        h.icon.setBackground(cards.get(pos).isSelected() ?
                context.getResources().getDrawable(R.drawable.checkbox_on_background) :
                context.getResources().getDrawable(R.drawable.checkbox_off_background));

        h.nameText.setText(cards.get(pos).getName());

        // If anything below throws, the row shows an empty value string.
        String value = "";
        try {
            // A positive percent wins: the value is getValuePercent() times 100 followed by "%".
            if (cards.get(pos).getValuePercent() > 0) {
                value = (cards.get(pos).getValuePercent() * 100) + "%";
            } else {
                // The default of -1 stays when the voucher string is empty or not a valid long. In
                // that case the base value is used.
                long temp = -1;
                try {
                    if (!TextUtils.isEmpty(cards.get(pos).getVoucherValue())) {
                        temp = Long.valueOf(cards.get(pos).getVoucherValue());
                    }
                } catch (Exception e) {
                }
                // For example, voucher "20000" gives 20000, shown as 20 thousand with the locale's
                // grouping and a "đ" suffix. Voucher "abc" or "0" falls back to getValue().
                long voucherValue = temp > 0 ? temp : cards.get(pos).getValue();
                value = format.format(voucherValue) + "đ";
            }
        } catch (Exception e) {
        }

        h.valueText.setText(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View itemView = PaymentHelper.inflateView(parent, R.layout.item_list_bottom_sheet_gift_card,
                parent, false);

        return new GiftCardAdapter.GiftCardViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (cards == null) return 0;
        return cards.size();
    }

    public GiftCardAdapter(Context context, List<GiftCard> data, CardSelectListener listener) {
        this.cards = data;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Its only method has an empty default body and is never called here. A non-null instance only
     * enables forwarding to the sheet listener in onClick.
     */
    public interface CardSelectListener {
        default void onSelectionChanged(int position, boolean isSelected) {}
    }

    public class GiftCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GiftCard card;
        public ImageView icon;
        public TextView nameText;
        public TextView valueText;

        public GiftCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.select);
            nameText = (TextView) itemView.findViewById(R.id.textView1);
            valueText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        public void onClick(View v) {
            // indexOf finds the first card equal to this one, so this assumes no equal card
            // appears earlier in the list.
            selectedIndex = cards.indexOf(card);

            // The flag is flipped on this card only. Other selected cards keep their state, so
            // several cards can be selected at once.
            card.setSelected(!card.isSelected());
            icon.setBackground(card.isSelected() ?
                    context.getResources().getDrawable(R.drawable.checkbox_on_background) :
                    context.getResources().getDrawable(R.drawable.checkbox_off_background));

            // Rebinding this row redraws it from the card's flag and sets selectedIndex again if
            // the card is now selected.
            GiftCardAdapter.this.notifyItemChanged(selectedIndex);

            if (listener != null) {
                // the selection is forwarded to the sheet's shared listener
                GiftCardSheet.GiftCardSelectListener sheetListener = GiftCardSheet.selectListener;
                if (sheetListener != null) {
                    sheetListener.onGiftCardSelected(card);
                }
            }
        }
    }
}
