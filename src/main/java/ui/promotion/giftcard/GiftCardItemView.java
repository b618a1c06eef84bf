/*
 * A row for one applied gift card. It inflates the promotion item layout, keeps its title and
 * value views, and wires the remove icon to GiftCardRemoveListener. That listener reads giftCard
 * and removeListener from this view.
 */
package ui.promotion.giftcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class GiftCardItemView extends LinearLayout {

    public GiftCard giftCard;

    public UIV3TextView title;
    public UIV3TextView value;

    /**
     * Groups digits in threes, so 1234567 becomes 1,234,567 where the default locale's grouping
     * separator is a comma.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * If this is null, tapping remove does nothing. The remove listener casts it to
     * PaymentConfirmFragment.GiftCardRemoveHandler.
     */
    public OnGiftCardRemoveListener removeListener;

    public GiftCardItemView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_promotion_item_payment_detail, this);

        view.findViewById(R.id.ivRemove).setOnClickListener(new GiftCardRemoveListener(this));

        this.title = (UIV3TextView) view.findViewById(R.id.tvTitle);

        this.value = (UIV3TextView) view.findViewById(R.id.tvValue);

    }


    /**
     * Has no methods of its own; it only types the holder of the remove callback.
     */
    public interface OnGiftCardRemoveListener{



    }

}
