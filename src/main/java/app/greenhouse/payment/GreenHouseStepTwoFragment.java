/*
 * Shows the second step of a tuition payment. It reads the inquiry response and customer id from
 * the arguments, parses the student record from the response options and fills in the student
 * details. It then builds one selectable, pre-checked row per bill and shows their summed amount
 * on the confirm button. On confirm, the handler recomputes the sum from the checked rows and
 * builds a '#'-separated history string. It then opens either the payment-detail screen or the
 * payment-method selection screen, depending on the service-channel setting.
 */
package app.greenhouse.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.GreenHouseBillView;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.common.ui.Utility;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GreenHouseStepTwoFragment extends Fragment {

	/**
	 * The view is cached, so the first onCreateView call builds the rows and totals and later
	 * calls return the same hierarchy unchanged.
	 */
	public View rootView;
	public GreenHouseStudent student;
	public InquirePartnerResponse inquireResponse;
	public String billingInquireResponse;
	public String customerId;
	public UIV3PaymentConfirmButton confirmButton;
	/**
	 * Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000" under
	 * a comma-grouping locale.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");
	public LinearLayout billDetailContainer;
	/**
	 * Sum of every bill's amount, added while the rows are built. It is never reset, so it relies
	 * on the rows being built only once.
	 */
	public int totalAmount = 0;
	public int billCount = 0;
	/**
	 * Kept in the same order as student.Bills, so index i in both lists refers to the same bill.
	 * Stays null when the student has no bills.
	 */
	public List<GreenHouseBillView> billItems;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_greenhouse_step_two_uiv3, container, false);
			UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
			navigationBar.setTittle("Tiền Học Phí SSC");
			navigationBar.backIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});
			ImageView avatar = rootView.findViewById(R.id.ivAvatar);
			// Reads the cached service configuration JSON only to find the icon for the GREENHOUSE
			// service.
			SharedPreferences settings = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
			settings.edit();
			String configServiceJson = settings.getString("configService", (String)null);
			if(configServiceJson != null && !configServiceJson.equalsIgnoreCase("")){
				// Any parse failure or null list inside the configuration is caught and ignored,
				// leaving the avatar as the layout defines it.
				try {
					ConfigServiceResponse configService = new ConfigServiceResponse();
					Gson gson = new Gson();
					configService = gson.fromJson(configServiceJson, ConfigServiceResponse.class);
					List<ServiceGroup> listservicegroup = configService.getListServiceGroup();
					if (listservicegroup != null && !listservicegroup.isEmpty()) {
						for (ServiceGroup one : listservicegroup){
							for(ServiceConfig serviceitemgroup : one.getListService()){
								if(serviceitemgroup.getServiceCode().equalsIgnoreCase("GREENHOUSE")){
									String imgpath = serviceitemgroup.getImgUrl();
									Glide.with(getContext())
											.load(imgpath)
											.into(avatar);
									// This leaves only the inner loop, so a GREENHOUSE entry in a
									// later group starts another load into the same avatar view.
									break;
								}
							}
						}
					}
				}catch (Exception e){

				}
			}
			TextView name = rootView.findViewById(R.id.tvName);
			TextView id = rootView.findViewById(R.id.tvID);
			TextView sname = rootView.findViewById(R.id.tvSName);
			TextView stclass = rootView.findViewById(R.id.tvClass);

			View llName = rootView.findViewById(R.id.llName);
			View llClass = rootView.findViewById(R.id.llClass);
			View llSName = rootView.findViewById(R.id.llSName);
			View llNoBill = rootView.findViewById(R.id.llNoBill);
			View llBill = rootView.findViewById(R.id.llBill);
			final Button btnBack = rootView.findViewById(R.id.btnBack);

			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			confirmButton = rootView.findViewById(R.id.btnNext);
			UIV3TextViewCheckPassWord mAlert = rootView.findViewById(R.id.tvAlert);
			mAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Khách hàng có thể chọn thanh toán 1 hoặc nhiều hạng mục cần thanh toán");
			billDetailContainer = rootView.findViewById(R.id.llDetail);
			// Without arguments, none of the visibility changes below run and the layout stays as
			// inflated.
			if (getArguments() != null) {
				if (getArguments() != null) {
					// These keys must match the ones the caller puts into the fragment arguments;
					// the confirm handler passes the same values on.
					inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
					billingInquireResponse = getArguments().getString("billingInquireResponse");
					// The options string holds the student as JSON. A null response or null
					// options leaves student null, which takes the no-student branch.
					if (inquireResponse != null && inquireResponse.getOptions() != null) {
						student = new Gson().fromJson(inquireResponse.getOptions(), GreenHouseStudent.class);
					}
					customerId = getArguments().getString("customerId");
				}
				// An empty field hides its whole row. SSCId is the exception: its row stays
				// visible and keeps the layout text.
				if (student != null) {
					if (!student.SchoolName.isEmpty()) {
						sname.setText(student.SchoolName);
					} else {
						llSName.setVisibility(View.GONE);
					}
					if (!student.StudentName.isEmpty()) {
						name.setText(student.StudentName);
					} else {
						llName.setVisibility(View.GONE);
					}
					if (!student.SSCId.isEmpty()) {
						id.setText(student.SSCId);
					}
					if (!student.ClassName.isEmpty()) {
						stclass.setText(student.ClassName);
					} else {
						llClass.setVisibility(View.GONE);
					}

					List<BillDetailGreenHouse> bills = student.Bills;
					if (bills != null && bills.size() > 0) {
						List<BillDetailGreenHouse> finalBills = student.Bills;
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, getResources().getDisplayMetrics());
						billItems = new ArrayList<>();
						// Starts at -1 and is incremented first, so the first bill gets index 0,
						// matching its position in billItems.
						int position = -1;
						for (BillDetailGreenHouse item : finalBills) {
							position++;
							// Amounts are parsed as int; a non-numeric or out-of-range Amount
							// throws NumberFormatException out of onCreateView.
							totalAmount += Integer.valueOf(item.Amount);
							billCount++;
							GreenHouseBillView billView = new GreenHouseBillView(getContext());
							// Each row gets its own listener, but all of them share this fragment
							// and the full bill list.
							BillSelectionListener callback = new BillSelectionListener(this, finalBills);
							billView.index = position;
							billView.bill = item;
							billView.callback = callback;
							// Every row starts checked, so the initial button total equals the sum
							// of all bills.
							billView.checked = true;
							billView.selectable = true;

							billView.moreLayout.setVisibility(View.GONE);
							billView.pickIcon.setImageBitmap(null);
							billView.pickIcon.setBackgroundResource(R.drawable.ic_history_checked);
							int amount = Integer.valueOf(item.Amount);
							// The row label is the fixed prefix followed by the bill's Month
							// value.
							billView.nameText.setText(PaymentHelper.newBuilderFrom("Tháng ").append(item.Month).toString());
							billView.moneyText.setText(PaymentHelper.formatNumberToString(billView.moneyFormat, amount, new StringBuilder(), " đ"));
							billView.nameText.setTextColor(ContextCompat.getColor(billView.getContext(), R.color.neural_900));
							// A 12dp transparent spacer is added after each row to separate the
							// bills.
							View v = new View(getContext());
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT,
									getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp));
							v.setLayoutParams(layoutParams);

							v.setBackgroundColor(getResources().getColor(R.color.transparent));
							billDetailContainer.addView(billView);
							billDetailContainer.addView(v);
							billItems.add(billView);
						}
						// Called after the loop so that the button shows the complete total and
						// carries the click handler.
						updateConfirmButton();
						llBill.setVisibility(View.VISIBLE);
						confirmButton.setVisibility(View.VISIBLE);
						llNoBill.setVisibility(View.GONE);
						// When bills exist, the back button gives way to the confirm button.
						btnBack.setVisibility(View.GONE);
					} else {
						llBill.setVisibility(View.GONE);
						confirmButton.setVisibility(View.GONE);
						llNoBill.setVisibility(View.VISIBLE);
						btnBack.setVisibility(View.VISIBLE);
					}

				} else {
					// With no parsed student, the detail rows are hidden and only the payment code
					// from the inquiry response is shown, next to the no-bill panel.
					llSName.setVisibility(View.GONE);
					llName.setVisibility(View.GONE);
					llBill.setVisibility(View.GONE);
					llClass.setVisibility(View.GONE);
					id.setText(inquireResponse.getPaymentCode());
					confirmButton.setVisibility(View.GONE);
					llNoBill.setVisibility(View.VISIBLE);
					btnBack.setVisibility(View.VISIBLE);
				}
			}
		}
		return rootView;
	}

	/**
	 * Puts the formatted totalAmount on the confirm button, e.g. 1500000 becomes "1,500,000 đ". It
	 * also installs the click handler, which works from the checked rows rather than from
	 * totalAmount.
	 */
	public void updateConfirmButton() {
		StringBuilder builder = new StringBuilder();
		String amountText = PaymentHelper.formatNumberToString(amountFormat, totalAmount, builder, " đ");
		confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", amountText, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StringBuffer billingDetail = new StringBuffer();
				// Index of the first checked bill; no separator is written before it
				int position = 0;
				// If no row is checked, position stays 0; sumAmount then stays 0 and the dialog
				// branch runs.
				for (int i = 0; i < billItems.size(); i++) {
					if (billItems.get(i).checked) {
						position = i;
						break;
					}
				}
				// Each checked bill adds its Month plus a trailing comma, with a space before
				// every entry after the first checked one. For example, with months 1 and 3
				// checked the text is "1, 3,".
				int sumAmount = 0;
				for (int i = 0; i < billItems.size(); i++) {
					GreenHouseBillView item = billItems.get(i);
					if (item.checked) {
						// A checked row whose amount fails to parse is dropped from both the sum
						// and the month list.
						try {
							int amount = Integer.valueOf(student.Bills.get(i).Amount);
							if (i > position) {
								billingDetail.append(" ");
							}
							billingDetail.append(student.Bills.get(i).Month);
							billingDetail.append(",");
							sumAmount += amount;
						} catch (Exception e) {
						}
					}
				}
				// A zero or negative sum, for example when nothing is checked, shows a one-button
				// notice instead of continuing.
				if (sumAmount <= 0) {
					OneButtonDialog errorDialog = new OneButtonDialog(getContext());
					errorDialog.setTitle("Thông Báo");
					if (errorDialog.messageText != null)
						errorDialog.messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
					errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
					NoOpClickListener2 noOpClickListener = new NoOpClickListener2();
					errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, noOpClickListener));
					errorDialog.show();
				} else {
					// The month text passed in still ends with the comma written after the last
					// month.
					String monthDetail = PaymentHelper.substringTrimEnd(billingDetail, 1, 0);
					// The history string joins its fields with '#': the "103#" prefix, the
					// payment-code part written by PaymentHelper, then school, student, class, sum
					// and months.
					StringBuilder historyDetailBuilder = PaymentHelper.newBuilderFrom("103#");
					PaymentHelper.appendPaymentCode(inquireResponse, historyDetailBuilder, "#GREENHOUSE#");
					String historyDetail = historyDetailBuilder.append(student.SchoolName).append("#").append(student.StudentName).append("#").append(student.ClassName).append("#").append(sumAmount).append("#").append(monthDetail).toString();
					// Both branches pass the same service type, payment type, sum, channel,
					// inquiry data, student and customer id. The enabled branch also preselects
					// the wallet and goes straight to payment detail; the other branch lets the
					// user pick a method.
					if (Utility.isServiceChannelEnabled(getContext())) {
						Bundle dataPayment = PaymentHelper.bundleOfPairs("serviceType", "32", "paymentType", "GREENHOUSE");
						dataPayment.putInt("sumAmount", sumAmount);
						dataPayment.putSerializable("inquirePartnerResponse", inquireResponse);
						dataPayment.putString("billingInquireResponse", billingInquireResponse);
						dataPayment.putString("historyDetail", historyDetail);
						dataPayment.putSerializable("greenHouseStudent", student);
						dataPayment.putString("customerId", customerId);
						dataPayment.putString("bankName", "Tài khoản ví điện tử");
						dataPayment.putBoolean("isWallet", true);
						dataPayment.putString("paymentSelected", "WALLET");
						dataPayment.putInt("channelId", 1);

						Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
						intent.putExtras(dataPayment);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
						intent.putExtra("serviceType", "32");
						intent.putExtra("paymentType", "GREENHOUSE");
						intent.putExtra("sumAmount", sumAmount);
						intent.putExtra("channelId", 1);
						intent.putExtra("inquirePartnerResponse", inquireResponse);
						intent.putExtra("billingInquireResponse", billingInquireResponse);
						intent.putExtra("historyDetail", historyDetail);
						intent.putExtra("greenHouseStudent", student);
						intent.putExtra("customerId", customerId);
						startActivity(intent);
					}
				}
			}
		});
	}

}
