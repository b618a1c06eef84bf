package app.billing.autopay;

import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;
import ui.bill.detail.BillDetailItemView;

/**
 * Keeps the fragment's bill selection, totalAmount and billCount in step as rows are checked.
 * Company type "3" toggles bills one at a time. Type "4" ties bills to their order: checking bill
 * p selects bills 0..p, and unchecking p also drops every later checked bill, so its first bill
 * can't be unchecked.
 */
public class BillSelectionHandler implements BillDetailItemView.BillDetailItemListener {
    public final WaterPaymentStepTwoFragment page;

    public BillSelectionHandler(WaterPaymentStepTwoFragment fragment) {
        page = fragment;
    }

    /**
     * Row taps change nothing; the selection follows the check box only.
     */
    @Override
    public void onBillClick(BillDetail billDetail) {

    }

    @Override
    public void onBillChecked(BillDetail billDetail, boolean isChecked, int position) {
        // Each bill's getPeriodAmount must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        if (!isChecked) {
            if (page.billCount > 1 && !(position == 0 && "4".equalsIgnoreCase(page.waterCompany.getCompanyType()))) {
                if (page.waterCompany.getCompanyType() != null) {
                    if (page.waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                        WaterPaymentStepTwoFragment.subtractTotalAmount(page, Integer.valueOf(billDetail.getPeriodAmount()));
                        WaterPaymentStepTwoFragment.decrementBillCount(page);
                        page.billItemViews.get(position).setChecked(false);
                    } else if (page.waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                        WaterPaymentStepTwoFragment.subtractTotalAmount(page, Integer.valueOf(billDetail.getPeriodAmount()));
                        WaterPaymentStepTwoFragment.decrementBillCount(page);
                        // unchecking a bill also unchecks every later checked bill
                        if (position < page.billDetails.size() - 1) {
                            for (int i = position + 1; i < page.billDetails.size(); i++) {
                                if (page.billItemViews.get(i).checked) {
                                    page.totalAmount -= Integer.valueOf(page.billDetails.get(i).getPeriodAmount());
                                    WaterPaymentStepTwoFragment.decrementBillCount(page);
                                    page.billItemViews.get(i).setChecked(false);
                                }
                            }
                        }
                    }
                }
            } else {
                // The last selected bill, or the first bill of a type "4" company, can't be
                // unchecked. The early return skips showPaymentConfirm, and the totals stay as
                // they were.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(page.getContext());
                oneButtonDialog.setTitle("Thông Báo");
                TextView messageView = oneButtonDialog.messageView;
                if (messageView != null) {
                    messageView.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                }
                oneButtonDialog.positiveButton.setText(LocalizedText.from("Đồng Ý"));
                // Puts the check mark back by writing the row's field and icon directly, so
                // totalAmount and billCount are not changed again.
                View.OnClickListener confirmListener = view -> {
                    page.billItemViews.get(position).checked = true;
                    page.billItemViews.get(position).checkIcon.setImageBitmap(null);
                    page.billItemViews.get(position).checkIcon.setBackgroundResource(R.drawable.ic_history_checked);
                };
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, confirmListener));
                oneButtonDialog.show();
                return;
            }
        } else {
            // With a null company type, or one other than "3" or "4", no selection state changes
            // in either branch, yet showPaymentConfirm still runs.
            if (page.waterCompany.getCompanyType() != null) {
                if (page.waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                    page.totalAmount += Integer.valueOf(billDetail.getPeriodAmount());
                    page.billCount++;
                    page.billItemViews.get(position).setChecked(true);
                } else if (page.waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                    // checking a bill checks every bill up to it
                    page.totalAmount = 0;
                    // The total is rebuilt from zero over bills 0..position. For example, amounts
                    // 100, 200 and 300 with position 1 give totalAmount 300 and billCount 2.
                    for (int i = 0; i <= position; i++) {
                        BillDetail billDetail1 = page.billDetails.get(i);
                        page.totalAmount += Integer.valueOf(billDetail1.getPeriodAmount());
                        page.billItemViews.get(i).setChecked(true);
                    }
                    page.billCount = position + 1;
                }
            }
        }
        page.showPaymentConfirm();
    }
}
