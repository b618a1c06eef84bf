/*
 * Runs the clear callback of a history title item when the attached view is clicked, and does
 * nothing when the item has no such callback set.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItem;

public class HistoryTitleClickListener implements View.OnClickListener {

  private final UIV3HistoryTitleItem titleItem;

  public HistoryTitleClickListener(UIV3HistoryTitleItem titleItem) {
    this.titleItem = titleItem;
  }

  @Override
  public void onClick(View v) {
    if (titleItem.clearListener != null) {
      titleItem.clearListener.onClear();
    }
  }
}
