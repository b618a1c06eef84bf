/*
 * On every click, moves the cursor to the end of the PIN text and then forwards the click to the
 * field's own clickListener, if one is set.
 */
package app.common.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryClickListener
  implements View.OnClickListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryClickListener(PinEntryEditText pinEntry)
  {
    this.pinEntry = pinEntry;
  }
  
  @Override
  public void onClick(View view)
  {
    this.pinEntry.setSelection(this.pinEntry.getText().length());
    if (this.pinEntry.clickListener != null) {
      this.pinEntry.clickListener.onClick(view);
    }
  }
}
