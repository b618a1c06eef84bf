/*
 * Shows one bill as a row with a check icon, a title, an amount and a "more" control, filled by
 * one of four bind methods that read different bill fields. Each bind stores the listener and the
 * selectable and checked flags that BillCheckClickListener reads on click. The "more" control
 * sends the stored bill to onSelected through BillMoreClickListener. Amounts are parsed from
 * strings with Integer.valueOf and shown with thousands grouping and a " đ" suffix. bindPeriodId
 * replaces the check area's click handler, and the replacement stays for later binds of the same
 * row.
 */
package app.ui.billing;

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

public class BillDetailRowView extends LinearLayout {
   /**
    * Root of the inflated layout; it takes the whole-row click that drives selection.
    */
   public LinearLayout checkContainer;
   /**
    * The "###,###" pattern groups thousands, e.g. 1500000 becomes "1,500,000" when the default
    * locale's grouping separator is a comma.
    */
   public DecimalFormat amountFormat;
   /**
    * Set by every bind and read by BillCheckClickListener to choose the icon on each click.
    */
   public boolean isChecked;
   /**
    * When false, clicks on the check area do nothing and the icon rules in the bind methods
    * change.
    */
   public boolean isSelectable;
   public BillDetailRowView.BillDetailActionListener actionListener;
   public UIV3TextView titleText;
   public UIV3TextView amountText;
   public ImageView icon;
   public View moreView;
   /**
    * Bill handed to onSelected by the more control; only bindBill, bindPeriod and bindPeriodId
    * assign it.
    */
   public BillDetail billDetail;

   public BillDetailRowView(Context context) {
      super(context);
      // Inflating with this row as parent attaches the layout to the row, so the lookups below
      // search the row's own children.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_bill_detail_uiv3, this);
      this.checkContainer = (LinearLayout)view.findViewById(R.id.root);
      // The click listeners are attached once here; the bind methods only change the state those
      // listeners read.
      this.checkContainer.setOnClickListener(new BillCheckClickListener(this));
      this.icon = (ImageView)view.findViewById(R.id.ivPick);
      this.titleText = (UIV3TextView)view.findViewById(R.id.tvName);
      this.amountText = (UIV3TextView)view.findViewById(R.id.tvMoney);
      this.moreView = view.findViewById(R.id.llMore);
      this.moreView.setOnClickListener(new BillMoreClickListener(this));
      this.amountFormat = new DecimalFormat("###,###");
   }

   public void bindBill(BillDetail billDetail, BillDetailRowView.BillDetailActionListener actionListener, boolean showDetail, boolean isSelectable, boolean isChecked) {
      this.billDetail = billDetail;
      this.actionListener = actionListener;
      this.isChecked = isChecked;
      this.isSelectable = isSelectable;
      this.moreView.setVisibility(showDetail ? View.VISIBLE : GONE);
      // Not selectable and checked shows the not-change icon; not selectable and unchecked shows
      // the plain unchecked icon.
      if (isSelectable) {
         if (isChecked) {
            this.icon.setImageBitmap(null);
            this.icon.setBackgroundResource(R.drawable.ic_history_checked);
         } else {
            this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
         }
      } else if (isChecked) {
         this.icon.setBackgroundResource(R.drawable.ic_check_not_change);
      } else {
         this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
      }

      // Integer.valueOf throws NumberFormatException if the amount string is not a plain integer
      // within int range.
      int amount = Integer.valueOf(billDetail.getPeriodAmount());
      // The month value "Others", in any case, gets a fixed service-fee title; any other month is
      // shown after "Tháng ".
      if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
         this.titleText.setText("Phí dịch vụ điện");
      } else {
         this.titleText.setText(PaymentHelper.newBuilderFrom("Tháng ").append(billDetail.getPeriodMonth()).toString());
      }

