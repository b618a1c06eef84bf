/*
 * Static logging helpers that prefix each message with a tag and the priority name from
 * FeatureFlags.nameOf. debug writes to Logcat only while debugEnabled is set. log and its aliases
 * pass the prefix and the message to PaymentHelper.logAppended, and logException also records the
 * throwable's top stack frame.
 */
package app.common.ui;

import android.util.Log;

import app.common.FeatureFlags;

import app.util.PaymentHelper;


public class PaymentLogger
{
  public static boolean debugEnabled;
  
  static
  {
    // Debug output is only switched on when the configured server type is the first one
    switch (Utility.ServerType.values()[1].ordinal())
    {
      case 0:
        debugEnabled = true;
        break;
      default:
        debugEnabled = false;
        break;
    }
  }
  
  public static void debug(String tag, int priority, String message)
  {
    if (debugEnabled) {
      Log.d(tag, PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(priority)).append("]").append(message == null ? "" : message).toString());
    }
  }
  
  public static void log(String tag, int priority, String message)
  {
    PaymentHelper.logAppended(PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(priority)).append("]"), message == null ? "" : message, tag);
  }
  
  /**
   * write, logEvent, log3p and print all forward unchanged to log.
   */
  public static void write(String tag, int priority, String message)
  {
    log(tag, priority, message);
  }

  public static void logEvent(String tag, int priority, String message)
  {
    log(tag, priority, message);
  }

  public static void log3p(String tag, int priority, String message)
  {
    log(tag, priority, message);
  }

  public static void print(String tag, int priority, String message)
  {
    log(tag, priority, message);
  }

  public static void logException(String tag, int priority, String message, Throwable throwable)
  {
    // Output takes the form "[EXAMPLEPAY] [NAME][File.java][method][42] [msg] [exception]"; a
    // throwable with an empty stack trace throws ArrayIndexOutOfBoundsException here.
    Log.e(tag, PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(priority)).append("][").append(throwable.getStackTrace()[0].getFileName()).append("][").append(throwable.getStackTrace()[0].getMethodName()).append("][").append(throwable.getStackTrace()[0].getLineNumber()).append("] [").append(message == null ? "" : message).append("] [").append(throwable).append("]").toString());
  }
  
  @Deprecated
  public static void logError(String tag, String message)
  {
    // Logs the message with no prefix.
    Log.e(tag, message == null ? "" : message);
  }
}
