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
  
  public static void debug(String paramString1, int paramInt, String paramString2)
  {
    if (debugEnabled) {
      Log.d(paramString1, PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(paramInt)).append("]").append(paramString2 == null ? "" : paramString2).toString());
    }
  }
  
  public static void log(String paramString1, int paramInt, String paramString2)
  {
    PaymentHelper.logAppended(PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(paramInt)).append("]"), paramString2 == null ? "" : paramString2, paramString1);
  }
  
  public static void write(String paramString1, int paramInt, String paramString2)
  {
    log(paramString1, paramInt, paramString2);
  }

  public static void logEvent(String paramString1, int paramInt, String paramString2)
  {
    log(paramString1, paramInt, paramString2);
  }

  public static void log3p(String paramString1, int paramInt, String paramString2)
  {
    log(paramString1, paramInt, paramString2);
  }

  public static void print(String paramString1, int paramInt, String paramString2)
  {
    log(paramString1, paramInt, paramString2);
  }

  public static void logException(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    Log.e(paramString1, PaymentHelper.newBuilderFrom("[EXAMPLEPAY] [").append(FeatureFlags.nameOf(paramInt)).append("][").append(paramThrowable.getStackTrace()[0].getFileName()).append("][").append(paramThrowable.getStackTrace()[0].getMethodName()).append("][").append(paramThrowable.getStackTrace()[0].getLineNumber()).append("] [").append(paramString2 == null ? "" : paramString2).append("] [").append(paramThrowable).append("]").toString());
  }
  
  @Deprecated
  public static void logError(String paramString1, String paramString2)
  {
    Log.e(paramString1, paramString2 == null ? "" : paramString2);
  }
}
