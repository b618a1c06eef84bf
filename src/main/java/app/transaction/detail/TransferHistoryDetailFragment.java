/*
 * Fills the detail screen for one wallet transfer taken from the serializable argument
 * "transactionDetail". onCreate reads the session phone into walletUser before onCreateView runs,
 * and onCreateView uses it to decide whether a peer transfer was sent or received. The view is
 * inflated and filled only on the first onCreateView call and then cached in contentView. The
 * transaction type picks one of three label layouts: internal-account transfers, organization
 * transfers, or peer transfers. A hidden continue button is wired to open cash-in for a logged-in
 * session, or else show a two-button dialog that can start WelcomeActivity.
 */
package app.transaction.detail;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.session.SessionManager;

public class TransferHistoryDetailFragment extends Fragment {
    /**
     * Fetched at the start of onCreateView and read later by the continue button's click handler
     * to check the login state.
     */
    public SessionManager walletSession;
    /**
     * Starts as "" and is replaced in onCreate with the session phone; the peer branch compares it
     * case-insensitively with the sender's wallet user.
     */
    public String walletUser = "";
    public View contentView;
    /**
     * Groups thousands and drops fractions for whole amounts; in an English locale 1500000 becomes
     * "1,500,000", and the caller appends "đ".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;
    public CustomTextView sourceLabel, sourceValue, receiverValue, userLabel, contentValue;
    public String buttonText = "";
    public Button continueButton;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        walletSession = SessionManager.getInstance(getActivity());

        // Inflation, lookups and listeners run only while contentView is null, so a later
        // onCreateView call returns the same filled view without reading the arguments again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.transfer_history_detail_fragment, container, false);
            UIV3NavigationBar toolbar = contentView.findViewById(R.id.nbTitle);
            toolbar.setTittle("Chi Tiết Giao Dịch");
            toolbar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivBack = contentView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // If the arguments or the key are missing, the exception is swallowed and transaction
            // stays null; every field then keeps its layout default and buttonText stays empty.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }

            View llUser = contentView.findViewById(R.id.llUser);
            View llPromotion = contentView.findViewById(R.id.llPromotion);
            CustomTextView tvAmount = (CustomTextView) contentView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = (CustomTextView) contentView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = (CustomTextView) contentView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = (CustomTextView) contentView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = (CustomTextView) contentView.findViewById(R.id.tvFee);
            sourceLabel = (CustomTextView) contentView.findViewById(R.id.tvNguon);
            sourceValue = (CustomTextView) contentView.findViewById(R.id.tvNguonTien);
            receiverValue = (CustomTextView) contentView.findViewById(R.id.tvSendUser);
            userLabel = (CustomTextView) contentView.findViewById(R.id.tvUser);
            contentValue = (CustomTextView) contentView.findViewById(R.id.tvContent);
            CustomTextView tvTransactionId = (CustomTextView) contentView.findViewById(R.id.tvTransactoinId);
            ImageView ivServiceLogo = (ImageView) contentView.findViewById(R.id.ivServiceLogo);

            if (transaction != null) {
                // getFinalAmount must be a whole-number string here; for example "250000" is shown
                // as "250,000đ".
                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
                tvTime.setText(transaction.getCreateDate());

                // Status "0" is success in green; "-2" and "-45" show as processing and any other
                // code as failed, both in red. getTransactionStatus must not be null.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // The formatted fee is set first and overwritten with "Miễn phí" in green when the
                // fee is exactly "0"; a null or non-numeric fee is caught and leaves the layout's
                // text.
                try {
                    tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                } catch (Exception e) {

                }
                try {
                    tvTransactionId.setText(transaction.getTransactionId());
                } catch (Exception e){

                }

                // Matching is by substring, so any type that contains either marker counts; a null
                // type falls through to the peer-transfer branch.
                boolean isForeignOrCashIn = transaction.getType() != null &&
                        (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0 ||
                                transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0);

                if (isForeignOrCashIn) {
                    ivServiceLogo.setBackgroundResource(R.drawable.icon_cashin);
                    // The internal-account check runs first, so a type that contains both markers
                    // is shown as an internal-account transfer.
                    if (transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        String content = transaction.getDescription();

                        tvServiceName.setText("Hoàn tiền vào Ví");
                        sourceLabel.setText("Nhận từ");

                        // The description is '#'-separated: "A#B#C" gives source A, receiver B and
                        // content C. The contains check guarantees at least two parts, and limit
                        // -1 keeps trailing empties, so "A#" yields ["A", ""].
                        if (!TextUtils.isEmpty(content) && content.contains("#")) {
                            String[] array = content.split("#", -1);
                            sourceValue.setText(array[0]);
                            receiverValue.setText(array[1]);
                            if (array.length > 2) {
                                contentValue.setText(array[2]);
                            }
                        }
                        userLabel.setText("Người gửi");

                        // Only internal-account transfers hide the promotion row.
                        llPromotion.setVisibility(View.GONE);

                    } else if (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        String content = transaction.getDescription();
                        tvServiceName.setText("Nhận tiền đến Ví");

                        // Organization transfers hide the user row and read two parts, "A#B", as
                        // sender and content; any further parts are ignored.
                        llUser.setVisibility(View.GONE);
                        sourceLabel.setText("Người gửi");

                        if (!TextUtils.isEmpty(content) && content.contains("#")) {
                            String[] array = content.split("#", -1);
                            sourceValue.setText(array[0]);
                            contentValue.setText(array[1]);
                        }
                    }
                } else {
                    // Clears the receiver first, so it stays blank if the block below throws
                    // before setting it.
                    receiverValue.setText("");
                    // walletUser comes from onCreate. If it is still "", no sender matches it, so
                    // every peer transfer is shown as received.
                    try {
                        // The current wallet user sent this transfer
                        if (walletUser.equalsIgnoreCase(transaction.getSendWalletUser())) {
                            sourceLabel.setText("Chuyển đến");
                            sourceValue.setText(transaction.getReceiveWalletUser());
                            userLabel.setText("Người nhận");
                            tvServiceName.setText("Chuyển tiền từ Ví");
                            receiverValue.setText(transaction.getReceiveName());
                        } else {
                            sourceLabel.setText("Nhận từ");
                            sourceValue.setText(transaction.getSendWalletUser());
                            userLabel.setText("Người gửi");
                            tvServiceName.setText("Nhận tiền đến Ví");
                            receiverValue.setText(transaction.getSentName());
                        }
                        contentValue.setText(transaction.getDescription());
                    } catch (Exception e) {

                    }

                }
            }

            // The button label is "Nạp thêm" only when a transaction was read; otherwise it is
            // empty.
            buttonText = transaction != null ? "Nạp thêm" : "";

            continueButton = (Button) contentView.findViewById(R.id.continue_button);
            continueButton.setVisibility(View.GONE);
            continueButton.setText(buttonText);
            // The handler is attached even though the button starts GONE, so it works if another
            // part of the app makes the button visible.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK plus finish() removes the host activity, so pressing
                    // back from cash-in does not return to this detail screen.
                    if (walletSession.isLoggedIn()) {
                        Intent i = new Intent(getActivity(), CashInActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        getActivity().finish();
                    } else {
                        // With no logged-in session, a two-button dialog is built in place of
                        // navigation; its confirm and cancel buttons each get a listener that
                        // wraps the dialog and a callback.
                        BaseDialog dialog = new TwoButtonMessageDialog(getContext());
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        ((TwoButtonMessageDialog) dialog).setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");

                        if (((TwoButtonMessageDialog) dialog).confirmButton != null) {
                            ((TwoButtonMessageDialog) dialog).confirmButton.setText("Bỏ qua");
                        }

                        TwoButtonMessageDialog dig = (TwoButtonMessageDialog) dialog;
                        dig.setConfirmText(getString(R.string.bus_exceed_choose_accept));
                        EmptyActionCallback noOpCallback = new EmptyActionCallback();
                        // The confirm button is given the no-op callback, so its listener performs
                        // no follow-up navigation.
                        dig.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dig, noOpCallback));
                        // The cancel button's callback starts WelcomeActivity with loginForView
                        // set to true, and this activity is not finished.
                        ActionCallback loginCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent i = new Intent(getActivity(), WelcomeActivity.class);
                                i.putExtra("loginForView", true);
                                startActivity(i);
                            }
                        };
                        dig.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dig, loginCallback));
                        dig.show();
                    }

                }
            });
        }

        return contentView;
    }

    /**
     * Runs before onCreateView, so walletUser already holds the session phone when the
     * sent-or-received comparison is made.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager.getInstance(getActivity()).getUserId();
        walletUser = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
