/*
 * Inflates a passenger ticket detail row into this layout and keeps references to its text fields
 * and promotion containers so callers can fill them. The constructor only looks views up; it sets
 * no text, visibility or colour. moneyFormat is there for callers to format amounts.
 */
package app.train.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class TrainPersonDetailView extends LinearLayout {
    public LinearLayout iconLayout;
    public TextView seatNumberText;
    public TextView toaText;
    public TextView typeText;
    public TextView nameText;
    public TextView detailText;
    public TextView moneyText;
    public TextView moneyPromotionTypeText;
    public TextView moneyPromotionText;
    public TextView moneyTotalText;
    public TextView insuranceMoneyText;

    public View promotionTypeLayout;
    public View promotionLayout;
    /**
     * Groups thousands and drops fractions, using the default locale's symbols. Where the grouping
     * separator is a comma, 1234567 becomes "1,234,567", and 1500.6 rounds to "1,501" under the
     * default half-even rounding.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    public TrainPersonDetailView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views to this LinearLayout and returns
        // it, so each lookup below searches this view's own children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_train_person_detail, this);
        seatNumberText = (TextView) rootView.findViewById(R.id.tvSeatNumber);
        toaText = (TextView) rootView.findViewById(R.id.tvToa);
        typeText = (TextView) rootView.findViewById(R.id.tvType);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        detailText = (TextView) rootView.findViewById(R.id.tvDetail);
        moneyText = (TextView) rootView.findViewById(R.id.tvMoney);
        moneyPromotionTypeText = (TextView) rootView.findViewById(R.id.tvMoneyPromotionType);
        moneyPromotionText = (TextView) rootView.findViewById(R.id.tvMoneyPromotion);
        moneyTotalText = (TextView) rootView.findViewById(R.id.tvMoneyTotal);
        promotionTypeLayout = rootView.findViewById(R.id.llPromotionType);
        promotionLayout = rootView.findViewById(R.id.llPromotion);
        iconLayout = (LinearLayout) rootView.findViewById(R.id.rela_swap_first_icon);
        insuranceMoneyText = (TextView) rootView.findViewById(R.id.tvMoneyBaoHiem);
    }

}
