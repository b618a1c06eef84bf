/*
 * Keeps the outer screen's list of selected bill period ids in step with one row's checkbox.
 * Checking a row adds that row's period id to the list, unless it is already there. Unchecking
 * removes it. The continue button is enabled after an add and disabled once the list is empty. The
 * listener reaches the shared state through the adapter's listener, which it casts to
 * ContractSelectHandler.
 */
package app.raldador.contract;

import android.widget.CompoundButton;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCConstractList;

public class ContractCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final ContractListAdapter adapter;
  public final int position;

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The adapter's listener must be a ContractSelectHandler, or this cast throws
    // ClassCastException on the first toggle.
    UIV3HTVCConstractList.ContractSelectHandler handler =
        (UIV3HTVCConstractList.ContractSelectHandler) adapter.listener;
    if (isChecked) {

      boolean canAdd = true;
      // Period ids are compared ignoring case, so "P01" and "p01" count as the same id and only
      // one of them is kept.
      for (int j = 0; j < handler.outer.selectedPeriods.size(); j++) {
        if (handler.outer.inquireResponse
            .getBillDetails()
            .get(position)
            .getPeriodId()
            .equalsIgnoreCase(handler.outer.selectedPeriods.get(j))) {
          canAdd = false;
          break;
        }
      }
      if (canAdd) {
        handler.outer.selectedPeriods.add(
            handler.outer.inquireResponse.getBillDetails().get(position).getPeriodId());
        if (handler.outer.selectedPeriods.size() > 0) {
          handler.outer.continueButton.setEnabledState(true, true);
        }
      }
    } else {
      // Only the first matching id is removed, so one uncheck undoes exactly one add.
      for (int j = 0; j < handler.outer.selectedPeriods.size(); j++) {
        if (handler.outer.inquireResponse
            .getBillDetails()
            .get(position)
            .getPeriodId()
            .equalsIgnoreCase(handler.outer.selectedPeriods.get(j))) {
          handler.outer.selectedPeriods.remove(j);
          break;
        }
      }

      if (handler.outer.selectedPeriods.size() <= 0) {
        handler.outer.continueButton.setEnabledState(false, false);
      }
    }
  }

  /**
   * The position indexes handler.outer.inquireResponse.getBillDetails(), not the adapter's own
   * billDetails, so both lists must hold the same bills in the same order.
   */
  public ContractCheckListener(ContractListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
