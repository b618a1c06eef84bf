/*
 * Receives SMS broadcast intents, takes the "pdus" array from the intent's extras and decodes each
 * entry into an SmsMessage, reading its sender address and message body.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
   public static final int ZERO = 0;
   @Override
   public void onReceive(Context context, Intent intent) {
      // Retrieves a map of extended data from the intent.
      final Bundle bundle = intent.getExtras();
      // An intent with no extras carries no PDUs, so the receiver stops before looking up "pdus".
      if (bundle == null){
         return;
      }

      final Object[] pdusObj = (Object[]) bundle.get("pdus");

      for (int i = ZERO; i < pdusObj.length; i++) {

         SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
         currentMessage.getDisplayOriginatingAddress();
         currentMessage.getMessageBody();
      }
   }
}
