package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryIndexedAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final int index;
  public final PinEntryEditText pinEntry;
  
  public PinEntryIndexedAnimatorListener(PinEntryEditText paramPinEntryEditText, int paramInt)
  {
    this.pinEntry = paramPinEntryEditText;
    this.index = paramInt;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    Float localFloat = (Float)paramValueAnimator.getAnimatedValue();
    this.pinEntry.textSizes[this.index] = localFloat;
    this.pinEntry.invalidate();
  }
}
