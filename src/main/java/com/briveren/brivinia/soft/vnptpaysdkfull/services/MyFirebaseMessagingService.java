/*
 * Turns incoming Firebase messages into in-app broadcasts and system notifications.
 * onMessageReceived takes the title and body from the notification payload and parses the optional
 * "rawData" entry with Gson; its typeCode decides which parsed object or flag is set. A fixed
 * order of checks then picks a target Intent and one of three display helpers, or returns without
 * showing anything. Each helper sends a local "pushNotification" broadcast, plays the sound
 * through NotificationHelper and ends in showNotification, which wraps the Intent in a
 * PendingIntent and posts it. Messages that match no route fall through to a generic broadcast and
 * a notification that opens SplashActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.services;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationDataTet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationIden;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationQrPromotion;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.NotificationHelper;
import app.session.SessionManager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Reassigned to the NotificationHelper singleton on every showNotification call.
     */
    public NotificationHelper notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        getApplicationContext().getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Title and body stay empty for a data-only message, and isModel records whether a
        // notification payload was present; several routes below return early without one.
        String title = "";
        String body = "";
        boolean isModel = false;
        if (notification != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            isModel = true;
        }

        // Each typeCode branch below fills at most one of these objects or flag sets, and the
        // routing after the parse checks them in a fixed order, so the first match wins.
        NotificationRawData notificationRawData = null;
        NotificationIden notificationIden = null;
        NotificationWallet notificationWallet = null;
        NotificationWallet notificationServiceWallet = null;
        NotificationRemind notificationRemind = null;
        NotificationRawDataBig notificationDataPromotion = null;

        boolean isFromOnline = false;

        boolean isFromPayment = false;

        boolean isFromQrPromotion = false;

        // Only the "rawData" key is read; any other data keys are ignored.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Map<String, String> dataMapTemp = remoteMessage.getData();
            if (dataMapTemp.containsKey("rawData")) {
                String dataNotification = dataMapTemp.get("rawData");
                try {
                    //Xử lí notification trả về theo dataNotification.typeCode
                    notificationDataPromotion = new Gson().fromJson(dataNotification, NotificationRawDataBig.class);
                    if (notificationDataPromotion != null && notificationDataPromotion.typeCode != null) {
                        // KM marks a payment message; if its inner data fails to parse,
                        // notificationRawData stays null and the message later takes the generic
                        // path.
                        if (notificationDataPromotion.typeCode.equalsIgnoreCase("KM")) {
                            isFromPayment = true;
                            try {
                                notificationRawData = new Gson().fromJson(notificationDataPromotion.data, NotificationRawData.class);
                            } catch (Exception e1) {

                            }
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("TET")) {
                            // TET only sets isFromOnline, which makes the routing return without
                            // any broadcast or notification.
                            isFromOnline = true;
                            try {
                                NotificationDataTet notificationTet = new Gson().fromJson(notificationDataPromotion.data, NotificationDataTet.class);
                                HashMap<String, String> mainMessages = ApiConstants.mainMessages;
                            } catch (Exception e1) {

                            }
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("SERVICE")) {
                            // SERVICE has no inner try, so a parse error here is caught by the
                            // outer try and leaves notificationServiceWallet null.
                            notificationServiceWallet = new Gson().fromJson(notificationDataPromotion.data, NotificationWallet.class);
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("CSKH")) {

                            // The identity outcome is detected by searching the whole raw JSON
                            // text, not a parsed field. notificationIden is kept even when its
                            // phone differs from the session phone, because the routing only
                            // checks that it is non-null.
                            if (dataNotification.contains("verify_user_online_fail")
                                    || dataNotification.contains("verify_user_online_success")) {
                                notificationIden = new Gson().fromJson(notificationDataPromotion.data, NotificationIden.class);
                                if (notificationIden != null && notificationIden.phone != null && notificationIden.phone.equalsIgnoreCase(SessionManager.getInstance(getApplicationContext()).getPhone())) {
                                    JSONObject object = new JSONObject();
                                }
                            } else {
                                notificationWallet = new Gson().fromJson(notificationDataPromotion.data, NotificationWallet.class);
                            }
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("REMIND")) {
                            // REMIND and the three promotion types below are acted on only when
                            // system equals CORE_APP, ignoring case; otherwise the message is
                            // treated as unrecognised.
                            if (notificationDataPromotion.system != null && notificationDataPromotion.system.equalsIgnoreCase("CORE_APP"))
                                notificationRemind = new Gson().fromJson(notificationDataPromotion.data, NotificationRemind.class);
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("POSTCARD")) {
                            // POSTCARD, QR_QUATANG and QUATANG are handled alike; the typeCode
                            // itself is forwarded later as STEP_CODE.
                            if (notificationDataPromotion.system != null && notificationDataPromotion.system.equalsIgnoreCase("CORE_APP")) {
                                isFromPayment = true;
                                isFromQrPromotion = true;
                            }
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("QR_QUATANG")) {
                            if (notificationDataPromotion.system != null && notificationDataPromotion.system.equalsIgnoreCase("CORE_APP")) {
                                isFromPayment = true;
                                isFromQrPromotion = true;
                            }
                        } else if (notificationDataPromotion.typeCode.equalsIgnoreCase("QUATANG")) {
                            if (notificationDataPromotion.system != null && notificationDataPromotion.system.equalsIgnoreCase("CORE_APP")) {
                                isFromPayment = true;
                                isFromQrPromotion = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed payload is shown like a plain notification
                }

            }
        }

        // The display helpers use the same action string, so receivers registered for it get every
        // broadcast from this service.
        String noti = "pushNotification";
        // Non-payment messages are checked in the order TET, identity, wallet, remind, and each of
        // these returns once it matches.
        if (!isFromPayment) {
            if (isFromOnline)
                return;
            // For an identity result, both the broadcast and the Intent that opens ActivityHome
            // carry NEED_REFRESH_IDEN.
            if (notificationIden != null) {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.putExtra("FROM_WALLET", true);
                intent.putExtra("message", body);
                intent.putExtra("NEED_REFRESH_IDEN", true);
                Intent pushNotificationIden = new Intent(noti);
                pushNotificationIden.putExtra("message", body);
                pushNotificationIden.putExtra("NEED_REFRESH_IDEN", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotificationIden);
                NotificationHelper.getInstance().playSound();
                showNotification(title, body, "", intent, true);
                return;
            }
            if (notificationServiceWallet != null || notificationWallet != null) {
                // A SERVICE wallet takes precedence over a CSKH wallet. With an empty stepCode it
                // skips the else-if chain and lands on the plain broadcast below.
                if (notificationServiceWallet != null) {
                    if (!TextUtils.isEmpty(notificationServiceWallet.stepCode)) {
                        Intent intent = new Intent(this, ActivityHome.class);
                        intent.putExtra("FROM_WALLET", true);
                        intent.putExtra("SERVICE_CODE", notificationServiceWallet.stepCode);
                        // The step code is also stored in the static ApiConstants.pendingKeyA,
                        // where it outlives this Intent.
                        ApiConstants.pendingKeyA = notificationServiceWallet.stepCode;
                        showNotificationWithMoneyRefresh(title, body, intent, false);
                        return;
                    }
                } else if (notificationWallet.stepCode != null && (
                        notificationWallet.stepCode.equalsIgnoreCase("change_available_balance") ||
                                notificationWallet.stepCode.equalsIgnoreCase("fund_transfer") ||
                                notificationWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit") ||
                                notificationWallet.stepCode.equalsIgnoreCase("receive_money") ||
                                notificationWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_success") ||
                                notificationWallet.stepCode.equalsIgnoreCase("auto_cash_in_from_vnpt") ||
                                notificationWallet.stepCode.equalsIgnoreCase("wallet_refund_success") ||
                                notificationWallet.stepCode.equalsIgnoreCase("cash_in_from_loan_success") ||
                                notificationWallet.stepCode.equalsIgnoreCase("receive_money_for_mobile_money") ||
                                notificationWallet.stepCode.equalsIgnoreCase("transfer_for_mobile_money") ||
                                notificationWallet.stepCode.equalsIgnoreCase("cash_in_at_counter") ||
                                notificationWallet.stepCode.equalsIgnoreCase("cash_out_at_counter")
                        )) {
                    // Balance-changing step codes open ActivityHome with NEED_REFRESH_MONEY, and
                    // the helper adds the same flag to the broadcast.
                    Intent intent = new Intent(this, ActivityHome.class);
                    intent.putExtra("FROM_WALLET", true);
                    intent.putExtra("message", body);
                    intent.putExtra("NEED_REFRESH_MONEY", true);
                    showNotificationWithMoneyRefresh(title, body, intent, true);
                    return;
                } else if (notificationWallet.stepCode != null && notificationWallet.stepCode.equalsIgnoreCase("change_prepaid_card_type")) {
                    Intent intent = new Intent(this, ListIdentificationActivity.class);
                    showIntentNotification(title, body, intent);
                    return;
                } else if (notificationWallet.stepCode != null && notificationWallet.stepCode.equalsIgnoreCase("create_prepaid_card_success")) {
                    Intent intent = new Intent(this, CashInIntroduceFromNotificationActivity.class);
                    showIntentNotification(title, body, intent);
                    return;
                }
                // Reached by a wallet message whose stepCode matches none of the cases above,
                // including a null stepCode.
                Intent pushNotificationIden = new Intent(noti);
                pushNotificationIden.putExtra("message", body);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotificationIden);
                NotificationHelper.getInstance().playSound();
                // This Intent names no target class and carries only the message.
                Intent intent = new Intent();
                intent.putExtra("message", body);
                showNotification(title, body, "", intent, false);
                return;
            }
            if (notificationRemind != null) {
                Bundle bundle = new Bundle();
                Intent intent = null;
                // A missing serviceId matches no route. A missing serviceProviderId only skips the
                // MBP and EVN routes, so with serviceId "32" a WATER provinceId still opens
                // WaterActivity. This code is outside the try. Service ids other than "1", "2" and
                // "32" are dropped silently.
                if ("1".equalsIgnoreCase(notificationRemind.serviceId) || "2".equalsIgnoreCase(notificationRemind.serviceId)) {
                    intent = new Intent(this, BillPaymentActivity.class);
                }
                else if ("32".equalsIgnoreCase(notificationRemind.serviceId)) {
                    if ("MBP".equalsIgnoreCase(notificationRemind.serviceProviderId)) {
                        intent = new Intent(this, BillPaymentActivity.class);
                    }
                    else if (notificationRemind.serviceProviderId != null && notificationRemind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                        intent = new Intent(this, EVNActivity.class);
                    }
                    else if (!TextUtils.isEmpty(notificationRemind.provinceId) && notificationRemind.provinceId.equalsIgnoreCase("WATER")) {
                        intent = new Intent(this, WaterActivity.class);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                // The whole remind object is passed as a Serializable extra under REMIND_OBJECT to
                // the screen being opened.
                bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                intent.putExtras(bundle);
                showIntentNotification(title, body, intent);
                return;
            }
            // A data-only message that matched no route ends here. One with a notification payload
            // continues to the generic path.
            if (!isModel)
                return;
        } else {
            // Payment and promotion messages are shown only when a notification payload is
            // present.
            if (!isModel)
                return;
            if (isFromQrPromotion) {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                // This parse runs outside the try, so malformed data here throws out of
                // onMessageReceived; a null result only makes DATA_QR_PROMOTIONS null.
                NotificationQrPromotion promotion = new Gson().fromJson(notificationDataPromotion.data, NotificationQrPromotion.class);
                intent.putExtra("message", body);
                intent.putExtra("FROM_PROMOTIONS", true);
                intent.putExtra("FROM_QR_PROMOTIONS", true);
                // STEP_CODE carries the typeCode, for example QUATANG, while the promotion's own
                // stepCode goes in DATA_QR_PROMOTIONS.
                intent.putExtra("STEP_CODE", notificationDataPromotion.typeCode);
                intent.putExtra("DATA_QR_PROMOTIONS", promotion != null ? promotion.stepCode : null);
                showNotificationWithMoneyRefresh(title, body, intent, false);
                return;
            }
            // A KM message whose inner data has a non-empty stepCode opens SplashActivity as a
            // promotion; a KM message without one falls to the generic path.
            if (notificationRawData != null &&
                    notificationRawData.data != null &&
                    !TextUtils.isEmpty(notificationRawData.data.getStepCode())) {  //chương trình khuyên mãi
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.putExtra("message", body);
                intent.putExtra("FROM_PROMOTIONS", true);
                intent.putExtra("STEP_CODE", notificationRawData.data.getStepCode());
                showNotificationWithMoneyRefresh(title, body, intent, false);
                return;
            }
        }

        // The generic path is reached when there is no rawData, when the typeCode is unknown, when
        // a parse fails, or when a KM message has no step code. In each case a notification
        // payload is present.
        Intent pushNotification = new Intent(noti);
        pushNotification.putExtra("message", body);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        // play notification sound
        NotificationHelper notificationHelper = NotificationHelper.getInstance();
        notificationHelper.playSound();
        Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
        splashIntent.putExtra("message", body);
        showNotification(title, body, "", splashIntent, false);
    }

    /**
     * needRefresh picks both the PendingIntent flag and the activity launch flags.
     */
    public final void showNotification(String title, String message, String imageUrl, Intent intent, boolean needRefresh) {
        this.notificationManager = NotificationHelper.getInstance();
        // UPDATE_CURRENT keeps an existing PendingIntent and replaces its extras, while
        // CANCEL_CURRENT cancels it and creates a new one.
        int pendingIntentFlags = needRefresh ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT;
        // With needRefresh true the activity flags are SINGLE_TOP|NEW_TASK; with false they are
        // CLEAR_TOP|SINGLE_TOP.
        int flag = needRefresh ? Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if (!needRefresh) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // An empty body posts nothing and plays no sound here, so a message without text only
        // produces the caller's broadcast.
        if (!TextUtils.isEmpty(message)) {

            // notification icon
            final int icon = R.mipmap.sdk_ic_launcher;
            // setFlags replaces rather than adds, so the flags in effect from here on are exactly
            // the ones chosen in flag, whatever was set before.
            intent.setFlags(flag);

            // Every notification uses request code 0. Intents that are equal apart from their
            // extras therefore map to the same PendingIntent, and the chosen flag decides whether
            // its extras are replaced or it is cancelled and recreated.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            NotificationHelper.appContext,
                            0,
                            intent,
                            pendingIntentFlags
                    );


            NotificationCompat.Builder builder;

            // Posted on the channel id "channel_sound_on".
            builder = new NotificationCompat.Builder(NotificationHelper.appContext, "channel_sound_on");
            // The sound is the raw resource named notification in this app's package, addressed by
            // an android.resource URI.
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + NotificationHelper.appContext.getPackageName() + "/raw/notification");
            notificationManager.showNotification(builder, icon, title, message, imageUrl, resultPendingIntent, alarmSound);
            notificationManager.playSound();
        }
    }
    /**
     * needRefresh adds NEED_REFRESH_MONEY to the broadcast and is also passed on unchanged to
     * showNotification.
     */
    public final void showNotificationWithMoneyRefresh(String title,String body,Intent intent,boolean needRefresh) {
        Intent pushNotificationIden = new Intent("pushNotification");
        pushNotificationIden.putExtra("message", body);
        if(needRefresh)
            pushNotificationIden.putExtra("NEED_REFRESH_MONEY",true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotificationIden);
        NotificationHelper.getInstance().playSound();

        if(needRefresh)
            showNotification(title, body, "", intent, true);
        else
            showNotification(title, body, "", intent, false);
    }

    /**
     * Always passes needRefresh true, so a matching PendingIntent is reused with replaced extras
     * and the target opens with SINGLE_TOP|NEW_TASK.
     */
    public final void showIntentNotification(String title,String body,Intent intent) {
        Intent pushNotificationIden = new Intent("pushNotification");
        pushNotificationIden.putExtra("message", body);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotificationIden);
        NotificationHelper.getInstance().playSound();
        showNotification(title, body, "", intent, true);
    }
}
