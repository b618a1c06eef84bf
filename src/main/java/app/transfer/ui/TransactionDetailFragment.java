/*
 * Shows the details of one past transfer passed in the arguments under "transactionDetail" and
 * offers a button to start another transfer. The view is inflated and filled only on the first
 * onCreateView and reused afterwards. Amounts, fee and status are formatted from the
 * TransactionHistory strings, and the receiver details come from its "#"-separated more-info
 * field. The continue button either opens the transfer screen for a logged-in session or shows a
 * login prompt.
 */
package app.transfer.ui;

import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;

import java.text.DecimalFormat;
import androidx.core.content.ContextCompat;

public class TransactionDetailFragment extends Fragment {

	public View					contentView;
	public Button				continueButton;
	/**
	 * Groups thousands with the default locale's separator and drops decimals, e.g. 1500000
	 * becomes "1,500,000" in an English locale.
	 */
	public DecimalFormat		amountFormat	= new DecimalFormat("###,###");
	public TransactionHistory	transaction		= null;
	public SessionManager		appSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		appSession = SessionManager.getInstance(getActivity());
		String buttonTitle = "";
		// The filled view is cached in contentView, so later calls return it unchanged without
		// re-reading the arguments.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.transfer_ibft_history_detail_fragment, container, false);
			// Change UI navigation bar title
			UIV3NavigationBar uiNavigationBar = (UIV3NavigationBar) contentView.findViewById(R.id.nbTitle);
			uiNavigationBar.setTittle("Chi Tiết Giao Dịch");
			uiNavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			ImageView backImg = (ImageView) contentView.findViewById(R.id.ivBack);
			backImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			try {
				// A missing or wrongly typed argument leaves transaction null, which skips the
				// filling below and leaves the button title empty.
				transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
			} catch (Exception e) {
			}

			CustomTextView tvSumAmount = (CustomTextView) contentView.findViewById(R.id.tvSumAmount);
			CustomTextView tvServiceName = (CustomTextView) contentView.findViewById(R.id.tvServiceName);
			CustomTextView tvTime = (CustomTextView) contentView.findViewById(R.id.tvTime);
			CustomTextView tvStatus = (CustomTextView) contentView.findViewById(R.id.tvStatus);
			CustomTextView tvFee = (CustomTextView) contentView.findViewById(R.id.tvFee);
			CustomTextView tvTransactoinId = (CustomTextView) contentView.findViewById(R.id.tvTransactoinId);
			CustomTextView tvAmountTran = (CustomTextView) contentView.findViewById(R.id.amountTransfer);

			if (transaction != null) {
				// fill UI transaction information
				tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
				tvAmountTran.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
				tvTime.setText(transaction.getCreateDate());
				int textColor = 0;
				// Status "0" is success in green; "-2" and "-45" show as processing and any other
				// value as failed, both in red.
				if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
					tvStatus.setText("Thành công");
					textColor = getActivity().getResources().getColor(R.color.green);
				} else {
					if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
						tvStatus.setText("Đang xử lý");
					} else {
						tvStatus.setText("Thất bại");
					}
					textColor = getActivity().getResources().getColor(R.color.red);
				}
				tvStatus.setTextColor(textColor);

				// check co phi
				tvFee.setTextColor(ContextCompat.getColor(getContext(), R.color.ibft_text_color));

				// If the fee does not parse, the field keeps its layout text; a fee of "0" is
				// replaced by the free label in green.
				try {
					tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
					if (transaction.getFee().equalsIgnoreCase("0")) {
						tvFee.setText("Miễn phí");
						tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
					}
				} catch (Exception ex) {
				}
				try {
					tvTransactoinId.setText(transaction.getTransactionId());
				} catch (Exception ex) {
				}

				try {
					String moreInfo = transaction.getMoreInfo();

					// More-info fields are read by position: 0 is the receiver account, 2 the bank
					// name, 3 the receiver name. Fewer fields, or an account shorter than four
					// characters, throws and leaves the remaining labels unset.
					String infos[] = moreInfo.split("#");
					TextView tvBankName = (TextView) contentView.findViewById(R.id.tvBankName);
					tvBankName.setText(infos[2]);

					TextView tvReceiveAccount = (TextView) contentView.findViewById(R.id.tvReceiveAccount);
					String acc = "";
					if (!android.text.TextUtils.isEmpty(infos[0])) {
						// Only the last four characters of the account are shown, e.g. "123456789"
						// becomes "****6789"; an empty account shows "****".
						acc = infos[0].substring(infos[0].length() - 4);
						acc = "****" + acc;
					} else {
						acc = "****";
					}
					tvReceiveAccount.setText(acc);

					TextView tvName = (TextView) contentView.findViewById(R.id.tvName);
					tvName.setText(infos[3]);
				} catch (Exception ex) {

				}
				// Noi dung chuyen khoan
				TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
				tvContent.setText(transaction.getDescription());

				// so tien chuyen khoan
				tvAmountTran.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
				buttonTitle = "Chuyển tiền tiếp";
			} else {
				buttonTitle = "";
			}

			continueButton = (Button) contentView.findViewById(R.id.continue_button);
			// The button is hidden here, though its title and click handling are still set up.
			continueButton.setVisibility(View.GONE);
			continueButton.setText(buttonTitle);
			continueButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A logged-in session starts the transfer screen as a new task with
					// "FROM_CONTINUE", clearing the back stack, and closes this activity.
					if (appSession.isLoggedIn()) {
						Intent intent = new Intent(getActivity(), WalletTransferActivityV2.class);
						intent.putExtra("FROM_CONTINUE", true);
						intent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
						startActivity(intent);
						getActivity().finish();
					} else {
						// Without a session, a two-button dialog offers to skip or to open the
						// welcome screen with "loginForView" set.
						TwoButtonMessageDialog dlg = new TwoButtonMessageDialog(getContext());
						dlg.setTitle(getString(R.string.phone_ban_dialog_title));
						dlg.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
						if (dlg.cancelButton != null) {
							dlg.cancelButton.setText("Bỏ qua");
						}
						dlg.setConfirmText(getString(R.string.bus_exceed_choose_accept));
						dlg.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dlg, new EmptyCallback()));
						// Open the login screen
						dlg.confirmButton.setOnClickListener(
								new TwoButtonMessageDialog.DialogConfirmListener(dlg, new ActionCallback() {
									@Override
									public void onAction() {
										Intent intent = new Intent(getActivity(), WelcomeActivity.class);
										intent.putExtra("loginForView", true);
										startActivity(intent);
									}
								}));
						dlg.show();
					}
				}
			});
		}
		return contentView;
	}
}
