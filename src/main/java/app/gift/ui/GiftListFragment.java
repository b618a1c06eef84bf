/*
 * Lists the user's vouchers from the static shared list ApiConstants.myVouchers, showing an empty
 * view instead when that list is null or empty, and builds a fresh adapter on every resume.
 * ActivateVoucherTask activates one voucher: it shows a loading dialog, calls
 * AppUtils.activateVoucher in the background, parses the JSON reply with Gson and shows one of
 * several dialogs. On success it marks matching entries ACTIVE in the shared list and, through
 * VoucherDetailClickListener, offers a services sheet whose choice comes back to openService,
 * which maps a service code to the screen that handles it. Views are made once in onCreateView and
 * used by onResume.
 */
package app.gift.ui;

import app.dialog.LoadingDialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik.UIV3GalmeVikActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.home.reminder.VoucherAdapter;
import app.payment.confirm.GiftCardSpacingDecoration;
import com.google.gson.Gson;
import app.text.LocalizedText;
import app.util2.AppUtils;

import java.util.List;

public class GiftListFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Rebuilt in each onResume when the shared list has entries, and ActivateVoucherTask calls
     * notifyDataSetChanged on it after a successful activation, so it stays null while the list is
     * empty.
     */
    public VoucherAdapter adapter;
    /**
     * Cached by onCreateView so the layout is inflated only once per fragment instance; later
     * calls return this same view and reuse its child references.
     */
    public View rootView;


    /**
     * Serves only as a container whose visibility is swapped with the empty view, because
     * pull-to-refresh is disabled in onCreateView.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the session's phone value, read in onCreate; the MYDATA branch of openService passes
     * it to DeviceUtils.getPhoneCarrier. It stays empty until onCreate runs.
     */
    public String carrierCode = "";
    /**
     * Set to the hosting activity in onResume; the login prompts in openService and the services
     * sheet opened by VoucherDetailClickListener use it, so it is null before the first resume.
     */
    public BaseActivity activity;
    public View emptyView;

    /**
     * Routes a service item to its screen. When the host is ActivityHome the choice goes to that
     * activity's openServiceByCode and the switch is skipped; otherwise the switch on the service
     * code starts the matching activity. A null item does nothing.
     */
    public void openService(HomeItem selectedItem){
        if (selectedItem != null){
            if (getActivity() != null && getActivity() instanceof ActivityHome){
                ((ActivityHome)getActivity()).openServiceByCode(selectedItem.getServiceCode());
            } else {
                // Matching is exact and case-sensitive, and an unlisted code falls through to
                // default and does nothing. A null code would make this String switch throw
                // NullPointerException.
                switch (selectedItem.getServiceCode()) {
                    case "BILLPAYMENT":
                        Intent billIntent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                        startActivity(billIntent);
                        break;
                    case "BILLPAYMENT_V2":
                        Intent billIntentNew = new Intent(getContext(), UIV3BillPaymentActivityNew.class);
                        startActivity(billIntentNew);
                        break;
                    // This branch and the other two TV-style branches pass a TvServiceItem, built
                    // from a fixed drawable and the item's display name, under the "tvServiceItem"
                    // key.
                    case "MYTVNET":
                        Intent mytvnet = new Intent();
                        mytvnet.setClass(getContext(), UIV3MyTvActivityHome.class);
                        TvServiceItem mytvnet_item = new TvServiceItem(R.drawable.icon_mytvnet, selectedItem.getName());
                        mytvnet.putExtra("tvServiceItem", mytvnet_item);
                        startActivity(mytvnet);
                        break;
                    case "ELECTRIC":
                        Intent evnIntent = new Intent(getContext(), UIV3EVNActivity.class);
                        startActivity(evnIntent);
                        break;
                    case "WATER":
                        Intent waterIntent = new Intent(getContext(), UIV3WaterActivity.class);
                        startActivity(waterIntent);
                        break;
                    case "TELEVISION":
                        Intent tvIntent = new Intent(getContext(), TvServiceActivity.class);
                        startActivity(tvIntent);
                        break;
                    case "VTVCAB":
                        Intent vnpIntent = new Intent();
                        vnpIntent.setClass(getContext(), UIV3VTVCabHomePage.class);
                        TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.vtcab, selectedItem.getName());
                        vnpIntent.putExtra("tvServiceItem", tvServiceItem);
                        startActivity(vnpIntent);
                        break;
                    case "KPLUS":
                        Intent kplusIntent = new Intent();
                        kplusIntent.setClass(getContext(), UIV3KPlusHomeActivity.class);
                        TvServiceItem kplusIntentItem = new TvServiceItem(R.drawable.kplus, selectedItem.getName());
                        kplusIntent.putExtra("tvServiceItem", kplusIntentItem);
                        startActivity(kplusIntent);
                        break;
                    case "QRCODE":
                        try {
                            // Without camera permission the request goes through the activity with
                            // request code 1 and nothing opens; the scanner starts only on a later
                            // call made once permission has been granted.
                            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.CAMERA
                                }, 1);
                            } else {
                                Intent qrscanning = new Intent(getContext(), UIV3QRScanningHome.class);
                                startActivity(qrscanning);
                            }
                        } catch (Exception ex) {

                        }
                        break;
                    case "DEALTODAY":
                        // Both web-view branches start the same activity and differ only in the
                        // extra's key ("dealToday" or "ticketGo") and its fixed value.
                        Intent dealtodayIntent = new Intent(getContext(), WebviewBankActivity.class);
                        dealtodayIntent.putExtra("dealToday", "walletpay://partner.deals.example/walletpay/");
                        startActivity(dealtodayIntent);
                        break;
                    case "TICKETGO":
                        Intent ticketGoIntent = new Intent(getContext(), WebviewBankActivity.class);
                        ticketGoIntent.putExtra("ticketGo", "walletpay://tickets.example/partner");
                        startActivity(ticketGoIntent);
                        break;
                    case "PRUDENTIAL":
                        Intent shinhanIntent = new Intent(getContext(), UIV3ShinhanActivity.class);
                        startActivity(shinhanIntent);
                        break;
                    case "MYDATA":
                        // Needs a logged-in session; otherwise the host's requireLogin(1, true) is
                        // called. activity is assigned in onResume, so this path expects the
                        // fragment to have resumed.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            // Compares the carrier derived from the stored phone value, ignoring
                            // case, against "GPC"; on a match the screen opens at once, otherwise
                            // a notice dialog is shown first.
                            if (DeviceUtils.getPhoneCarrier(carrierCode).equalsIgnoreCase("GPC")) {
                                Intent mydata = new Intent(getContext(), UIV3MydataActivity.class);
                                startActivity(mydata);
                            } else {
                                OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                                alertDialog.setTitleText("Thông Báo");
                                TextView messageView = alertDialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                                }
                                alertDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                                // The notice's button is wired to open the same screen through
                                // this listener, wrapped together with the dialog in
                                // PositiveClickListener.
                                View.OnClickListener onMydataClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent mydata = new Intent(getContext(), UIV3MydataActivity.class);
                                        startActivity(mydata);
                                    }
                                };
                                alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onMydataClickListener));
                                alertDialog.showDialog();
                            }
                        } else {
                            activity.requireLogin(1, true);
                        }
                        break;
                    case "PVI":
                        // Same login gate as MYDATA, without the carrier check.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            Intent pviIntent = new Intent(getContext(), UIV3PVIActivity.class);
                            startActivity(pviIntent);
                        } else {
                            activity.requireLogin(1, true);
                        }
                        break;
                    case "VIMO":
                        Intent tripIntent = new Intent(getContext(), BookingTrainTicketActivity.class);
                        startActivity(tripIntent);
                        break;
                    case "VNTRIP":
                        Intent flightIntent = new Intent(getContext(), VnTripActivity.class);
                        startActivity(flightIntent);
                        break;
                    // TOPUP and BUYCARD open the same recharge screen; BUYCARD differs only by its
                    // "type" extra.
                    case "TOPUP":
                        Intent topupIntent = new Intent(getContext(), UIV3RechargeActivity.class);
                        startActivity(topupIntent);
                        break;
                    case "BUYCARD":
                        Intent buycardIntent = new Intent(getContext(), UIV3RechargeActivity.class);
                        buycardIntent.putExtra("type", "BUYCARD");
                        startActivity(buycardIntent);
                        break;
                    case "PLANE":
                        Intent trainIntent = new Intent(getContext(), BookingFlightMainActivity.class);
                        startActivity(trainIntent);
                        break;
                    case "BUSTICKET":
                        Intent busTicketIntent = new Intent(getContext(), BookingBusTicketActivity.class);
                        startActivity(busTicketIntent);
                        break;
                    case "GALMEVIK":
                        Intent galmeVikIntent = new Intent(getContext(), UIV3GalmeVikActivity.class);
                        startActivity(galmeVikIntent);
                        break;
                    case "FILM":
                        Intent filmIntent = new Intent(getContext(), FilmActivity.class);
                        startActivity(filmIntent);
                        break;
                    case "FECREDIT":
                        Intent fecreditIntent = new Intent(getContext(), FECreaditHomeActivity.class);
                        // The whole HomeItem goes in as an extra, which requires it to be
                        // Serializable or Parcelable.
                        fecreditIntent.putExtra("serviceItem", selectedItem);
                        startActivity(fecreditIntent);
                        break;
                    case "DALLENOR":
                        // Does nothing when the config is null or empty. Otherwise the config is
                        // read as JSON into DallenorInstance and only its url field is forwarded,
                        // under the "URL" key.
                        if (!TextUtils.isEmpty(selectedItem.getConfig())){
                            DallenorInstance dallenorInstance = new DallenorInstance();
                            Gson parser = new Gson();
                            dallenorInstance = parser.fromJson(selectedItem.getConfig(), DallenorInstance.class);

                            Intent _dallenorIntent = new Intent(getContext(), DallenorActivity.class);
                            _dallenorIntent.putExtra("URL", dallenorInstance.url);
                            startActivity(_dallenorIntent);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs on each resume so the list reflects the current contents of ApiConstants.myVouchers,
     * including status changes written by ActivateVoucherTask. It relies on onCreateView having
     * already set emptyView, swipeRefreshLayout and recyclerView.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity = (BaseActivity) getActivity();

        List<MyVoucherDetail> list = ApiConstants.myVouchers;

        if(list != null && !list.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // A new adapter replaces the old one each time instead of being updated in place, and
            // VoucherStatusHandler is given this fragment.
            adapter = new VoucherAdapter(getContext(), list, new VoucherStatusHandler(GiftListFragment.this));
            recyclerView.setAdapter(adapter);
        }
        else
        {
            // A null list and an empty list are handled the same way.
            emptyView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        // Stops a running refresh indicator so it does not stay on after the list is shown.
        if(swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }



    /**
     * Activates one voucher with a code. AsyncTask fixes the order: onPreExecute shows the loading
     * dialog on the main thread, doInBackground makes the request off it, then onPostExecute, or
     * onCancelled after cancellation, dismisses the dialog on the main thread.
     */
    public class ActivateVoucherTask extends AsyncTask<Void, Void, String> {
        /**
         * Also read by VoucherDetailClickListener to build the selected gift card after a
         * successful activation.
         */
        public MyVoucherDetail voucher;
        public String activationCode;
        // Enclosing fragment, used by listeners declared outside this class
        final GiftListFragment outer = GiftListFragment.this;

        public ActivateVoucherTask(MyVoucherDetail _voucher, String _activationCode) {
            this.voucher = _voucher;
            activationCode = _activationCode;
        }

        /**
         * AsyncTask calls this instead of onPostExecute once the task is cancelled, so the loading
         * dialog is still dismissed.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {
            // Returns the raw reply string; a null or empty result is handled first in
            // onPostExecute as a system error.
            return AppUtils.activateVoucher(new ActiveVoucherRequest((int) voucher.getId(), activationCode));
        }
        /**
         * Assigned in onPreExecute, which always runs before either callback that dismisses it.
         */
        public LoadingDialog progressDialog;
        @Override
        public void onPostExecute(final String result) {
            // Reply handling by case: a null or empty string shows the system-error dialog;
            // otherwise the JSON is parsed and errorCode decides. For example "00" in any letter
            // case is success, "05" shows the reply's description or the default error text, and a
            // missing code, a null parse result or any exception each show the system-error
            // dialog.
            progressDialog.dismiss();
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                alertDialog.setTitleText("Thông Báo");
                alertDialog.setMessageText(getString(R.string.text_alert_system_error_v2));
                alertDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                View.OnClickListener onPressCloseListener = new EmptyClickListener3();
                alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onPressCloseListener));
                alertDialog.showDialog();
                return;
            }
            try {
                Gson parser = new Gson();
                // Malformed JSON makes Gson throw, and the catch at the end turns that into the
                // system-error dialog.
                Object object = parser.fromJson(result, ActiveVoucherResponse.class);
                ActiveVoucherResponse response = (ActiveVoucherResponse) object;
                if (null != response) {
                    if (!TextUtils.isEmpty(response.getErrorCode())) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            // Success
                            List<MyVoucherDetail> list = ApiConstants.myVouchers;

                            // Marks every entry of the shared list whose id equals the activated
                            // voucher's id, so the new status carries into adapters built by later
                            // resumes.
                            for (MyVoucherDetail item : list) {
                                if (item.getId() == voucher.getId()) {
                                    item.setStatus("ACTIVE");
                                }
                            }

                            // The task's own voucher object is updated as well, since it need not
                            // be an element of the shared list.
                            voucher.setStatus("ACTIVE");
                            // adapter is the fragment's current VoucherAdapter from onResume;
                            // redrawing it shows the new status.
                            adapter.notifyDataSetChanged();

                            // The negative button's listener does nothing of its own, both buttons
                            // are wrapped with the dialog in
                            // TwoButtonDialog.PositiveClickListener, and the positive button's
                            // VoucherDetailClickListener reads this task's voucher and outer
                            // fragment.
                            TwoButtonDialog alertDialog = new TwoButtonDialog(getContext());
                            alertDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            alertDialog.setMessageText(response.getErrorDescription());
                            alertDialog.negativeButton.setText(LocalizedText.localize("Đóng"));
                            alertDialog.positiveButton.setText(LocalizedText.localize("Sử Dụng Ngay"));

                            View.OnClickListener onPositiveButton = new EmptyClickListener7();
                            alertDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(alertDialog, onPositiveButton));

                            View.OnClickListener onNegativeButton = new VoucherDetailClickListener(this);
                            alertDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(alertDialog, onNegativeButton));
                            alertDialog.showDialog();
                        } else {
                            // A code other than success shows the server's description, falling
                            // back to the default error text when that description is empty.
                            String error = response.getErrorDescription();
                            if (TextUtils.isEmpty(error))
                                error = getString(R.string.text_alert_system_error_v2);
                            OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                            alertDialog.setTitleText("Thông Báo");
                            alertDialog.setMessageText(error);
                            alertDialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                            alertDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            View.OnClickListener onPressCloseListener = new ActivationErrorClickListener();
                            alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onPressCloseListener));
                            alertDialog.showDialog();
                        }
                    } else {
                        // Reached when the reply parsed but carried no errorCode.
                        OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                        alertDialog.setTitleText("Thông Báo");
                        alertDialog.setMessageText(getString(R.string.text_alert_system_error_v2));
                        alertDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        View.OnClickListener onPressCloseListener = new MissingErrorCodeClickListener();
                        alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onPressCloseListener));
                        alertDialog.showDialog();
                    }
                } else {
                    // Reached when Gson returned null for the reply.
                    OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                    alertDialog.setTitleText("Thông Báo");
                    alertDialog.setMessageText(getString(R.string.text_alert_system_error_v2));
                    alertDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    View.OnClickListener onPressCloseListener = new NoResponseClickListener();
                    alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onPressCloseListener));
                    alertDialog.showDialog();
                }
            } catch (Exception ex) {
                // Catches parse failures and any exception raised while handling a parsed reply,
                // showing the same system-error dialog.
                OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                alertDialog.setTitleText("Thông Báo");
                alertDialog.setMessageText(getString(R.string.text_alert_system_error_v2));
                alertDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                View.OnClickListener onPressCloseListener = new ParseErrorClickListener();
                alertDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialog, onPressCloseListener));
                alertDialog.showDialog();
            }
        }
    }


    /**
     * Reads the session's phone value into carrierCode before any view exists, so the MYDATA check
     * in openService has it once the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LoadingDialog(getActivity());

        SessionManager.getInstance(getActivity()).getUserId();
        carrierCode = SessionManager.getInstance(getActivity()).getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call; later calls return the cached
        // rootView with the same child references.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_gift_uiv3, container, false);

            recyclerView = rootView.findViewById(R.id.rvList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // Spacing around the cards comes from the two dimension resources passed here.
            GiftCardSpacingDecoration itemDecoration = new GiftCardSpacingDecoration(getContext(), R.dimen.dimen_4dp, R.dimen.dimen_10dp);
            recyclerView.addItemDecoration(itemDecoration);
            swipeRefreshLayout =  rootView.findViewById(R.id.swipe_refresh_layout);
            emptyView = rootView.findViewById(R.id.llNoGift);
            // Hidden until onResume decides between the list and the empty view.
            emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Disabling the layout turns off the pull-to-refresh gesture, so the user can never
            // start the refresh indicator here.
            swipeRefreshLayout.setEnabled(false);
        }
        return rootView;
    }
}
