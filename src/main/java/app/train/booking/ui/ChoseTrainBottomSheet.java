/*
 * Shows a list of wagons in a bottom-sheet dialog fragment. The constructor stores the context and
 * wagon list, onCreateDialog attaches a show listener that expands the sheet, and onCreateView
 * inflates the layout, wires the accept and close buttons to this fragment and binds the list to a
 * TrainChoseAdapter. The fragment is also passed to the adapter as its TrainChoseListener, so
 * selection callbacks come back here. onCreateView reads both stored fields, so they must be set
 * before the view is created.
 */
package app.train.booking.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@SuppressLint("ValidFragment")
public class ChoseTrainBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, TrainChoseAdapter.TrainChoseListener {
    public RecyclerView recyclerView;
    public TrainChoseAdapter adapter;
    /**
     * The list reference is handed to the adapter in onCreateView, so this fragment and the
     * adapter refer to the same list object.
     */
    public ArrayList<VimoChoseTrainBottomSheet> wagons;
    public Context context;
    public Button acceptButton;
    public ImageView closeButton;

    /**
     * Arguments are kept only in fields, not in the fragment's arguments Bundle, so they hold
     * values only when this constructor has run.
     */
    @SuppressLint("ValidFragment")
    public ChoseTrainBottomSheet(Context context, ArrayList<VimoChoseTrainBottomSheet> wagons) {
        this.context = context;
        this.wagons = wagons;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        // The superclass dialog is cast to BottomSheetDialog and given a show listener, which adjusts the
        // sheet's behaviour once its design_bottom_sheet view exists.
        dialog.setOnShowListener(new TrainBottomSheetShowListener());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chose_train_bottom_sheet_fragment, container, false);

        // Both buttons are looked up in the inflated row layout and given this fragment as click
        // listener, so both taps arrive in onClick.
        acceptButton = view.findViewById(R.id.button_chose_train_bottom_sheet_accept);
        closeButton = view.findViewById(R.id.image_chose_train_bottom_sheet_close);
        acceptButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycle_chose_train_bottom_sheet);
        // The adapter gets the fragment as its listener; LinearLayoutManager with only a context
        // lays the rows out vertically.
        adapter = new TrainChoseAdapter(context, wagons, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View view) {

    }
}
