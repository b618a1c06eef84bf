/*
 * Handles a tap on a service tile in the all-services grid and routes it to the screen or dialog
 * for that service. The listener keeps the grid holder and the tapped HomeItem. On click it takes
 * the holder's listener, which must be the hosting AllServiceActivity, and uses that activity as
 * the context for every dialog and launch. Items whose action is APP_TO_APP only get a two-button
 * dialog. All other items record their service code in ApiConstants fields and are dispatched by
 * one switch on that code. Each case starts an activity (some for a result with a fixed request
 * code), asks for login first, or shows a dialog whose buttons hand off to listener classes from
 * app.service.home.
 */
package app.adapter;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pti.UIV3PTIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik.UIV3GalmeVikActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.service.home.MydataActivityLauncher;
import app.service.home.NoOpClickListenerB;
import app.service.home.NoOpClickListenerD;
import app.service.home.NoOpClickListenerF;
import app.service.home.NoOpClickListenerH;
import app.service.home.NoOpClickListenerK;
import app.service.home.OpenPayAppClickListener;
import app.service.home.ServiceOpenClickListener21;
import app.service.home.ServiceOpenClickListener27;
import app.service.home.ServiceOpenClickListener29;
import app.service.home.ServiceOpenClickListener40;
import app.service.home.VietlottClickListener;
import app.service.home.VietlottLoadTask;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import app.text.LocalizedText;

/**
 * Each instance is tied to one holder and one HomeItem fixed at construction. The click handling
 * reads the item through its getters and never reassigns either reference.
 */
public class ServiceItemClickListener implements View.OnClickListener {
    /**
     * Used only to reach its listener field. That field is read inside onClick, not in the
     * constructor, so the listener the holder has at tap time is the one that gets used.
     */
    public final AllServiceAdapter.ServiceGridAdapter holder;
    /**
     * Supplies the service code, display name, action and config read during a click. Several
     * cases also put the whole item into the launched intent under "DATA" or "serviceItem".
     */
    public final HomeItem item;

