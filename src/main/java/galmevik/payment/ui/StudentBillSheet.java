/*
 * Bottom sheet that shows one student bill. The static bill field must be set before the view is
 * created, because onCreateView reads the bill's payment name, total and detail lines directly.
 * The total is parsed and formatted with thousands grouping and a currency suffix. The detail
 * lines go to StudentBillDetailAdapter in a vertical list.
 */
package galmevik.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBillDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class StudentBillSheet extends BottomSheetDialogFragment {

    /**
     * Static, so every sheet shares it and it is not stored in fragment arguments.
     */
    public static StudentBill bill;
    public RecyclerView billRecycler;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate runs early enough to apply
        // the bottom sheet theme.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_student_bill, container, false);

        TextView tvBillDetail = (TextView) root.findViewById(R.id.tvBillDetail);
        tvBillDetail.setText(StudentBillSheet.bill.ten_thanh_toan);

        TextView tvTotalAmout = (TextView) root.findViewById(R.id.tvTotalAmout);
        StringBuilder sb = new StringBuilder();
        // tong_tien must parse as an int, or this throws.
        String formatted = PaymentHelper.formatNumberToString(
                this.amountFormat,
                Integer.parseInt(StudentBillSheet.bill.tong_tien),
                sb,
                "đ");
        tvTotalAmout.setText(formatted);

        this.billRecycler = (RecyclerView) root.findViewById(R.id.recyclerView);
        // A fixed size lets RecyclerView skip relaying out the list itself when item contents
        // change.
        this.billRecycler.setHasFixedSize(true);
        this.billRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        this.getContext();
        List<StudentBillDetail> list = StudentBillSheet.bill.billDetailChildren;
        RecyclerView.Adapter billDetailAdapter = new StudentBillDetailAdapter(list);
        this.billRecycler.setAdapter(billDetailAdapter);
        return root;
    }
}
