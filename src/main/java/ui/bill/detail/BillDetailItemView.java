/*
 * A bill row that shows one billing period's month and amount, with a check icon and an optional
 * more button. The constructor inflates the layout and wires the row click to BillCheckListener
 * and the more button to BillMoreListener. Both listeners read the public fields that bind fills
 * in, so bind must run before either can be clicked. The row reports back through
 * BillDetailItemListener.
 */
package ui.bill.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class BillDetailItemView extends LinearLayout {

    /**
     * Bill shown by this row; it is replaced on every bind.
     */
    public BillDetail billDetail;

    public BillDetailItemListener listener;

    public ImageView checkIcon;
    public UIV3TextView title;
    public UIV3TextView amount;

    /**
     * Groups digits in threes for the amount text, using the default locale's separators.
     */
    public DecimalFormat formatter;

    /**
     * Index passed back in onBillChecked so the receiver can tell which row changed.
     */
    public int position;

    public boolean checked;
    /**
     * When false, clicks on the row do not toggle checked, and a checked row shows the locked
     * icon.
     */
    public boolean selectable;

    public View moreView;

    public BillDetailItemView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_uiv3, this);

        LinearLayout root = view.findViewById(R.id.root);

        root.setOnClickListener(new BillCheckListener(this));

        this.checkIcon = (ImageView) view.findViewById(R.id.ivPick);

        this.title = (UIV3TextView) view.findViewById(R.id.tvName);

        this.amount = (UIV3TextView) view.findViewById(R.id.tvMoney);

        moreView = view.findViewById(R.id.llMore);

        moreView.setOnClickListener(new BillMoreListener(this));

        formatter = new DecimalFormat("###,###");

    }

    /**
     * Stores the row state the click listeners read, then redraws the icon and text.
     */
    public void bind(int position, BillDetail billDetail, BillDetailItemListener callback, boolean showMoreButton, boolean selectable, boolean checked){

        this.position = position;

        this.billDetail = billDetail;

        this.listener = callback;

        this.checked = checked;

        this.selectable = selectable;

        // GONE rather than INVISIBLE, so a hidden more button takes no space in the row.
        moreView.setVisibility(showMoreButton ? VISIBLE : GONE);

        if(selectable){

            if(checked){

                // Clears any foreground bitmap so that only the checked background drawable shows.
                checkIcon.setImageBitmap(null);

                checkIcon.setBackgroundResource(R.drawable.ic_history_checked);
            }else{

                checkIcon.setBackgroundResource(R.drawable.ic_history_uncheck);

            }

        }
        else{

            // A checked row that is not selectable gets the distinct ic_check_not_change icon,
            // which marks a check the user cannot undo here.
            if(checked){

                checkIcon.setBackgroundResource(R.drawable.ic_check_not_change);

            }
            else{

                checkIcon.setBackgroundResource(R.drawable.ic_history_uncheck);

            }

        }

        // Integer.valueOf throws NumberFormatException on a non-numeric period amount, so the text
        // below would not be set.
        int monthAmount = Integer.valueOf(billDetail.getPeriodAmount());

        title.setText(PaymentHelper.newBuilderFrom("Tháng ").append(billDetail.getPeriodMonth()).toString());

        amount.setText(PaymentHelper.formatNumberToString(formatter, monthAmount, new StringBuilder(), " đ"));

    }

    public BillDetail getBillDetail() {
        return billDetail;
    }

    /**
     * Sets the state from outside a click and always uses the selectable-style icons, whatever
     * selectable is.
     */
    public void setChecked(boolean checked){

        this.checked = checked;

        if(checked){

            checkIcon.setImageBitmap(null);

            checkIcon.setBackgroundResource(R.drawable.ic_history_checked);

        }else{

            checkIcon.setBackgroundResource(R.drawable.ic_history_uncheck);

        }

    }

    /**
     * Callbacks for a bill row: onBillClick comes from the more button, and onBillChecked comes
     * after each toggle.
     */
    public interface BillDetailItemListener{

        void onBillClick(BillDetail billDetail);

        void onBillChecked(BillDetail billDetail, boolean checked, int position);

    }
}
