/*
 * A price cell built from item_grid. bind writes the amount with a "đ" suffix and bolds it when
 * highlighted. It shows the original price under it only for highlighted cells with a positive
 * original amount. It then sets the background through updateBackground.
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

public class PriceGridItemView extends FrameLayout {
    public UIV3TextView titleText;
    public UIV3TextView discountText;
    public LinearLayout container;

    public PriceGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        titleText = (UIV3TextView) getRootView().findViewById(R.id.text);
        discountText = (UIV3TextView) getRootView().findViewById(R.id.textDiscount);
        container = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);
        discountText.setVisibility(View.GONE);
    }


    public void bind(int amount, int originalAmount, boolean selected, boolean disabled, boolean hightLight) {
        DecimalFormat format = new DecimalFormat("###,###");
        // A new DecimalFormat is made on every bind. The amount gets thousands grouping and a " đ"
        // suffix through PaymentHelper.
        String value = PaymentHelper.formatNumberToString(format, amount, new StringBuilder(), " đ");
        titleText.setText(value);
        Typeface typeface = titleText.getTypeface();
        // Both branches restyle from the title's current typeface, switching between bold and
        // normal on each bind.
        if (hightLight) {
            titleText.setTypeface(typeface, Typeface.BOLD);
        } else {
            titleText.setTypeface(typeface, Typeface.NORMAL);
        }
        // Both conditions are needed: an original amount of 0 or less, or a cell that is not
        // highlighted, keeps the discount line hidden.
        if (originalAmount > 0 && hightLight) {
            discountText.setVisibility(View.VISIBLE);
            // The old price is prefixed with "Giá: ". For 30000 it reads "Giá: " followed by the
            // grouped amount and " đ".
            String oldValue = PaymentHelper.formatNumberToString(format, originalAmount, PaymentHelper.newBuilderFrom("Giá: "), " đ");
            discountText.setText(oldValue);
        } else {
            discountText.setVisibility(View.GONE);
        }

        // Runs after the text is set, so a rebind always refreshes the background as well.
        updateBackground(selected, disabled);

    }

    public void updateBackground(boolean selected, boolean disabled) {
        // A disabled cell keeps the plain background whatever its selection. The text colour is
        // reset in every case.
        if (disabled) {
            container.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            container.setBackgroundResource(selected ? R.drawable.custom_bg_blue : R.drawable.custom_bg_main);
        }
        titleText.setTextColor(this.getResources().getColor(R.color.neural_800));
    }
}
