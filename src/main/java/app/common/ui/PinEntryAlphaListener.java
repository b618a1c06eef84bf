package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryAlphaListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryAlphaListener(PinEntryEditText paramPinEntryEditText)
  {
    this.pinEntry = paramPinEntryEditText;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    Integer localInteger = (Integer)paramValueAnimator.getAnimatedValue();
    this.pinEntry.paint.setAlpha(localInteger.intValue());
  }
}
