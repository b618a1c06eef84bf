package app.common.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryLongClickListener
  implements View.OnLongClickListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryLongClickListener(PinEntryEditText paramPinEntryEditText)
  {
    this.pinEntry = paramPinEntryEditText;
  }
  
  @Override
  public boolean onLongClick(View paramView)
  {
    this.pinEntry.setSelection(this.pinEntry.getText().length());
    return true;
  }
}
