/*
 * Result panel for a payment. The constructor inflates the layout into this RelativeLayout, keeps
 * its children in public fields, hides the fail view and puts the header in its failed state.
 * Callers then fill the embedded result card with setResultCardData, may switch the header with
 * setStatusHeader, and append rows to contentContainer through addRowViews, addLabeledRow,
 * addTextRow or addContentView. Rows appear in call order and nothing here removes them, so
 * filling the panel twice shows every row twice.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentResultCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3PaymentMethodVNA extends RelativeLayout {
    public LinearLayout contentContainer;
    public ImageView iconImage;
    public UIV3TextView titleText;
    public View failView;
    public RelativeLayout topContentContainer;
    public UIV3VNAPaymentResultCard resultCard;

    public UIV3PaymentMethodVNA(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_confirm_ok_vna, this);
        titleText = view.findViewById(R.id.text_success);
        iconImage = view.findViewById(R.id.icon_ok);
        topContentContainer = view.findViewById(R.id.top_content_container);
        contentContainer = view.findViewById(R.id.container_content);
        failView = view.findViewById(R.id.llFail);
        View viewSuccess = view.findViewById(R.id.viewSuccess);
        UIV3TextView tvReason = view.findViewById(R.id.tvReason);
        // Hidden from the start, and nothing in this class shows it again, so a caller must change
        // its visibility through the public failView field.
        failView.setVisibility(GONE);
        resultCard = view.findViewById(R.id.vna_payment_result_card);
        // The header starts with the failed icon, text and background, so a success screen has to
        // call setStatusHeader again after construction.
        setStatusHeader(R.drawable.ic_uiv3_confirm_failed, "Thanh toán thất bại", R.drawable.uiv3_payment_faile_top_background);
    }

    /**
     * Copies each argument by position into the result card: status to title, code to
     * bookingCodeContent, ciNumber to ticketCountContent and amount to time. shareListener goes to
     * the invoice button and nextListener to the whole detail container.
     */
    public void setResultCardData(String status, String code, String ciNumber, String amount, View.OnClickListener shareListener, View.OnClickListener nextListener) {
        resultCard.title.setText(status);
        resultCard.bookingCodeContent.setText(code);
        resultCard.ticketCountContent.setText(ciNumber);
        resultCard.time.setText(amount);
        resultCard.invoiceButton.setOnClickListener(shareListener);
        resultCard.detailContainer.setOnClickListener(nextListener);
    }

    /**
     * Puts the two caller views side by side in a new row with weights 3 and 2, and appends the
     * row to contentContainer. Neither view may already have a parent, or addView throws
     * IllegalStateException.
     */
    public void addRowViews(UIV3TextView leftTextView, UIV3TextView rightTextView) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        // Both cells use MATCH_PARENT with a weight, so LinearLayout first measures each at the
        // full row width and then takes the overflow back by weight. For a 500 px row the overflow
        // is 510 px, so the left cell gets 500 - 306 = 194 px and the right cell gets 500 - 204 =
        // 296 px.
        LinearLayout.LayoutParams leftTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3f
        );
        leftTextView.setLayoutParams(leftTextViewLayoyt);
        rowLayout.addView(leftTextView);

        LinearLayout.LayoutParams rightTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2f
        );
        // setMargins takes raw pixels, not dp, so the 10 px gap and the row spacing look smaller
        // on denser screens.
        rightTextViewLayoyt.setMargins(10, 0, 0, 0);
        rightTextView.setLayoutParams(rightTextViewLayoyt);
        rightTextView.setGravity(Gravity.END);
        rowLayout.addView(rightTextView);

        LinearLayout.LayoutParams rowLayoutLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowLayoutLayoyt.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowLayoutLayoyt);

        contentContainer.addView(rowLayout);
    }

    /**
     * Uses the same row layout as addRowViews, but builds the left label itself from the given
     * text with the shared label style. Only right is supplied, and it must have no parent yet.
     */
    public void addLabeledRow(String label, UIV3TextView right) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams leftTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3f
        );
        UIV3TextView leftTextView = new UIV3TextView(getContext());
        leftTextView.setText(label);
        leftTextView.setLayoutParams(leftTextViewLayoyt);
        leftTextView.setTextStyle(1, 14, R.color.neural_600);
        rowLayout.addView(leftTextView);

        LinearLayout.LayoutParams rightTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2f
        );
        rightTextViewLayoyt.setMargins(10, 0, 0, 0);
        right.setLayoutParams(rightTextViewLayoyt);
        right.setGravity(Gravity.END);
        rowLayout.addView(right);

        LinearLayout.LayoutParams rowLayoutLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowLayoutLayoyt.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowLayoutLayoyt);

        contentContainer.addView(rowLayout);
    }

    /**
     * Builds both cells from plain strings with the 3:2 row layout. The value is styled with
     * neural_900 and the label with neural_600.
     */
    public void addTextRow(String label, String value) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams leftTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3f
        );
        UIV3TextView leftTextView = new UIV3TextView(getContext());
        leftTextView.setText(label);
        leftTextView.setLayoutParams(leftTextViewLayoyt);
        leftTextView.setTextStyle(1, 14, R.color.neural_600);
        rowLayout.addView(leftTextView);

        LinearLayout.LayoutParams rightTextViewLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2f
        );
        rightTextViewLayoyt.setMargins(10, 0, 0, 0);
        UIV3TextView rightTextView = new UIV3TextView(getContext());
        rightTextView.setText(value);
        rightTextView.setTextStyle(1, 14, R.color.neural_900);
        rightTextView.setLayoutParams(rightTextViewLayoyt);
        rightTextView.setGravity(Gravity.END);
        rowLayout.addView(rightTextView);

        LinearLayout.LayoutParams rowLayoutLayoyt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowLayoutLayoyt.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowLayoutLayoyt);

        contentContainer.addView(rowLayout);
    }

    public void addContentView(View view) {
        contentContainer.addView(view);
    }

    /**
     * Replaces the icon, header text and top background together. The constructor uses it for the
     * failed state.
     */
    public void setStatusHeader(int iconRes, String text, int background) {
        iconImage.setImageResource(iconRes);
        titleText.setText(text);
        topContentContainer.setBackgroundResource(background);
    }
}
