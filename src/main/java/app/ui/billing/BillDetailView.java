/*
 * Shows one billing period as a selectable row: the month label, the amount formatted with digit
 * grouping, a pick icon and an optional extra section. The constructor inflates the layout and
 * wires click listeners. After that, bind() fills the row from a BillDetail together with the
 * selection and enabled flags. setCheck() later changes only the selection and its icon. Position,
 * callback and the bound bill are kept in public fields so the attached listeners can read them.
 */
package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.util.PaymentHelper;

/**
 * The view is reused by calling bind() again, so every field below reflects the most recent bind()
 * call rather than the construction.
 */
public class BillDetailView extends LinearLayout {

    public int position;
    public BillDetailCallback callback;
    public BillDetail billDetail;
    public boolean checked;
    public boolean enabled;
    public ImageView pickImage;
    public UIV3TextView nameText;
    public UIV3TextView moneyText;
    public View moreView;
    public DecimalFormat amountFormat;

    public BillDetailView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_uiv3, this);

        LinearLayout rootLayout  = view.findViewById(R.id.root);
        // The whole row is clickable and hands this view to MultiSelectClickListener, which can
        // then read the row's public fields.
        rootLayout.setOnClickListener(new MultiSelectClickListener(this));

        pickImage = view.findViewById(R.id.ivPick);
        nameText = view.findViewById(R.id.tvName);
        moneyText = view.findViewById(R.id.tvMoney);
        moreView = view.findViewById(R.id.llMore);

        // The extra section gets its own listener, also given this view, separate from the row
        // click.
        moreView.setOnClickListener(new ListOwnerCheckClickListener(this));

        // Groups digits in threes with no decimals, so 1500000 becomes 1,500,000 when the default
        // locale uses commas.
        amountFormat = new DecimalFormat("###,###");
    }

   /**
    * isShow only toggles the extra section; enabled chooses between the normal checked icon and a
    * locked-checked icon.
    */
   public void bind(int position, BillDetail billDetail, BillDetailCallback callback, boolean isShow, boolean enabled, boolean checked) {
        this.position = position;
        this.billDetail = billDetail;
        this.callback = callback;
        this.checked = checked;

        this.enabled = enabled;

        moreView.setVisibility(isShow ? VISIBLE : GONE);

        // The checked branches clear any image bitmap first, so only the background drawable shows
        // as the pick mark.
        if (enabled) {
            if (checked) {
                pickImage.setImageBitmap(null);
                pickImage.setBackgroundResource(R.drawable.ic_history_checked);
            } else {
                pickImage.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        } else {
            // A disabled but checked row gets a separate icon from an enabled checked one; both
            // unchecked cases share the same icon.
            if (checked) {
                pickImage.setBackgroundResource(R.drawable.ic_check_not_change);
            } else {
                pickImage.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        }

        // The period amount is turned into an int before formatting, and the result gets a " đ"
        // suffix.
        int amount = Integer.valueOf(billDetail.getPeriodAmount());

        nameText.setText(PaymentHelper.newBuilderFrom("Tháng ").append(billDetail.getPeriodMonth()).toString());
        moneyText.setText(PaymentHelper.formatNumberToString(amountFormat, amount, new StringBuilder(), " đ"));
    }

    /**
     * Updates the flag and icon the same way as the enabled path of bind(), without looking at the
     * enabled field.
     */
    public void setCheck(boolean check) {
       this.checked = check;
        if (checked) {
            pickImage.setImageBitmap(null);
            pickImage.setBackgroundResource(R.drawable.ic_history_checked);
        }else {
            pickImage.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public interface BillDetailCallback {

    }
}
