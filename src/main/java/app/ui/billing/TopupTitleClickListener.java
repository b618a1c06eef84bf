/*
 * Holds a topup history title item; a click changes no view state and only throws
 * NullPointerException, through Objects.requireNonNull, when that item is null.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItemTopup;

import java.util.Objects;

public class TopupTitleClickListener implements View.OnClickListener {

  private final UIV3HistoryTitleItemTopup topupTitle;

  public TopupTitleClickListener(UIV3HistoryTitleItemTopup topupTitle) {
    this.topupTitle = topupTitle;
  }

  @Override
  public void onClick(View v) {
    int type = UIV3HistoryTitleItemTopup.TOPUP_OUT;
    Objects.requireNonNull(topupTitle);
  }
}
