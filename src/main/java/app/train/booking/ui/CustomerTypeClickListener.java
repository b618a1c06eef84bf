/*
 * Opens a bottom sheet for choosing a passenger's customer type. The sheet has a close icon, a
 * fixed note and a vertical list. The list's adapter starts from this passenger type and reports
 * through a DelegatingPassengerListener built from the adapter and the dialog. Content is set
 * before the show listener is attached and the dialog is shown, so the sheet opens expanded.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.brivinia.soft.vn.smartdealer.R;


/**
 * Listener for clicking a passenger type to choose a new passenger type.
 */
public class CustomerTypeClickListener implements View.OnClickListener {
    public final PassengerAdapter holder;
    public final int passengerType;

    public CustomerTypeClickListener(PassengerAdapter holder, int passengerType) {
        this.holder = holder;
        this.passengerType = passengerType;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.context;
        int passengerType = this.passengerType;
        SearchTrain searchTrain = holder.searchTrain;
        // A new dialog is built on every click, so nothing carries over between openings.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View viewInflated = LayoutInflater.from(context).inflate(R.layout.view_train_select_customer_type, null);
        ImageView ivClose = viewInflated.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new SheetCancelClickListener(dialog));
        TextView tvNote = viewInflated.findViewById(R.id.tvNote);
        // Fixed Vietnamese note, with a newline between its two sentences.
        tvNote.setText("Trẻ em dưới 6 tuổi được miễn vé và sử dụng chung chỗ với người lớn đi cùng (mỗi người lớn được kèm theo 2 trẻ em miễn vé)" + "\n" + "Chương trình ưu đãi chỉ áp dụng cho Sinh viên, Người cao tuổi (từ 60 tuổi trở lên) là công dân Việt Nam");
        RecyclerView rvType = viewInflated.findViewById(R.id.rvType);
        rvType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        CustomerTypeAdapter adapter = new CustomerTypeAdapter(context, passengerType, new DelegatingPassengerListener(holder, dialog), searchTrain);
        rvType.setAdapter(adapter);
        dialog.setContentView(viewInflated);
        // Attached before show() so the expand step runs on this showing.
        dialog.setOnShowListener(new BottomSheetExpandListener(dialog));
        dialog.show();
    }
}
