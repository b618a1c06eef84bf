/*
 * Handles a tap on a notification list row. It reads the notification at that position from the
 * fragment's list, parses its raw JSON into a wrapper whose typeCode picks a branch, and starts
 * the matching screen. KM promotions, REMIND bill reminders, CSKH wallet events and QUATANG gifts
 * each decode the wrapper's data field into their own model. Inside the try, any exception is
 * swallowed, so a malformed payload simply does nothing. CSKH balance events do not open a screen
 * directly: they run a phone-number check whose result goes to WalletCallback.
 */
package app.notification.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.config.NotificationHelper;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;

import com.google.gson.Gson;

public class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    public final NotificationFragment fragment;

    public NotificationItemClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = null;
        // A position at or past the end of the list does nothing.
        if (position < this.fragment.notifications.size()) {
            Notification notification = this.fragment.notifications.get(position);
            if (!NotificationHelper.getInstance().createdChannels.contains(notification.getId())) {
                Notification unseenNotification = this.fragment.notifications.get(position);
                NotificationHelper.getInstance();
                this.fragment.getActivity();
                unseenNotification.getId();
            }
            Notification clickedNotification = this.fragment.notifications.get(position);
            // Notifications with no raw data are not clickable targets and start nothing.
            if (!TextUtils.isEmpty(clickedNotification.getRawData())) {
                try {
                    Gson jsonParser = new Gson();
                    String rawData = clickedNotification.getRawData();
                    NotificationRawDataBig notificationRawDataBig = jsonParser.fromJson(rawData, NotificationRawDataBig.class);
                    // A payload that parses to null or has no typeCode is ignored.
                    if (notificationRawDataBig == null || notificationRawDataBig.typeCode == null) {
                        return;
                    }
                    // For KM, the QUATANG step opens promotions whatever the end time is. The
                    // other steps need a promotion that has not yet expired.
                    if (notificationRawDataBig.typeCode.equalsIgnoreCase("KM")) {
                        NotificationRawData notificationRawData = new Gson().fromJson(notificationRawDataBig.data, NotificationRawData.class);
                        if (notificationRawData.data != null) {
                            if (notificationRawData.data.getStepCode().equalsIgnoreCase("QUATANG")) {
                                intent = new Intent(this.fragment.getActivity(), PromotionActivity.class);
                                intent.putExtra("FROM_PROMOTIONS", true);
                                this.fragment.startActivity(intent);
                            } else {
                                String endTime = notificationRawData.endTime;
                                // endTime is parsed with pattern yyyyMMddHHmmss and compared with
                                // the current time in milliseconds. An empty or past end time
                                // starts nothing.
                                if (!TextUtils.isEmpty(endTime) && AppUtils.parseDate(endTime, "yyyyMMddHHmmss").getTime() > System.currentTimeMillis()) {
                                    // Only NAPTIEN (cash-in) and LIENKET (bank linking) are
                                    // routed. Any other step code on a live promotion does
                                    // nothing.
                                    if (notificationRawData.data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                                        intent = new Intent(this.fragment.getActivity(), CashInActivity.class);
                                        intent.putExtra("FROM_PROMOTIONS", true);
                                        this.fragment.startActivity(intent);
                                    } else if (notificationRawData.data.getStepCode().equalsIgnoreCase("LIENKET")) {
                                        intent = new Intent(this.fragment.getActivity(), ListBankWalletActivity.class);
                                        intent.putExtra("FROM_PROMOTIONS", true);
                                        this.fragment.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("REMIND")) {
                        String system = notificationRawDataBig.system;
                        // Reminders are handled only when they come from the CORE_APP system,
                        // compared case-insensitively.
                        if (system == null || !system.equalsIgnoreCase("CORE_APP")) {
                            return;
                        }
                        NotificationRemind notificationRemind = new Gson().fromJson(notificationRawDataBig.data, NotificationRemind.class);
                        // Routing is by serviceId. "1" and "2" always go to bill payment. "32" is
                        // split further by provider. Any other id leaves intent null and returns
                        // without starting anything.
                        if (notificationRemind.serviceId.equalsIgnoreCase("1") || notificationRemind.serviceId.equalsIgnoreCase("2")) {
                            intent = new Intent(this.fragment.getContext(), BillPaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                            intent.putExtras(bundle);
                        } else if (notificationRemind.serviceId.equalsIgnoreCase("32")) {
                            if (notificationRemind.serviceProviderId.equalsIgnoreCase("MBP")) {
                                intent = new Intent(this.fragment.getContext(), BillPaymentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                intent.putExtras(bundle);
                            } else if (notificationRemind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                                intent = new Intent(this.fragment.getContext(), EVNActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                intent.putExtras(bundle);
                            } else if (!TextUtils.isEmpty(notificationRemind.provinceId) && notificationRemind.provinceId.equalsIgnoreCase("WATER")) {
                                intent = new Intent(this.fragment.getContext(), WaterActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                intent.putExtras(bundle);
                            }
                        } else {
                            intent = null;
                        }
                        // Reached with null when serviceId is "32" but neither provider nor
                        // province matched any branch.
                        if (intent == null) {
                            return;
                        }
                        this.fragment.startActivity(intent);
                    } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("CSKH")) {
                        NotificationWallet notificationWallet = new Gson().fromJson(notificationRawDataBig.data, NotificationWallet.class);
                        // The two card step codes open screens directly. A null stepCode fails
                        // both checks and ends in the empty branch that follows.
                        if (notificationWallet.stepCode != null && notificationWallet.stepCode.equalsIgnoreCase("change_prepaid_card_type")) {
                            this.fragment.startActivity(new Intent(this.fragment.getContext(), UIV3WalletActivityNewV2.class));
                        } else if (notificationWallet.stepCode != null && notificationWallet.stepCode.equalsIgnoreCase("create_prepaid_card_success")) {
                            Intent introduceIntent = new Intent(this.fragment.getContext(), CashInIntroduceFromNotificationActivity.class);
                            introduceIntent.putExtra("CALL_FROM_NOTIFICATION_LIST", true);
                            this.fragment.startActivity(introduceIntent);
                        } else if (notificationWallet.stepCode == null || (!notificationWallet.stepCode.equalsIgnoreCase("change_available_balance") && !notificationWallet.stepCode.equalsIgnoreCase("fund_transfer") && !notificationWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit") && !notificationWallet.stepCode.equalsIgnoreCase("receive_money") && !notificationWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_success"))) {
                        } else {
                            // Reached only for the five balance-related step codes listed above.
                            // Even then the phone check runs only for a logged-in user.
                            if (SessionManager.getInstance(this.fragment.getContext()).isLoggedIn()) {
                                // The check's outcome is delivered to WalletCallback, which acts
                                // only on an error code.
                                AppUtils.checkPhoneNumber(SessionManager.getInstance(this.fragment.getContext()).getPhone(), this.fragment.getActivity(), new WalletCallback(this.fragment));
                            }
                        }
                    } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("QUATANG")) {
                        String system = notificationRawDataBig.system;
                        if (system == null || !system.equalsIgnoreCase("CORE_APP")) {
                            return;
                        }
                        Intent homeIntent = new Intent(this.fragment.getContext(), ActivityHome.class);
                        homeIntent.putExtra("FROM_PROMOTIONS", true);
                        homeIntent.putExtra("FROM_QR_PROMOTIONS", true);
                        // In this branch typeCode has matched "QUATANG" case-insensitively, so
                        // STEP_CODE carries it in the payload's own casing.
                        homeIntent.putExtra("STEP_CODE", notificationRawDataBig.typeCode);
                        homeIntent.putExtra("FROM_REMINDS", false);
                        this.fragment.startActivity(homeIntent);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
