package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * A student bill row that reuses the bill-detail layout. The constructor looks up the pick icon,
 * name, amount and extra section and attaches click listeners to the row and to the extra section.
 * Its public fields hold the state those listeners read.
 */
public class StudentBillView extends LinearLayout {
    public StudentBillCallback callback;
    public StudentBill bill;
    public boolean checked;
    public boolean selectable;
    public int quantity;
    public LinearLayout rootLayout;
    public ImageView pickImage;
    public UIV3TextView nameText;
    public UIV3TextView moneyText;
    public View moreView;
    public DecimalFormat amountFormat;

    public StudentBillView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_uiv3, this);

        rootLayout = view.findViewById(R.id.root);
        pickImage = view.findViewById(R.id.ivPick);
        // The row listener gets this view and can reach the public fields declared above.
        rootLayout.setOnClickListener(new StudentBillClickListener(this));

        nameText = view.findViewById(R.id.tvName);
        moneyText = view.findViewById(R.id.tvMoney);
        moreView = view.findViewById(R.id.llMore);

        moreView.setOnClickListener(new StudentBillMoreClickListener(this));

        // Same grouping pattern as the bill detail row, with no decimal places.
        amountFormat = new DecimalFormat("###,###");
    }

    /**
     * Stores the flag only; the pick icon is left as it was.
     */
    public void setChecked(boolean b) {
        this.checked = b;

    }

    public interface StudentBillCallback {

    }
}
