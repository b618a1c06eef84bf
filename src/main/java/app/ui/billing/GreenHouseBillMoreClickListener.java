/*
 * Click listener for a bill row's "more" area. It reads the row's callback when the click happens,
 * casts it to BillSelectionListener and requires it to be non-null, and does nothing else.
 */
package app.ui.billing;

import android.view.View;

import app.greenhouse.payment.BillSelectionListener;

import java.util.Objects;

public class GreenHouseBillMoreClickListener implements View.OnClickListener {

  /**
   * The field is read at click time rather than at construction, so a callback assigned after the
   * listener is attached is still the one checked.
   */
  private final GreenHouseBillView billItem;

  public GreenHouseBillMoreClickListener(GreenHouseBillView billItem) {
    this.billItem = billItem;
  }

  @Override
  public void onClick(View v) {
    // Throws when the row's callback is null or does not implement BillSelectionListener.
    Objects.requireNonNull((BillSelectionListener) billItem.callback);
  }
}
