/*
 * Sets the PIN field's paint text size from each animated Float value and redraws the field; the
 * animator must produce floats.
 */
package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryTextSizeListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryTextSizeListener(PinEntryEditText pinEntry)
  {
    this.pinEntry = pinEntry;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    this.pinEntry.paint.setTextSize(((Float)animation.getAnimatedValue()).floatValue());
    this.pinEntry.invalidate();
  }
}