    /**
     * No arguments are checked here. A null holder or item surfaces as a NullPointerException only
     * when onClick runs.
     */
    public ServiceItemClickListener(AllServiceAdapter.ServiceGridAdapter holder, HomeItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Branches on the item's action first and on its service code second. Each tap ends with at
     * most one activity start, one login request, one dialog or one background task.
     */
    @Override
    public void onClick(View view)
    {
        AllServiceAdapter.OnServiceClickListener listener = holder.listener;
        // The listener is cast to AllServiceActivity without a check. Any other implementation of
        // OnServiceClickListener makes this throw ClassCastException before anything is logged or
        // shown.
        AllServiceActivity act = (AllServiceActivity) listener;
        // Logs the service code under the "AllService" tag before branching, so taps on both the
        // APP_TO_APP path and the dispatch path are logged.
        Log.d("AllService", item.getServiceCode());
        // The null check comes first, so an item with no action goes to the dispatch branch. The
        // comparison ignores case, so "app_to_app" also takes this path.
        if (item.getAction() != null && item.getAction().equalsIgnoreCase("APP_TO_APP")) {
            String title = "Thông Báo";
            String textMsg = "Vui lòng truy cập ứng dụng ExampleWallet để thực hiện tính năng này!";
            String textButtonCancel = "Hủy Bỏ";
            String textButtonOK = "Đồng Ý";
            // The dialog is built around act, and its title, message and both button labels come
            // from the fixed Vietnamese strings declared just above.
            TwoButtonDialog dialogApp2App = new TwoButtonDialog(act);
            dialogApp2App.setDialogTitle(title);
            // The sub-message text is set only when the dialog exposes that view. Otherwise the
            // dialog shows the title and buttons without it.
            if (dialogApp2App.mTextSubMessage != null) {
                dialogApp2App.mTextSubMessage.setText(textMsg);
            }
            // The cancel label goes through PaymentHelper together with the dialog, while the OK
            // label is wrapped directly with LocalizedText.of.
            PaymentHelper.setButtonLocalText(textButtonCancel, dialogApp2App.mBtnCancel, dialogApp2App);
            dialogApp2App.mBtnOK.setText(LocalizedText.of(textButtonOK));
            // Each button gets a PositiveClickListener that pairs the dialog with a follow-up
            // listener. Cancel is paired with NoOpClickListenerH, and OK with
            // OpenPayAppClickListener built on the activity.
            dialogApp2App.mBtnCancel.setOnClickListener(new PositiveClickListener(dialogApp2App, new NoOpClickListenerH()));
            dialogApp2App.mBtnOK.setOnClickListener(new PositiveClickListener(dialogApp2App, new OpenPayAppClickListener(act)));
            // No activity is started on this path. Anything further happens only through the
            // listener attached to the button the user presses.
            dialogApp2App.showDialog();
        } else {
            // Stores the tapped code before the try block. The handler stores the same code again,
            // so the field ends up with this item's code either way.
            ApiConstants.pendingKeyB = item.getServiceCode();
            try {
                Bundle b = new Bundle();
                b.putString("serviceCode", item.getServiceCode());
                b.putString("serviceName", item.getName());
                // always ends in the handler below, which opens the service
                throw null;
            } catch (Exception e) {
                // By the time any case below runs, both emptyTextC and pendingKeyB on ApiConstants
                // hold the tapped service code. Every screen launched from the switch therefore
                // starts after these fields are set.
                ApiConstants.emptyTextC = item.getServiceCode();
                ApiConstants.pendingKeyB = item.getServiceCode();
                String service = item.getServiceCode();
                // The switch runs inside the catch block, so a null service code makes it throw a
                // NullPointerException that propagates out of onClick. A code that matches no case
                // falls through with nothing launched, because there is no default branch.
                switch (service) {
                    // Starts the target with startActivity and no extras, so no result comes back
                    // to act. The INTERNET_VNPT and STATIC_PHONE cases below follow the same
                    // pattern.
                    case "POSTPAID_PHONE": {
                        Intent i = new Intent(act, UIV3ActivityPostpaid.class);
                        act.startActivity(i);
                    }
                    break;
                    case "INTERNET_VNPT": {
                            Intent i = new Intent(act, UIV3ActivityInternetVNPT.class);
                            act.startActivity(i);
                    }
                    break;
                    case "STATIC_PHONE": {
                            Intent i = new Intent(act, UIV3ActivityStatic.class);
                            act.startActivity(i);
                    }
                    break;
                    // Builds a TvServiceItem from a drawable and the tile's name and passes it as
                    // the "tvServiceItem" extra. VTVCAB, DICHVUCONG and KPLUS build the same extra
                    // with their own drawable and target class.
                    case "MYTVNET": {
                            Intent i = new Intent();
                            i.setClass(act, UIV3MyTvActivityHome.class);
                            TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                            i.putExtra("tvServiceItem", tvServiceItem);
                            act.startActivity(i);
                    }
                    break;
                    // startActivityForResult with request code 5 routes the flight screen's result
                    // back to act.onActivityResult under 5. Each ForResult case below uses its own
                    // code in the same way unless noted.
                    case "PLANE": {
                        Intent i = new Intent(act, BookingFlightMainActivity.class);
                        act.startActivityForResult(i, 5);
                    }
                    break;
                    // MSBCR, OCBCR, HCR, MCR, MA and FEC all open UIV3FinanceActivity with the
                    // whole HomeItem serialized under "DATA". The only difference between these
                    // six launches is the item they carry.
                    case "MSBCR": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    case "OCBCR": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    case "HCR": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    case "MCR": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    case "MA": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    case "FEC": {
                            Intent i = new Intent(act, UIV3FinanceActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            i.putExtras(b);
                            act.startActivity(i);
                    }
                    break;
                    // Login-gated. A user without a session gets act.requireLogin with 29, true
                    // and a Vietnamese prompt instead of the screen, and the tap has no other
                    // effect.
                    case "VE_VIETNAM_AIRLINES": {
                            if (!act.sessionManager.isLoggedIn()) {
                                act.requireLogin(29, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                            } else {
                                Intent i = new Intent(act, UIV3VNAHomeActivity.class);
                                act.startActivity(i);
                            }
                    }
                    break;
                    case "DALLENOR": {
                        // A null or empty config silently ignores the tap. Otherwise the config
                        // must be JSON that converts to an DallenorInstance; its url field becomes
                        // the "URL" extra.
                        if (!TextUtils.isEmpty(item.getConfig())) {
                            DallenorInstance dallenorInstance = new DallenorInstance();
                            dallenorInstance = new Gson().fromJson(item.getConfig(), DallenorInstance.class);

                            Intent i = new Intent(act, DallenorActivity.class);
                            i.putExtra("URL", dallenorInstance.url);
                            act.startActivity(i);
                        }
                    }
                    break;
                    // Opens the TV service list for a result with request code 8, unlike MYTVNET
                    // and the other TV cases, which start their screens without a result.
                    case "TELEVISION": {
                        Intent intent = new Intent(act, TvServiceActivity.class);
                        act.startActivityForResult(intent, 8);
                    }
                    break;
                    case "TOPUP": {
                        // The isClicked flag is shared by TOPUP and BUYCARD. Once either sets
                        // it, further taps on both tiles are ignored. This listener never clears
                        // it; it sets the flag before launching to block a second launch from a
                        // fast double tap.
                        if (act.isClicked == false) {
                            act.isClicked = true;
                            Intent intent = new Intent(act, UIV3RechargeActivity.class);
                            act.startActivityForResult(intent, 3);
                        }
                    }
                    break;
                    // Opens the same recharge screen as TOPUP, but adds the "type" extra set to
                    // "BUYCARD" and uses request code 4 instead of 3. A TOPUP launch sends no
                    // "type" extra, so the target sees no value for that key.
                    case "BUYCARD": {
                        if (act.isClicked == false) {
                            act.isClicked = true;
                            Intent intent = new Intent(act, UIV3RechargeActivity.class);
                            intent.putExtra("type", "BUYCARD");
                            act.startActivityForResult(intent, 4);
                        }
                    }
                    break;
                    // Bus tickets use request code 7.
                    case "BUSTICKET": {
                        Intent intent = new Intent(act, BookingBusTicketActivity.class);
                        act.startActivityForResult(intent, 7);
                    }
                    break;
                    // BILLPAYMENT opens UIV3ActivityMytv without a result. BILLPAYMENT_V2 opens
                    // UIV3BillPaymentActivityNew for a result with code 6, so the two codes reach
                    // different screens.
                    case "BILLPAYMENT": {
                            Intent i = new Intent(act, UIV3ActivityMytv.class);
                            act.startActivity(i);
                    }
                    break;
                    case "BILLPAYMENT_V2": {
                            Intent intent = new Intent(act, UIV3BillPaymentActivityNew.class);
                            act.startActivityForResult(intent, 6);
                    }
                    break;
                    // Water bills use request code 14.
                    case "WATER": {
                            Intent intent = new Intent(act, UIV3WaterActivity.class);
                            act.startActivityForResult(intent, 14);
                    }
                    break;
                    case "VTVCAB": {
                        Intent intent = new Intent();
                        intent.setClass(act, UIV3VTVCabHomePage.class);
                        TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.vtcab, item.getName());
                        intent.putExtra("tvServiceItem", tvServiceItem);
                        act.startActivity(intent);
                    }
                    break;
                    // Builds the same "tvServiceItem" extra as the TV cases, using the kplus
                    // drawable and the tile's name.
                    case "DICHVUCONG": {
                        Intent intent = new Intent();
                        intent.setClass(act, ActivityDichVuCongQuocGia.class);
                        TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.kplus, item.getName());
                        intent.putExtra("tvServiceItem", tvServiceItem);
                        act.startActivity(intent);
                    }
                    break;
                    case "KPLUS": {
                        Intent intent = new Intent();
                        intent.setClass(act, UIV3KPlusHomeActivity.class);
                        TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.kplus, item.getName());
                        intent.putExtra("tvServiceItem", tvServiceItem);
                        act.startActivity(intent);
                    }
                    break;
                    // Logged-in users open the auto-pay screen with request code 19, the same code
                    // VNSHOP uses, so act.onActivityResult receives both under 19. Users without a
                    // session get act.requireLogin(1, true, ...).
                    case "AUTOPAY": {
                        if (!act.sessionManager.isLoggedIn()) {
                            act.requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                        } else {
                            Intent intent = new Intent(act, UIV3AutoPayActivity.class);
                            act.startActivityForResult(intent, 19);
                        }
                    }
                    break;
                    // Opens BookingTrainTicketActivity with a plain start, so no request code is
                    // involved.
                    case "VIMO": {
                        Intent intent = new Intent(act, BookingTrainTicketActivity.class);
                        act.startActivity(intent);
                    }
                    break;
                    case "CYLAZO_VOUCHER": {
                        Intent intent = new Intent(act, UIV3CylaZoVoucherActivity.class);
                        act.startActivity(intent);
                    }
                    break;
                    // The config must be non-empty for the screen to open, but the config itself
                    // is not passed on. An empty or null config makes the tap do nothing.
                    case "VBI": {
                        if (!TextUtils.isEmpty(item.getConfig())) {
                            Intent intent = new Intent(act, UIV3VbiActivity.class);
                            act.startActivity(intent);
                        }
                    }
                    break;
                    // Logged-in users go straight to the screen. Otherwise a two-button dialog
                    // with a fixed Vietnamese message is shown. Its cancel button is paired with
                    // NoOpClickListenerF, and its OK button with ServiceOpenClickListener40 on the
                    // activity.
                    case "PTI": {
                    if (act.sessionManager.isLoggedIn()) {
                        Intent intent = new Intent(act, UIV3PTIActivity.class);
                        act.startActivity(intent);
                    } else {
                        TwoButtonDialog dialog = new TwoButtonDialog(act);
                        dialog.setDialogTitle(act.getString(R.string.phone_ban_dialog_title));
                        if (dialog.mTextSubMessage != null) {
                            dialog.mTextSubMessage.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        dialog.mBtnCancel.setText(LocalizedText.of("Bỏ qua"));
                        dialog.setOkButtonTitle(act.getString(R.string.bus_exceed_choose_accept));
                        dialog.mBtnCancel.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListenerF()));
                        dialog.mBtnOK.setOnClickListener(new PositiveClickListener(dialog, new ServiceOpenClickListener40(act)));
                        dialog.showDialog();
                    }
                }
                break;
                // Same gate as PTI, but the logged-in path uses startActivityForResult with code
                // 21. The dialog buttons are paired with NoOpClickListenerK and
                // ServiceOpenClickListener21.
                case "PVI": {
                        if (act.sessionManager.isLoggedIn()) {
                            Intent intent = new Intent(act, UIV3PVIActivity.class);
                            act.startActivityForResult(intent, 21);
                        } else {
                            TwoButtonDialog dialog = new TwoButtonDialog(act);
                            dialog.setDialogTitle(act.getString(R.string.phone_ban_dialog_title));
                            if (dialog.mTextSubMessage != null) {
                                dialog.mTextSubMessage.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            dialog.mBtnCancel.setText(LocalizedText.of("Bỏ qua"));
                            dialog.setOkButtonTitle(act.getString(R.string.bus_exceed_choose_accept));
                            dialog.mBtnCancel.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListenerK()));
                            dialog.mBtnOK.setOnClickListener(new PositiveClickListener(dialog, new ServiceOpenClickListener21(act)));
                            dialog.showDialog();
                        }
                }
                break;
                // Opens UIV3ShinhanActivity for a result with request code 12.
                case "PRUDENTIAL": {
                        Intent intent = new Intent(act, UIV3ShinhanActivity.class);
                        act.startActivityForResult(intent, 12);
                    }
                    break;
                    // Uses request code 18.
                    case "VNTRIP": {
                            Intent intent = new Intent(act, VnTripActivity.class);
                            act.startActivityForResult(intent, 18);
                    }
                    break;
                    // Same login gate and request code 19 as AUTOPAY, but the target is
                    // UIV3VNShopHome.
                    case "VNSHOP": {
                        if (!act.sessionManager.isLoggedIn()) {
                            act.requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                        } else {
                            Intent intent = new Intent(act, UIV3VNShopHome.class);
                            act.startActivityForResult(intent, 19);
                        }
                    }
                    break;
                    // There are two gates. First login, handled by requireLogin(1, true, ...) with
                    // its own message. Then the carrier derived from act.msisdn, which must equal
                    // "GPC" ignoring case for the screen to open with code 17.
                    case "MYDATA": {
                            if (!act.sessionManager.isLoggedIn()) {
                                act.requireLogin(1, true, "Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                            } else {
                                // The carrier comes from DeviceUtils.getPhoneCarrier on the
                                // activity's msisdn, not from the session phone. equalsIgnoreCase
                                // is called on the returned value directly.
                                String phonecarrier = DeviceUtils.getPhoneCarrier(act.msisdn);
                                if (phonecarrier.equalsIgnoreCase("GPC")) {
                                    Intent intent = new Intent(act, UIV3MydataActivity.class);
                                    act.startActivityForResult(intent, 17);
                                } else {
                                    // For any other carrier, a one-button MessageDialog explains
                                    // the restriction. Its title and button label are set only
                                    // when those views exist.
                                    MessageDialog dialog = new MessageDialog(act);

                                    if (dialog.btnOne != null) {
                                        dialog.btnOne.setText("Đã Hiểu");
                                        dialog.btnOne.setVisibility(View.VISIBLE);
                                    }
                                    if (dialog.tvTitle != null) {
                                        dialog.tvTitle.setText("Thông Báo");
                                    }
                                    dialog.setMessageText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                                    // Pressing the dialog button runs
                                    // MessageDialog.DialogButtonListener with a
                                    // MydataActivityLauncher built on the activity. Any follow-up
                                    // comes from that pair, not from this switch.
                                    MydataActivityLauncher launcher = new MydataActivityLauncher(act);
                                    dialog.btnOne.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, launcher));
                                    dialog.showDialog();
                                }
                            }
                    }
                    break;
                    // Opens UIV3VnttActivity with the item serialized under "DATA", without a
                    // result.
                    case "VNTT": {
                            Intent intent = new Intent(act, UIV3VnttActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("DATA",item);
                            intent.putExtras(b);
                            act.startActivity(intent);
                        }
                    break;
                    // Film uses request code 13.
                    case "FILM": {
                            Intent intent = new Intent(act, FilmActivity.class);
                            act.startActivityForResult(intent, 13);
                    }
                    break;
                    case "VSMT": {
                            Intent intent = new Intent(act, UIV3VsmtActivity.class);
                            act.startActivity(intent);
                        }
                    break;
                    // There are three outcomes. A logged-in user gets either the alert dialog or a
                    // direct inquiry, depending on the config flag, and a user without a session
                    // gets the login dialog.
                    case "VIETLOTT": {
                        if (act.sessionManager.isLoggedIn()) {
                            // When the config manager reports that the alert is not to be shown
                            // (false here), a confirmation dialog appears. Its cancel button runs
                            // VietlottLoadTask, and its OK button runs VietlottClickListener on
                            // the activity. The cancel button also gets a red drawable and white
                            // text through setCancelButtonStyle.
                            if (!act.configManager.isShowAlertVietlott()) {
                                TwoButtonDialog dialog = new TwoButtonDialog(act);
                                dialog.setDialogTitle(act.getString(R.string.phone_ban_dialog_title));
                                dialog.setMessageText(act.getString(R.string.vietlott_alert));
                                dialog.mBtnCancel.setText(LocalizedText.of("Không, quay lại"));
                                dialog.mBtnOK.setText(LocalizedText.of("Có, tiếp tục"));
                                dialog.mBtnCancel.setOnClickListener(new PositiveClickListener(dialog, new VietlottLoadTask()));
                                dialog.setCancelButtonStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(act, R.color.colorWhite));
                                dialog.mBtnOK.setOnClickListener(new PositiveClickListener(dialog, new VietlottClickListener(act)));
                                dialog.showDialog();
                            } else {
                                // InquireTask is an inner class of the activity, so it is created
                                // with act.new and bound to that activity. It receives the
                                // "VIETLOTT" code, the session phone, "111" and an empty string,
                                // and is stored in act.inquireTask before execute() starts it.
                                act.inquireTask = act.new InquireTask("VIETLOTT", act.sessionManager.getPhone(), "111", "");
                                act.inquireTask.execute();
                            }
                        } else {
                            // The login dialog is built like the PTI one. Its cancel button is
                            // paired with NoOpClickListenerB, and its OK button with
                            // ServiceOpenClickListener27 on the activity.
                            final TwoButtonDialog dialog = new TwoButtonDialog(act);
                            dialog.setDialogTitle(act.getString(R.string.phone_ban_dialog_title));
                            if (dialog.mTextSubMessage != null) {
                                dialog.mTextSubMessage.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            dialog.mBtnCancel.setText(LocalizedText.of("Bỏ qua"));
                            dialog.setOkButtonTitle(act.getString(R.string.bus_exceed_choose_accept));
                            NoOpClickListenerB vtlottListener = new NoOpClickListenerB();
                            PositiveClickListener negativeListener = new PositiveClickListener(dialog, vtlottListener);
                            dialog.mBtnCancel.setOnClickListener(negativeListener);
                            ServiceOpenClickListener27 serviceListener = new ServiceOpenClickListener27(act);
                            PositiveClickListener positiveListener = new PositiveClickListener(dialog, serviceListener);
                            dialog.mBtnOK.setOnClickListener(positiveListener);
                            dialog.showDialog();
                        }
                    }
                    break;
                    // GREENHOUSE, HTVC and MAFC are plain starts with no extras and no result.
                    case "GREENHOUSE": {
                            Intent intent = new Intent(act, UIV3GreenHouseActivity.class);
                            act.startActivity(intent);
                    }
                    break;
                    case "HTVC": {
                            Intent intent = new Intent(act, UIV3HTVCActivity.class);
                            act.startActivity(intent);
                    }
                    break;
                    case "MAFC": {
                            Intent intent = new Intent(act, UIV3FinanceMafcActivity.class);
                            act.startActivity(intent);
                        }
                    break;
                    case "GALMEVIK": {
                            Intent intent = new Intent(act, UIV3GalmeVikActivity.class);
                            // GALMEVIK and ELECTRIC both start with request code 23, so their results
                            // arrive in onActivityResult with the same code.
                            act.startActivityForResult(intent, 23);
                    }
                    break;
                    // VNP_HST and VNP_DATA open their purchase screens with plain starts.
                    case "VNP_HST": {
                            Intent intent = new Intent(act, UIV3BuyVnpHstActivity.class);
                            act.startActivity(intent);
                    }
                    break;
                    case "VNP_DATA": {
                            Intent intent = new Intent(act, UIV3BuyVnpDataActivity.class);
                            act.startActivity(intent);
                    }
                    break;
                    // Opens the web view screen for a result with code 20, passing a fixed
                    // deep-link string under the "ticketGo" key. DEALTODAY reuses the same screen
                    // with the "dealToday" key and code 15, so the screen receives only one of the
                    // two keys per launch.
                    case "TICKETGO": {
                            Intent ticketGoIntent = new Intent(act, WebviewBankActivity.class);
                            ticketGoIntent.putExtra("ticketGo", "walletapp://tickets.example/app");
                            act.startActivityForResult(ticketGoIntent, 20);
                    }
                    break;
                    // The checks are in the reverse order from AUTOPAY, with the logged-in branch
                    // first, but the outcome is the same: the setting screen opens with code 30,
                    // or requireLogin(1, true, ...) is called.
                    case "AUTO_TOPUP": {
                        if (act.sessionManager.isLoggedIn()) {
                            Intent intent = new Intent(act, UIV3AutoPaySettingActivity.class);
                            act.startActivityForResult(intent, 30);
                        } else {
                            act.requireLogin(1, true, "Bạn vui lòng đăng nhập để sử dụng tính năng.");
                        }
                    }
                    break;
                    // Opens UIV3VetcActivity with the item serialized under "DATA", without a
                    // result.
                    case "VETC": {
                        Intent intent = new Intent(act, UIV3VetcActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("DATA",item);
                        intent.putExtras(b);
                        act.startActivity(intent);
                    }
                    break;
                    case "DEALTODAY": {
                            Intent ticketGoIntent = new Intent(act, WebviewBankActivity.class);
                            ticketGoIntent.putExtra("dealToday", "walletapp://partner.deals.example/walletapp/");
                            act.startActivityForResult(ticketGoIntent, 15);
                    }
                    break;
                    // Only logged-in users reach the identity check. Others get the same
                    // two-button login dialog as PTI, paired with NoOpClickListenerD and
                    // ServiceOpenClickListener29.
                    case "LOAN_ONLINE": {
                            if (act.sessionManager.isLoggedIn()) {
                                Intent intent;
                                // Any one of three conditions is enough to open the loan screen: a
                                // customer id above 0, a successful eKYC flag, or a KYC status of
                                // 1. For example, an id of 0, a false eKYC flag and status 1 still
                                // open ActivityMeltaBexSeabank. An id of 0, a false flag and
                                // status 2 open UIV3IdentifiAccount instead.
                                if(act.sessionManager.getCustomerInforId() >0 || act.sessionManager.isEkycSuccess() || act.sessionManager.getKycStatus() == 1) {
                                    intent = new Intent(act, ActivityMeltaBexSeabank.class);
                            }else {

                                    intent = new Intent(act, UIV3IdentifiAccount.class);
                            }
                                // Both targets start without a result and with no extras. The
                                // intent variable is assigned on every path of the check above.
                                act.startActivity(intent);
                            } else {
                                TwoButtonDialog dialog = new TwoButtonDialog(act);
                                dialog.setDialogTitle(act.getString(R.string.phone_ban_dialog_title));
                                if (dialog.mTextSubMessage != null) {
                                    dialog.mTextSubMessage.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.mBtnCancel.setText(LocalizedText.of("Bỏ qua"));
                                dialog.setOkButtonTitle(act.getString(R.string.bus_exceed_choose_accept));
                                dialog.mBtnCancel.setOnClickListener(new PositiveClickListener(dialog, new NoOpClickListenerD()));
                                dialog.mBtnOK.setOnClickListener(new PositiveClickListener(dialog, new ServiceOpenClickListener29(act)));
                                dialog.showDialog();
                            }

                    }
                    break;
                    // Unlike the finance group, the item is passed directly with putExtra under
                    // "serviceItem", not in a Bundle under "DATA", and the launch uses request
                    // code 22.
                    case "FECREDIT": {
                        Intent intent = new Intent(act, FECreaditHomeActivity.class);
                        intent.putExtra("serviceItem", item);
                        act.startActivityForResult(intent, 22);
                    }
                    break;
                    // Passes the item under "DATA" and uses request code 23, the code GALMEVIK
                    // also uses.
                    case "ELECTRIC": {
                        Intent intent = new Intent(act, UIV3EVNActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("DATA",item);
                        intent.putExtras(b);
                        act.startActivityForResult(intent, 23);
                    }
                    break;
                    // Opens UIV3ActivityBillOrder with a plain start. It is a different case from
                    // BILLPAYMENT and BILLPAYMENT_V2.
                    case "BILLING_PAYMENT": {
                        Intent intent = new Intent(act, UIV3ActivityBillOrder.class);
                        act.startActivity(intent);
                    }
                    break;
                    // Opens UIV3CylaZoActivity with a plain start, separate from the
                    // CYLAZO_VOUCHER case.
                    case "CYLAZO":{
                        Intent intent = new Intent(act, UIV3CylaZoActivity.class);
                        act.startActivity(intent);
                    }
                    break;
                }
            }
        }
    }
}