      this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, amount, (new StringBuilder()), " đ"));
   }

   /**
    * Sets only actionListener, the flags, icon, title and amount. billDetail keeps its value from
    * an earlier bind, or stays null on a fresh row, and the click handlers still read it. A
    * row that is not selectable shows the not-change icon whether it is checked or not.
    */
   public void bindOtherBill(String billType, com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail billDetail, BillDetailRowView.BillDetailActionListener actionListener, boolean showMore, boolean isSelectable, boolean isChecked) {
      this.actionListener = actionListener;
      this.isChecked = isChecked;
      this.isSelectable = isSelectable;
      this.moreView.setVisibility(showMore ? VISIBLE : View.GONE);
      if (isSelectable) {
         if (isChecked) {
            this.icon.setImageBitmap(null);
            this.icon.setBackgroundResource(R.drawable.ic_history_checked);
         } else {
            this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
         }
      } else {
         this.icon.setBackgroundResource(R.drawable.ic_check_not_change);
      }

      // As in bindBill, a bill amount that is not a plain int throws NumberFormatException.
      int amount = Integer.valueOf(billDetail.getBillAmount());
      String month;
      // without a bill month the title falls back to the bill type label
      if (billDetail.getBillMonth() == null || billDetail.getBillMonth().trim().equalsIgnoreCase("")) {
         // Bill type "2" gets the mobile-phone label; any other type code gets the telecom-charge
         // label.
         if (billType.equalsIgnoreCase("2")) {
            month = "Điên thoại di động";
         } else {
            month = "Cước viễn thông";
         }
      } else {
         // The month is trimmed before it is appended, e.g. " 03 " becomes "Tháng 03".
         month = PaymentHelper.newBuilderFrom("Tháng ").append(billDetail.getBillMonth().trim()).toString();
      }

      this.titleText.setText(month);
      this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, amount, (new StringBuilder()), " đ"));
   }

   /**
    * Uses the same icon rules as bindBill, but the title is the period month with no prefix and no
    * special case.
    */
   public void bindPeriod(BillDetail billDetail, BillDetailRowView.BillDetailActionListener listener, boolean showMore, boolean enabled, boolean checked) {
      this.billDetail = billDetail;
      this.actionListener = listener;
      this.isChecked = checked;
      this.isSelectable = enabled;
      this.moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
      if (enabled) {
         if (checked) {
            this.icon.setImageBitmap(null);
            this.icon.setBackgroundResource(R.drawable.ic_history_checked);
         } else {
            this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
         }
      } else if (checked) {
         this.icon.setBackgroundResource(R.drawable.ic_check_not_change);
      } else {
         this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
      }

      int amount = Integer.valueOf(billDetail.getPeriodAmount());
      this.titleText.setText(PaymentHelper.newBuilderFrom("").append(billDetail.getPeriodMonth()).toString());
      this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, amount, (new StringBuilder()), " đ"));
   }

   /**
    * Leaves the icon untouched, so it keeps whatever an earlier bind or setToChecked drew. The
    * title shows the period id in the neural_900 color.
    */
   public void bindPeriodId(BillDetail billDetail, BillDetailRowView.BillDetailActionListener listener, boolean showMore, boolean enabled, boolean checked) {
      this.billDetail = billDetail;
      this.actionListener = listener;
      this.isChecked = checked;
      this.isSelectable = enabled;
      this.moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
      int amount = Integer.valueOf(billDetail.getPeriodAmount());
      this.titleText.setText(PaymentHelper.newBuilderFrom("Mã kỳ cước: ").append(billDetail.getPeriodId()).toString());
      this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, amount, (new StringBuilder()), " đ"));
      this.titleText.setTextColor(this.getContext().getResources().getColor(R.color.neural_900));
      // Replaces the row-click handler, so a click now calls onMoreClicked only when enabled and
      // no longer redraws the icon; later binds do not restore BillCheckClickListener.
      this.checkContainer.setOnClickListener(new ConditionalDetailClickListener(enabled, listener));
   }

   /**
    * Redraws the icon; the false branch also clears isChecked, while the true branch leaves the
    * flag as it was.
    */
   public void setToChecked(boolean b) {
      if (b) {
         this.icon.setImageBitmap(null);
         this.icon.setBackgroundResource(R.drawable.ic_history_checked);
      } else {
         this.isChecked = false;
         this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
      }

   }

   /**
    * onSelected receives the bound bill from the more control; onMoreClicked is called from the
    * check area or from ConditionalDetailClickListener.
    */
   public interface BillDetailActionListener {
      void onSelected(BillDetail billDetail);

      void onMoreClicked();
   }
}
