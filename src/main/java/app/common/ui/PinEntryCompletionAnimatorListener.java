package app.common.ui;

import android.animation.Animator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryCompletionAnimatorListener
  implements Animator.AnimatorListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryCompletionAnimatorListener(PinEntryEditText paramPinEntryEditText)
  {
    this.pinEntry = paramPinEntryEditText;
  }
  
  @Override
  public void onAnimationCancel(Animator paramAnimator) {}
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    this.pinEntry.completionListener.onComplete(this.pinEntry.getText());
  }
  
  @Override
  public void onAnimationRepeat(Animator paramAnimator) {}
  
  @Override
  public void onAnimationStart(Animator paramAnimator) {}
}
