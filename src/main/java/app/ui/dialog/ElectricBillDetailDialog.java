/*
 * Shows one electricity bill period in a full-screen dialog fragment: a heading, the period total
 * and a scrolling list of sub-detail rows. The bill comes from the static billDetail field, which
 * onCreateView reads with no null check, so it has to be assigned before the fragment is shown.
 * onCreate picks the theme, and onCreateView binds the data and makes the close area dismiss the
 * fragment. onStart then stretches the window to the full screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.u.a.a.a.i.c.billdetail.BillDetailAdapter;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;
import androidx.fragment.app.DialogFragment;

public class ElectricBillDetailDialog extends DialogFragment {

	public RecyclerView recyclerView;

	/**
	 * Groups digits in threes with the default locale's separator and shows no decimals, so
	 * 1234567 becomes 1,234,567 in an English locale.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");

	/**
	 * Static, so every instance of this class shares one bill, and it stays set across showings
	 * until it is reassigned.
	 */
	public static BillDetail billDetail;

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;

			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// normal style with the card details theme
		int style = 0;
		int theme = R.style.CardDetailsDialogStyle;
		// Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the look.
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.dialog_bill_detail_uiv3, container, false);

		final TextView tvBillDetail = (TextView) parentView.findViewById(R.id.tvBillDetail);
		// A period month of "Others", in any letter case, selects a fixed label; any other value
		// is appended to a fixed prefix.
		tvBillDetail.setText(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Ph\u00ed d\u1ecbch v\u1ee5 \u0111i\u1ec7n" : PaymentHelper.newBuilderFrom("Th\u00e1ng ").append(billDetail.getPeriodMonth()).toString());
		final TextView tvTotalAmout = (TextView) parentView.findViewById(R.id.tvTotalAmout);
		// The amount arrives as a string and must parse as a long, or NumberFormatException is
		// thrown; "250000" shows as 250,000 followed by the currency suffix.
		tvTotalAmout.setText(amountFormat.format(Long.parseLong(billDetail.getPeriodAmount())) + " \u0111");

		recyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


		getContext();
		List<BillSupDetail> data = billDetail.getMoreDetail();
		BillDetailAdapter adapter = new BillDetailAdapter(data);
		recyclerView.setAdapter(adapter);

		parentView.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return parentView;
	}



}
