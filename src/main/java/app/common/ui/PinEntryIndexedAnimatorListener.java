/*
 * Writes each animated Float into the PIN field's textSizes slot for one character position and
 * redraws, so each position can animate on its own.
 */
package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryIndexedAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final int index;
  public final PinEntryEditText pinEntry;
  
  public PinEntryIndexedAnimatorListener(PinEntryEditText pinEntry, int index)
  {
    this.pinEntry = pinEntry;
    this.index = index;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    Float textSize = (Float)animation.getAnimatedValue();
    // index must lie within textSizes.
    this.pinEntry.textSizes[this.index] = textSize;
    this.pinEntry.invalidate();
  }
}
