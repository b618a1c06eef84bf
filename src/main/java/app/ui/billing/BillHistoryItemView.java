/*
 * Shows one bill period as a pickable list item with its id, month and amount. It records its list
 * position so BillItemClickListener can keep a single selection across the sibling items in the
 * fragment's list. bind always resets the icon to unchecked but leaves isChecked as it was.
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

public class BillHistoryItemView extends LinearLayout {
   public DecimalFormat amountFormat;
   /**
    * Must be a BillItemCallback, because the click handler casts it to that type to reach the
    * fragment.
    */
   public BillHistoryItemView.BillItemSelectionListener selectionListener;
   public UIV3TextView idText;
   public UIV3TextView dateText;
   public UIV3TextView amountText;
   /**
    * Set to true only by BillItemClickListener; a checked item ignores further clicks on its root.
    */
   public boolean isChecked;
   public ImageView icon;
   public BillDetail billDetail;
   /**
    * Index of this item in the fragment's detailViews; the click handler skips this index when it
    * unchecks the others.
    */
   public int position;

   public BillHistoryItemView(Context context) {
      super(context);
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_mafc_bill_detail_uiv3, this);
      ((LinearLayout)view.findViewById(R.id.root)).setOnClickListener(new BillItemClickListener(this));
      this.icon = (ImageView)view.findViewById(R.id.ivPick);
      this.idText = (UIV3TextView)view.findViewById(R.id.tvId);
      this.dateText = (UIV3TextView)view.findViewById(R.id.tvDate);
      this.amountText = (UIV3TextView)view.findViewById(R.id.tvMoney);
      // Same grouping as the bill rows, e.g. 250000 is formatted as "250,000" before the " đ"
      // suffix.
      this.amountFormat = new DecimalFormat("###,###");
   }

   public void bind(BillDetail billDetail, BillHistoryItemView.BillItemSelectionListener selectionListener, int position) {
      this.billDetail = billDetail;
      this.selectionListener = selectionListener;
      this.icon.setBackgroundResource(R.drawable.ic_history_uncheck);
      // A period amount that is not a plain int throws NumberFormatException here, before the id
      // and month are set.
      int amount = Integer.valueOf(billDetail.getPeriodAmount());
      this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, amount, (new StringBuilder()), " đ"));
      this.idText.setText(billDetail.getPeriodId());
      this.dateText.setText(billDetail.getPeriodMonth());
      this.position = position;
   }

   /**
    * Declares no methods; the click handler casts it to BillItemCallback to reach the fragment.
    */
   public interface BillItemSelectionListener {
   }
}
