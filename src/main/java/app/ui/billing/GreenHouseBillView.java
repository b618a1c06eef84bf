/*
 * Inflates the greenhouse bill row layout into this LinearLayout and exposes its widgets, bill,
 * callback and selection state as public fields that other code reads and writes directly. Clicks
 * on the root area go to GreenHouseClickListener and clicks on the more area go to
 * GreenHouseBillMoreClickListener; both listeners are handed this view. setCheck keeps the checked
 * flag and the pick icon in step, while setChecked changes only the flag.
 */
package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * Hiển thị thông tin hóa đơn
 */
public class GreenHouseBillView extends LinearLayout {

  /**
   * This interface has no methods. To pass the more-area click check, a callback must also
   * implement BillSelectionListener.
   */
  public interface BillDetailCallback {
  }

  public LinearLayout rootLayout;
  public ImageView pickIcon;
  public UIV3TextView nameText;
  public UIV3TextView moneyText;
  public View moreLayout;
  public DecimalFormat moneyFormat;

  public BillDetailGreenHouse bill;
  public BillDetailCallback callback;

  public int index;
  public boolean checked;
  public boolean selectable;

  /**
   * Both click listeners get this view, so they can read its fields.
   */
  public GreenHouseBillView(Context context) {
    super(context);

    // Passing this view as the parent attaches the layout's children to it, so each lookup below
    // finds its widget inside this row.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_greenhouse_uiv3, this);
    rootLayout = view.findViewById(R.id.root);
    pickIcon = view.findViewById(R.id.ivPick);
    rootLayout.setOnClickListener(new GreenHouseClickListener(this));
    nameText = view.findViewById(R.id.tvName);
    moneyText = view.findViewById(R.id.tvMoney);
    moreLayout = view.findViewById(R.id.llMore);
    // The listeners are attached while the view is being constructed, before the bill or callback
    // can be assigned. They therefore have to read those fields when a click arrives.
    moreLayout.setOnClickListener(new GreenHouseBillMoreClickListener(this));
    // Rounds to whole numbers with grouping, e.g. 1234567.6 becomes 1,234,568 in an English
    // locale.
    moneyFormat = new DecimalFormat("###,###");

  }


  /**
   * Sets the flag and the pick icon together; clearing the bitmap leaves only the background
   * drawable visible.
   */
  public void setCheck(boolean check) {
    // The flag is set before the icon changes, so it is already current even if loading the
    // drawable fails.
    checked = check ;
    if (check) {
      pickIcon.setImageBitmap(null);
      pickIcon.setBackgroundResource(R.drawable.ic_history_checked);

    } else {
      pickIcon.setImageBitmap(null);
      pickIcon.setBackgroundResource(R.drawable.ic_history_uncheck);
    }

  }

  /**
   * Sets only the flag; the pick icon keeps its old drawable.
   */
  public void setChecked(boolean selected) {
    checked = selected;
  }

}
