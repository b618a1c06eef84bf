/*
 * Renders the receipt screen after a successful payment. onCreateView reads a TopupSuccess and a
 * MyTvNetIntent from the fragment arguments, fills the transaction and package views from them,
 * stamps the current device time and picks the supplier label from the paymentType argument. The
 * back icon and the continue button both restart ActivityHome in a cleared task. A promotion popup
 * is also prepared, whose text and action depend on whether the session is logged in.
 */
package app.payment.debit.flow;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment trả về khi giao dịch thành công.
 */
public class PaymentSuccessFragment extends Fragment {
	
	public static final String TAG = PaymentSuccessFragment.class.getName();
	public TextView transactionIdView;
	/**
	 * Starts as an empty instance; the argument read below replaces it, and it stays this empty
	 * instance only if reading the arguments throws before the assignment.
	 */
	public TopupSuccess topupSuccess = new TopupSuccess();
	public MyTvNetIntent mytvNetIntent;
	public TextView timeView;
	public TextView supplierView;
	public TextView accountIdView;
	public TextView packagePriceView;
	public TextView packageDurationView;
	public TextView packageNameView;
	public TextView sumAmountView;
	public Button continueButton;

	 public MessageDialog popupDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.mytv_net_fragment_payment_success, container, false);
		
		SessionManager.getInstance(getActivity()).getUsername();
		SessionManager.getInstance(getActivity()).getPhone();

		ImageView ivBack = (ImageView) v.findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ActivityHome.class);
				// NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
				// home becomes the only screen and back cannot return to this receipt.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});

		
		// A missing key yields null rather than an exception; if there are no arguments at all the
		// exception is only logged, mytvNetIntent stays null and the MyTV block below is skipped.
		try {
			topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
			mytvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
			getArguments().getInt("sumAmountGiftCard");
			getArguments().getString("bankCode");
		} catch (Exception ex) {
			PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("====ex"), TAG, Log.DEBUG);
		}
		transactionIdView = (TextView) v.findViewById(R.id.tvTransactoinId);

		TextView tvNguonTien = (TextView) v.findViewById(R.id.tvNguonTien);
		TextView tvMoney = (TextView) v.findViewById(R.id.tvMoney);
		TextView tvDeal = (TextView) v.findViewById(R.id.tvDeal);
		TextView tvPromontion = (TextView) v.findViewById(R.id.tvPromontion);

		// Groups digits by thousands using the default locale's separator, e.g. 150000 is shown as
		// 150,000 where the separator is a comma.
		DecimalFormat formatter = new DecimalFormat("###,###");

		if (topupSuccess != null) 
		{
			tvNguonTien.setText(topupSuccess.getNguonTien());
			transactionIdView.setText(topupSuccess.getTransactionId());
			tvMoney.setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getMenhgia(), new StringBuilder(), "đ"));

			// A failure while formatting the promotion or voucher amount is swallowed, so the rest
			// of the receipt is still filled in.
			try {
				tvDeal.setText(formatter.format(topupSuccess.getPromotion()) + "đ");
				tvPromontion.setText(formatter.format(topupSuccess.getVoucherValue()) + "đ");
			} catch (Exception ex) {
			}
		}
		

		timeView = (TextView) v.findViewById(R.id.tvTime);
		// Shows the device time at the moment the view is created, not a time carried in the
		// arguments.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date currentDate = new Date();
		timeView.setText(sdf.format(currentDate));

		// paymentType is required because the comparisons below dereference it directly. Matching
		// ignores case, so "mytv" also selects the MyTV label; any other value leaves the supplier
		// text as the layout defines it.
		String paymentType = getArguments().getString("paymentType");
		
		supplierView = (TextView) v.findViewById(R.id.tvSupplier);
		if (paymentType.equalsIgnoreCase("MYTV")) {
			supplierView.setText("Truyền hình MyTV Net");

		} else if (paymentType.equalsIgnoreCase("KPLUS")) {
			supplierView.setText("Truyền hình K+");

		} else if (paymentType.equalsIgnoreCase("VTVCAB")) {
			supplierView.setText("Truyền hình VtvCab");

		}
		
		accountIdView = (TextView) v.findViewById(R.id.tvAccountId);
		packagePriceView = (TextView) v.findViewById(R.id.tvPackagePrice);
		packageDurationView = (TextView) v.findViewById(R.id.tvPackageDuration);
		packageNameView = (TextView) v.findViewById(R.id.tvPackageName);
		sumAmountView = (TextView) v.findViewById(R.id.tvSumAmount);
		
		if (mytvNetIntent != null) {
			// When non-empty, the price must be a plain integer string, since Long.parseLong
			// throws on anything else and nothing here catches it; e.g. "120000" is shown as
			// 120,000đ.
			if (mytvNetIntent.getPrice() != null && !mytvNetIntent.getPrice().equals("")) {
				String myTvAmount = formatter.format(Long.parseLong(mytvNetIntent.getPrice()));
				packagePriceView.setText(myTvAmount + "đ");
			}

			// The total shown comes from the receipt object, not from the MyTV package price
			// above.
			if (topupSuccess != null) {
				sumAmountView.setText(PaymentHelper.formatNumberToString(formatter, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));
			}

			// The number of days of use is substituted into the mytv_package_day format string.
			packageDurationView.setText(String.format(getResources().getString(R.string.mytv_package_day), mytvNetIntent.getDayOfUse()));
			accountIdView.setText(mytvNetIntent.getMemberKey());
			packageNameView.setText(mytvNetIntent.getProductName());

		}
		
		// Leads back to ActivityHome in a cleared task, the same as the back icon.
		continueButton = (Button) v.findViewById(R.id.continue_button);
		continueButton.setClickable(false);

		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ActivityHome.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});

		// The popup is built and configured here but is not shown within this method.
		popupDialog = new MessageDialog(getActivity());

		popupDialog.setTitle(getString(R.string.lucky_draw_poup_title));
		popupDialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

		// Logged-in users get a detail button that opens PromotionActivity; everyone else gets an
		// OK button bound to the empty DialogNoOpCallback.
		if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
			popupDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
			popupDialog.setActionButtonText(getString(R.string.view_detail));
			popupDialog.actionButton.setOnClickListener(new DialogButtonListener(popupDialog, new ActionCallback() {

				@Override
				public void onAction() {
					Intent intent = new Intent(getActivity(), PromotionActivity.class);
					startActivity(intent);
				}
			}));
		} else {
			popupDialog.setMessage(getString(R.string.lucky_draw_poup_body));
			popupDialog.setActionButtonText(getString(R.string.dialog_ok_button));
			popupDialog.actionButton.setOnClickListener(new DialogButtonListener(popupDialog, new DialogNoOpCallback()));
		}
		
		if (topupSuccess != null) {
			topupSuccess.getSumAmount();
		}
		return v;
	}

	
}
