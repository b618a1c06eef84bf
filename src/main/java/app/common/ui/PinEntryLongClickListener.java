/*
 * Handles a long press by moving the cursor to the end of the PIN text.
 */
package app.common.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryLongClickListener
  implements View.OnLongClickListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryLongClickListener(PinEntryEditText pinEntry)
  {
    this.pinEntry = pinEntry;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    this.pinEntry.setSelection(this.pinEntry.getText().length());
    // Returning true consumes the long press, so no default long-click handling follows.
    return true;
  }
}
