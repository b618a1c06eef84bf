/*
 * Shows the details of one transaction, passed in the arguments under "transactionDetail", and
 * offers a button to buy again. onCreate runs first and stores the session phone in userType,
 * which the button handler later reads. onCreateView builds the view once and keeps it in view, so
 * later calls return it already filled. Amounts are parsed as long and shown with thousands
 * grouping and "đ". The '#'-separated detail string fills service, phone, supplier and id, and for
 * service code "10" it also fills the card serial, PIN and expiry, which a tap shows in
 * PrepaidCardSheet.
 */
package app.transaction.detail;

import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.buycard.otp.finish.PrepaidCardSheet;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class MydataTransactionDetailFragment extends Fragment {
    /**
     * Cached root view; once it is non-null, onCreateView skips inflation and all binding and
     * returns it as is.
     */
    public View view;
    public SessionManager session;
    public Button continueButton;

    /**
     * Stays "" when no transaction was passed, so the continue button then shows no label.
     */
    public String buttonText = "";
    /**
     * Holds the session phone number set in onCreate; the button handler passes it to
     * DeviceUtils.getPhoneCarrier.
     */
    public String userType = "";
    /**
     * Groups digits by thousands using the default locale's separator, e.g. 150000 becomes
     * "150,000" in an English locale; amounts must be parsed to long before formatting.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction =  null;
    /**
     * The three card fields are filled only for service code "10" and are read later by the
     * card-row click listener, so they must be fields rather than locals.
     */
    public String cardSerial ="";
    public String cardPinCode ="";
    public String cardExpiry = "";
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Fetched on every call, including when the cached view is reused, because the
        // continue-button handler reads the session.
        session = SessionManager.getInstance(getActivity());
        // Inflation, argument reading and listener wiring all happen only on the first call.
        if(view==null) {
            view = inflater.inflate(R.layout.mydata_transaction_history_detail_fragment, container, false);
            UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            // Both the navigation bar's back image and the separate ivBack delegate to the
            // activity's back handling.
            nbTitle.backImage.setOnClickListener((v) -> {
                getActivity().onBackPressed();
            });
            ImageView ivBack = view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener((v) -> {
                getActivity().onBackPressed();
            });

            // Any failure here, such as missing arguments or a wrong type, is ignored and leaves
            // transaction null; every field then keeps its layout default and the button text
            // stays empty.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception e){

            }
            TextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
            TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
            TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
            TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
            TextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
            TextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
            TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
            ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);


            // Its visibility is set only when the detail string is parsed far enough; otherwise it
            // keeps the layout's default.
            LinearLayout lnCardDetail = view.findViewById(R.id.lnCardDetail);
            if (transaction != null) {
                // finalAmount must parse as a long here; unlike the fee and promotion it is not
                // wrapped in a try block.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
                tvTime.setText(transaction.getCreateDate());
                // Status "0" means success and is shown green; "-2" or "-45" means processing; any
                // other value means failure. Both non-success texts are shown red. The status must
                // be non-null.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") ||
                            transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }

                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                try {
                    // The fee is formatted first, and a fee of exactly "0" then has its text
                    // replaced with "Miễn phí" and is coloured green. If parsing fails, the
                    // exception is swallowed and tvFee keeps its layout text.
                    tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                }catch (Exception e){

                }

                // The discount is used only when the promotion amount is missing, empty,
                // unparsable or zero. For example, promotion "" with discount "5000" gives 5000,
                // while promotion "2000" with discount "5000" gives 2000.
                long promontionAmount = 0;
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promontionAmount = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception e) {
                    }
                }
                if (promontionAmount == 0) {
                    if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promontionAmount = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception e) {

                        }
                    }
                }

                // The chosen amount is passed with the same grouping format and "đ" suffix, and a
                // fresh builder is used each time.
                tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat, promontionAmount, new StringBuilder(), "đ"));
                // The funding source is always shown as the wallet, whatever the transaction
                // holds.
                tvNguonTien.setText("Ví VNPT Pay");

                // Detail is '#'-separated: service code, phone number, supplier, transaction id, then card data
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        // split without a limit drops trailing empty strings, so
                        // "10#0912#VNP#123###" yields only four parts and the card fields keep
                        // their "" values.
                        String[] strSplit = transaction.getDetail().split("#");
                        if (strSplit.length >= 3) {
                            String serviceCode = strSplit[0];
                            String so_dien_thoai = strSplit[1];
                            String nha_cung_cap = strSplit[2];
                            String defmobi = strSplit[3];

                            // The display name is looked up in ApiConstants.serviceNames by the
                            // raw service code.
                            tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                            tvPhoneNumber.setText(so_dien_thoai);
                            tvSupplier.setText(nha_cung_cap);
                            tvTransactoinId.setText(defmobi);


                            Context ctx = ivServiceLogo.getContext();
                            // The drawable name comes from DeviceUtils.getServiceIcon;
                            // getIdentifier returns 0 when no drawable has that name.
                            int logoFileId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode) , "drawable", ctx.getPackageName());
                            ivServiceLogo.setImageResource(logoFileId);
                            // The same resource is applied as both the image and the background.
                            ivServiceLogo.setBackgroundResource(logoFileId);


                            // Service code "10" shows the tappable card row; every other code
                            // hides it.
                            if(serviceCode.equalsIgnoreCase("10")){
                                // mua the cao
                                try {
                                    // The parts are read in order, so a short string fills only
                                    // what exists. With six parts, for example, the serial and PIN
                                    // are set, the exception is swallowed at index 6, and the
                                    // expiry stays "".
                                    cardSerial = strSplit[4];
                                    cardPinCode = strSplit[5];
                                    cardExpiry = strSplit[6];
                                }catch (Exception e){

                                }


                                // The listener is installed even when no card data was parsed; the
                                // check on the serial inside it then makes the tap do nothing.
                                lnCardDetail.setVisibility(View.VISIBLE);
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty serial means no card data was present, so the
                                        // tap is ignored.
                                        if(!cardSerial.equalsIgnoreCase("")){
                                            List<CardDetail> listCards = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();

                                            cardDetail.setSerial(cardSerial);
                                            cardDetail.setPinCode(cardPinCode);
                                            cardDetail.setExpiredDate(cardExpiry);

                                            listCards.add(cardDetail);


                                            // The single card is wrapped in a list and passed
                                            // under "listCards" to the bottom sheet, which is
                                            // shown with the activity's fragment manager.
                                            Bundle args = new Bundle();
                                            args.putSerializable("listCards", (Serializable) listCards);
                                            PrepaidCardSheet bottomSheetFragment = new PrepaidCardSheet();
                                            bottomSheetFragment.setArguments(args);
                                            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });

                            }else{
                                lnCardDetail.setVisibility(View.GONE);
                            }


                        }
                    } catch (Exception e) {

                    }
                }


            }
            if (transaction != null) {
                buttonText = "Mua thêm";
            }

            continueButton = view.findViewById(R.id.continue_button);
            continueButton.setText(buttonText);
            // Logged-in users on carrier "GPC" go straight to UIV3MydataActivity. Other logged-in
            // users get a one-button notice, and users who are not logged in get a login prompt.
            continueButton.setOnClickListener((v) -> {
                BaseDialog dialog;
                if (session.isLoggedIn()) {
                    // The carrier is derived from userType, which holds the session phone number
                    // loaded in onCreate.
                    if (DeviceUtils.getPhoneCarrier(userType).equalsIgnoreCase("GPC")) {
                        Intent intent = new Intent(getActivity(), UIV3MydataActivity.class);
                        // The new activity starts in a new task and this activity is finished. The
                        // return skips dialog.show(), which matters because dialog is unassigned
                        // on this path.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                        return;
                    } else {
                        // Non-"GPC" users see a notice that the service is only for Vinaphone
                        // subscribers; pressing its button runs the callback, which opens
                        // MydataActivity.
                        MessageDialog messageDialog = new MessageDialog(getActivity());

                        Button button = messageDialog.button;
                        if(button != null){
                            button.setText("Đã Hiểu");
                            messageDialog.button.setVisibility(View.VISIBLE);
                        }
                        TextView tvContentTitle = messageDialog.titleView;
                        if(tvContentTitle != null){
                            tvContentTitle.setText("Thông Báo");
                        }

                        messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");

                        ActionCallback callBack = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), MydataActivity.class);
                                startActivity(intent);
                            }
                        };
                        // DialogButtonListener ties the button to both this dialog and the
                        // callback that opens MydataActivity.
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callBack));

                        dialog = messageDialog;
                    }
                } else {
                    // When the user is not logged in, the cancel button gets an empty callback,
                    // and confirm opens WelcomeActivity with loginForView set to true.
                    TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");

                    Button button = messageDialog.cancelButton;
                    if (button != null) {
                        button.setText("Bỏ qua");
                    }
                    messageDialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));

                    ActionCallback actionConfirm = new EmptyDismissListener();
                    messageDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, actionConfirm));

                    ActionCallback callBack = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                            intent.putExtra("loginForView", true);
                            startActivity(intent);
                        }
                    };
                    messageDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, callBack));
                    dialog = messageDialog;
                }
                // Every path that reaches this line has assigned dialog, because the "GPC" branch
                // returns earlier.
                dialog.show();
            });
        }


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get user data from session
        SessionManager.getInstance(getActivity()).getUserId();
        // Runs before onCreateView in the fragment lifecycle, so the button handler sees the phone
        // number already stored in userType.
        userType = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
