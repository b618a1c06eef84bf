package app.payment.debit.flow;

import app.dialog.NotificationDialog;
import android.os.CountDownTimer;


/**
 * Đếm ngược trên dialog, hết giờ thì chạy lại tác vụ lấy thông tin ví
 */
public class PollingTimer extends CountDownTimer
{
  public final NotificationDialog listener;
  public final PaymentDetailFragment.ConfirmDebitTask owner;

  @Override
  public void onFinish()
  {
    // Notifies the dialog first, then refetches wallet info with flag true. The retry callbacks
    // pass false.
    listener.onTimerFinish();
    owner.outer.walletUserTask = owner.outer.new WalletUserTask(owner.outer.accessToken, true);
    owner.outer.walletUserTask.execute();
  }

  /**
   * date is the total countdown and interval the tick spacing, both in milliseconds, as
   * CountDownTimer expects.
   */
  public PollingTimer(PaymentDetailFragment.ConfirmDebitTask task, long date, long interval, NotificationDialog cntrl)
  {
    super(date, interval);
    listener = cntrl;
    owner = task;
  }

  @Override
  public void onTick(long p)
  {
    listener.onTimerTick();
  }

}
