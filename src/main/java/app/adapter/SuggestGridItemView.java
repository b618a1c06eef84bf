/*
 * A suggested-amount cell built from item_grid_suggest. bind shows the amount with thousands
 * grouping and no currency suffix, bolding it when highlighted. The "Giá: " original price appears
 * only for highlighted cells with a positive original amount.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class SuggestGridItemView extends FrameLayout {
    public UIV3TextView titleText;
    public UIV3TextView discountText;

    public SuggestGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid_suggest, this);
        titleText = (UIV3TextView) getRootView().findViewById(R.id.text);
        discountText = (UIV3TextView) getRootView().findViewById(R.id.textDiscount);
        LinearLayout container = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);

        discountText.setVisibility(View.GONE);
    }


    public void bind(int amount, int originalAmount, boolean selected, boolean hightLight) {
        DecimalFormat format = new DecimalFormat("###,###");
        // No currency suffix is added, unlike PriceGridItemView. For 50000 the title shows only
        // the grouped digits.
        titleText.setText(format.format(amount));
        Typeface typeface = titleText.getTypeface();
        // Each bind restyles from the current typeface, so the bold or normal weight follows the
        // latest highlight flag.
        if (hightLight) {
            titleText.setTypeface(typeface, Typeface.BOLD);
        } else {
            titleText.setTypeface(typeface, Typeface.NORMAL);
        }
        // The discount line needs both a positive original amount and highlighting; otherwise it
        // is hidden again, which clears any state left from an earlier bind.
        if (originalAmount > 0 && hightLight) {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(PaymentHelper.newBuilderFrom("Giá: ").append(format.format(originalAmount)).toString());
        } else {
            discountText.setVisibility(View.GONE);
        }

    }
}
