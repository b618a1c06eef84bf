/*
 * Reacts when a bill row is checked or unchecked. It keeps the fragment's totalAmount and
 * selectedCount in step with the rows, following the company type. Type "2" allows a single bill.
 * Type "3" keeps the selection a prefix of the list. Type "4" lets each bill be picked on its own.
 * It ends by asking the fragment to redraw the confirm button with the new total.
 */
package app.autopay.recent;
import app.text.LocalizedText;

import android.view.View;

import app.ui.dialog.OneButtonDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.brivinia.soft.vn.smartdealer.R;
import ui.bill.detail.BillDetailItemView;

public class BillDetailSelectionListener implements BillDetailItemView.BillDetailItemListener {
    /**
     * All selection state lives on this fragment: billItems, billDetails, totalAmount,
     * selectedCount and waterCompany.
     */
    public final ElectricBillFragment fragment;

    public BillDetailSelectionListener(ElectricBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBillClick(BillDetail bill) {
    }

    @Override
    public void onBillChecked(BillDetail billDetail, boolean isChecked, int position) {
        // Unchecking the last selected bill, or the first bill of a type "3" company (which would
        // drop every later bill), is refused: a dialog asks for at least one item and its button
        // re-checks the row. Counters and button stay unchanged.
        if (!isChecked && (fragment.selectedCount <= 1 || position == 0 && "3".equalsIgnoreCase(fragment.waterCompany.getCompanyType()))) {
            OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
            dialog.setTitle("Thông Báo");
            if (dialog.messageText != null) {
                dialog.messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
            }
            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The refused uncheck is undone by hand: the row's flag is set back to true
                    // and the checked icon is restored. The counters were never lowered, so they
                    // need no repair.
                    BillDetailItemView checkBox = fragment.billItems.get(position);
                    checkBox.checked = true;
                    checkBox.checkIcon.setImageBitmap(null);
                    checkBox.checkIcon.setBackgroundResource(R.drawable.ic_history_checked);
                }
            };
            dialog.positiveButton.setOnClickListener((new OneButtonDialog.PositiveClickListener(dialog, listener)));
            dialog.show();
            return;
        } else if (isChecked) {
            if (fragment.waterCompany.getCompanyType() != null) {
                // Single choice: the total is reset to just this bill and the count to 1, and
                // every other row is unchecked. For example, checking a 150 bill while a 200 bill
                // is checked leaves a total of 150 and a count of 1.
                if (fragment.waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    fragment.totalAmount = 0;
                    fragment.totalAmount += Integer.valueOf(billDetail.getPeriodAmount());
                    fragment.selectedCount = 1;
                    for (int k = 0; k < fragment.billItems.size(); k++) {
                        if (k != position) {
                            fragment.billItems.get(k).setChecked(false);
                        }
                    }
                } else if (fragment.waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                    fragment.totalAmount = 0;
                    for (int k = 0; k <= position; k++) {
                        BillDetail current_bill = fragment.billDetails.get(k);
                        ElectricBillFragment.addToTotal(fragment, Integer.valueOf(current_bill.getPeriodAmount()));
                        fragment.billItems.get(k).setChecked(true);
                    }
                    fragment.selectedCount = position + 1;
                } else if (fragment.waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                    ElectricBillFragment.addToTotal(fragment, Integer.valueOf(billDetail.getPeriodAmount()));
                    fragment.selectedCount++;
                }
            }
        } else if (fragment.waterCompany.getCompanyType() != null) {
            // Unchecking a row in prefix mode also drops every later checked row, so the selection
            // stays rows 0 through position-1. For example, with 100, 200 and 300 all checked
            // (total 600, count 3), unchecking position 1 subtracts 200 and then 300, which leaves
            // a total of 100 and a count of 1.
            if (fragment.waterCompany.getCompanyType().equalsIgnoreCase("3")) {
                ElectricBillFragment.subtractFromTotal(fragment, Integer.valueOf(billDetail.getPeriodAmount()));
                ElectricBillFragment.decrementSelectedCount(fragment);
                if (position < fragment.billDetails.size() - 1) {
                    for (int k = position + 1; k < fragment.billDetails.size(); k++) {
                        if (fragment.billItems.get(k).checked) {
                            int amountToSubtract = Integer.valueOf(fragment.billDetails.get(k).getPeriodAmount());
                            fragment.totalAmount -= amountToSubtract;
                            ElectricBillFragment.decrementSelectedCount(fragment);
                        }
                        // Each later row is set unchecked even when it was not counted, so none
                        // stays checked past the new end of the selection.
                        fragment.billItems.get(k).setChecked(false);
                    }
                }
            } else if (fragment.waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                ElectricBillFragment.subtractFromTotal(fragment, Integer.valueOf(billDetail.getPeriodAmount()));
                ElectricBillFragment.decrementSelectedCount(fragment);
            }
        }
        // Not reached when an uncheck is refused, because that branch returns before the button is
        // rebuilt.
        fragment.setupConfirmButton();
    }
}
