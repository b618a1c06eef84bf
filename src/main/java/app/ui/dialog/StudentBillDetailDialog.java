/*
 * Shows the bill held in the static currentBill as a full-screen dialog fragment. It displays the
 * payment name, the formatted total and a list of detail rows through BillDetailAdapter.
 * currentBill must be set before the view is created, and being static it is shared by every
 * instance.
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

import app.ui.billdetail.BillDetailAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import androidx.fragment.app.DialogFragment;

public class StudentBillDetailDialog extends DialogFragment {

    /**
     * The pattern groups thousands with the default locale's separator, so a tong_tien of
     * "1500000" shows as "1,500,000 đ" where that separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public RecyclerView billList;
    /**
     * Read without a null check in onCreateView, so showing the dialog before assigning it throws
     * there.
     */
    public static StudentBill currentBill;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Run on each start once the dialog window exists; it clears the translucent status
            // bar and stretches the window to fill the screen.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the fragment's dialog is built; called after
        // that, it has no effect.
        setStyle(STYLE_NORMAL, R.style.CardDetailsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_student_bill_detail_uiv3, container, false);
        TextView tvBillDetail = rootView.findViewById(R.id.tvBillDetail);
        tvBillDetail.setText(currentBill.ten_thanh_toan);

        TextView tvTotalAmount = rootView.findViewById(R.id.tvTotalAmout);
        // tong_tien must be a whole number string. A null or non-numeric value makes parseLong
        // throw during view creation.
        tvTotalAmount.setText(amountFormat.format(Long.parseLong(currentBill.tong_tien)) + " đ");

        billList = rootView.findViewById(R.id.recyclerView);
        billList.setHasFixedSize(true);
        billList.setLayoutManager(new LinearLayoutManager(getActivity()));

        getContext();
        BillDetailAdapter adapter = new BillDetailAdapter(currentBill.billDetailChildren);
        billList.setAdapter(adapter);


        // The close area just dismisses; there is no callback to the host.
        rootView.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

}
