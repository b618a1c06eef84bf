/*
 * Compound view that shows a unit price line and a quantity with minus and plus buttons. The
 * constructor inflates the layout and attaches a MinusClickListener and a PlusClickListener, which
 * read and write the public count, value, countText and listener fields directly. bind must run
 * before the buttons do anything, because both listeners skip clicks while listener is null.
 */
package app.payment.qr.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.PaymentHelper;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import androidx.core.content.ContextCompat;

/**
 * View tùy chỉnh hiển thị đơn giá và số lượng
 */
public class MoneyCounterView extends LinearLayout {
    public TextView valueText;
    public TextView countText;
    public ValueChangeListener listener;
    /**
     * Starts at 1, but bind with resetCount true sets it to 0; the minus listener keeps it at 0 or
     * above.
     */
    public int count = 1;
    public int value;

    public MoneyCounterView(Context context) {
        super(context);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_money, this);
        valueText = rootView.findViewById(R.id.tvValue);
        countText = rootView.findViewById(R.id.tvCount);

        View minusView = rootView.findViewById(R.id.ivMinus);
        View plusView = rootView.findViewById(R.id.ivPlus);

        minusView.setOnClickListener(new MinusClickListener(this));
        plusView.setOnClickListener(new PlusClickListener(this));
    }

    public void bind(int value, ValueChangeListener listener, boolean resetCount) {
        this.value = value;
        this.listener = listener;

        final String priceStr = PaymentHelper.formatNumberToString(
            new DecimalFormat("###,###"), value, new StringBuilder(), " Đ"
        );
        String finalString = PaymentHelper.concatTwo("Đơn Giá: ", priceStr);
        Spannable s = new SpannableString(finalString);
        // The span range comes from finding priceStr inside the full text, so only the formatted
        // price after the label is coloured and bolded.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),
            finalString.indexOf(priceStr), finalString.indexOf(priceStr) + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD),
            finalString.indexOf(priceStr), finalString.indexOf(priceStr) + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueText.setText(s);

        // With resetCount false the current count survives rebinding; for example, a count of 3
        // stays 3 when only the price changes.
        if (resetCount) {
            count = 0;
        }
        countText.setText(String.valueOf(count));
    }

    public interface ValueChangeListener {
        void onValueChanged(int value, boolean isIncrease);
    }
}
