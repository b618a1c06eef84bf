/*
 * Applies each animated integer value as the alpha of the PIN field's paint.
 */
package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryAlphaListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryAlphaListener(PinEntryEditText pinEntry)
  {
    this.pinEntry = pinEntry;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    // The animator must produce Integer values (Paint alpha runs from 0 to 255); a float animator
    // would throw ClassCastException here.
    Integer alpha = (Integer)animation.getAnimatedValue();
    this.pinEntry.paint.setAlpha(alpha.intValue());
  }
}
