/*
 * Shows card denominations in a RecyclerView grid and reports taps to an OnCardValueClickListener.
 * Each bind attaches a CardValueClickListener that carries that row's CardValue, so a tap goes
 * straight to the listener with the tapped value. The adapter keeps the selected value, and
 * setSelectedValue replaces it and rebinds every row so that matching rows get the blue background
 * and primary text colour. Both the amount and the discount are formatted with a
 * thousands-grouping pattern and a " đ" suffix.
 */
package app.ui.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;

public class CardValueAdapter extends RecyclerView.Adapter {
    public OnCardValueClickListener listener;
    public Context context;
    public List<CardValue> values;
    /**
     * The value whose row is highlighted; when it is null, no row is highlighted.
     */
    public CardValue selectedValue;

    public interface OnCardValueClickListener {
        void onCardValueSelected(CardValue cardValue);
    }

    public CardValueAdapter(Context context, List<CardValue> values, OnCardValueClickListener listener, CardValue selectedValue) {
        this.context = context;
        this.values = values;
        this.listener = listener;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardValueViewHolder holder = new CardValueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_recharge, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardValueViewHolder) holder).itemLayout.setOnClickListener(new CardValueClickListener(this, values.get(position)));
        CardValue value = values.get(position);
        CardValueViewHolder h = (CardValueViewHolder) holder;
        if (value != null) {
            // Selection is decided from getValue() of both objects, not from the CardValue
            // references. Both branches set the background and the text colour, so a recycled view
            // never keeps the other state.
            if (selectedValue != null && selectedValue.getValue() == (value.getValue())) {
                h.itemLayout.setBackgroundResource(R.drawable.custom_bg_blue);
                h.valueView.setTextColor(context.getResources().getColor(R.color.primary_500));
            } else {
                h.itemLayout.setBackgroundResource(R.drawable.custom_bg_main);
                h.valueView.setTextColor(context.getResources().getColor(R.color.neural_800));
            }
            // Groups digits by thousands, so a value of 100000 shows as "100,000" with an
            // English-locale separator, and " đ" is passed as the suffix.
            DecimalFormat formatter = new DecimalFormat("###,###");
            h.valueView.setText(PaymentHelper.formatNumberToString(formatter, value.getValue(), new StringBuilder(), " đ"));
            h.discountView.setText(PaymentHelper.formatNumberToString(formatter, value.getDiscountValue(), new StringBuilder(), " đ"));
        }
    }

    public class CardValueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView valueView;
        public com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView discountView;
        public LinearLayout itemLayout;

        public CardValueViewHolder(View itemView) {
            super(itemView);
            valueView = (UIV3TextView) itemView.findViewById(R.id.text);
            discountView = (UIV3TextView) itemView.findViewById(R.id.textDiscount);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lnGridItem);
            // The discount line is made visible for every row, whatever the layout declares.
            discountView.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCardValueSelected(null);
            }
        }
    }

    /**
     * Replaces the highlighted value and calls notifyDataSetChanged so every visible row rebinds
     * and recomputes its colours. Passing null clears the highlight.
     */
    public void setSelectedValue(CardValue selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }
}
