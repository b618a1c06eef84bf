/*
 * Reuses the bill detail layout to show an order in a full-screen dialog fragment: it overwrites
 * the title, shows the period month as it is, and shows the total and the list of sub-detail rows.
 * Its static billDetail is a separate field from the electric bill dialog's. onCreateView reads it
 * with no null check, so it has to be assigned on this class before the fragment is shown. The
 * theme, the full-screen window and the close behaviour match the electric bill dialog.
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

public class OrderDetailDialog extends DialogFragment {

	public RecyclerView recyclerView;

	/**
	 * Groups digits the same way as the electric dialog: 1234567 shows as 1,234,567 in an English
	 * locale.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");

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
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.dialog_bill_detail_uiv3, container, false);


		final TextView tvTitle = (TextView) parentView.findViewById(R.id.tvTitle);
		// Replaces the layout's title with a fixed order heading.
		tvTitle.setText("Chi Ti\u1ebft \u0110\u01a1n H\u00e0ng");



		final TextView tvBillDetail = (TextView) parentView.findViewById(R.id.tvBillDetail);
		// "Others", in any letter case, gives a fixed label. Otherwise the builder starts from an
		// empty string, so the period month appears alone.
		tvBillDetail.setText(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Ph\u00ed d\u1ecbch v\u1ee5 kh\u00e1c" : PaymentHelper.newBuilderFrom("").append(billDetail.getPeriodMonth()).toString());
		final TextView tvTotalAmout = (TextView) parentView.findViewById(R.id.tvTotalAmout);
		// A period amount that does not parse as a long throws NumberFormatException.
		tvTotalAmout.setText(amountFormat.format(Long.parseLong(billDetail.getPeriodAmount())) + " \u0111");

		recyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
		// Tells the RecyclerView that its own size does not depend on the adapter's content.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


		getContext();
		List<BillSupDetail> data = billDetail.getMoreDetail();
		BillDetailAdapter adapter = new BillDetailAdapter(data);
		// The adapter receives the bill's sub-detail list directly.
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
