package app.common.ui;

import android.animation.ValueAnimator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryTextSizeListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryTextSizeListener(PinEntryEditText paramPinEntryEditText)
  {
    this.pinEntry = paramPinEntryEditText;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    this.pinEntry.paint.setTextSize(((Float)paramValueAnimator.getAnimatedValue()).floatValue());
    this.pinEntry.invalidate();
  }
}
