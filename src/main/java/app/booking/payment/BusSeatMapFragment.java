/*
 * Shows a one- or two-floor bus seat map, lets the user select up to six seats, and passes the
 * choice on to BusCustomerInfoFragment. onCreateView copies the route, coach layout and request
 * from the arguments into static fields. It then maps each seat's row and column to a grid
 * position and builds one SeatAdapter per floor, wired to a Floor1SeatListener or
 * Floor2SeatListener. Those listeners change the static amount, selectedSeatCodes and
 * selectedSeatInfos and the shared TextViews, then call updateContinueButton. The continue handler
 * bundles the joined seat info, the total and the route data for the next screen, and onDestroy
 * resets the static selection state.
 */
package app.booking.payment;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.SeatAdapter;
import app.common.ui.PaymentLogger;
import app.util.PaymentHelper;
import app.widget.SeatSpacingDecoration;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.brivinia.soft.vn.smartdealer.R;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusSeatMapFragment extends Fragment {
    public static final String TAG = BusSeatMapFragment.class.getName();
    /**
     * Static so that both floor listeners can write the running total and the seat-code text
     * straight into this instance's views once onCreateView has assigned them.
     */
    public static TextView amountView, seatCodeView;
    /**
     * Sum of the fares of the selected seats on both floors. Listeners add a seat's fare on select
     * and subtract it on deselect, updateContinueButton treats any value <= 0 as no selection, and
     * onDestroy sets it back to 0.
     */
    public static long amount = 0;

    /**
     * Coach layout from the "data" argument. Seat template 0 is floor 1 and template 1 is floor 2,
     * and the listeners look a seat up by the same index i that its grid position has in
     * floor1SeatIndexes or floor2SeatIndexes.
     */
    public static Data coachData;
    public RecyclerView floor1Recycler, floor2Recycler;

    public StaggeredGridLayoutManager floor1Layout, floor2Layout;
    public SeatSpacingDecoration spacingDecoration;
    /**
     * Entry i holds the grid position of seat i of template 0. Floor1SeatListener scans this list
     * to turn a tapped position back into a seat index.
     */
    public ArrayList<Integer> floor1SeatIndexes = new ArrayList<>();
    /**
     * Same mapping as floor1SeatIndexes, for the seats of template 1.
     */
    public ArrayList<Integer> floor2SeatIndexes = new ArrayList<>();
    public View rootView;

    public SeatAdapter floor1Adapter, floor2Adapter;

    /**
     * Seat codes in the order they were selected, shown joined by ", ". Deselecting uses
     * remove(Object), which drops only the first equal code.
     */
    public static ArrayList<String> selectedSeatCodes = new ArrayList<>();
    /**
     * Strings of the form seatCode|coachNum|row|col, built identically on select and deselect so
     * that remove(Object) finds the match. They are joined with "," into the "seatCode" extra.
     */
    public static ArrayList<String> selectedSeatInfos = new ArrayList<>();
    public LinearLayout secondCoachLayout;
    public static String dateRoute, fromPlace, toPlace;
    public static GetCommonRequest commonRequest;

    public static SearchRouteData searchRoute;
    public Button continueButton;
    /**
     * Selected seats across both floors. The listeners refuse a further selection once it reaches
     * 6. Unlike the totals it is per instance, and onDestroy resets it.
     */
    public int selectedCount = 0;
    /**
     * Text of the dialog shown when continue is refused; updateContinueButton replaces it when no
     * seat has a fare.
     */
    public String validationMessage = "Vui lòng điền đầy đủ thông tin!";


    /**
     * Groups digits in threes for the total, e.g. 150000 becomes 150,000 with an English locale's
     * separator.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring run only while rootView is null. When the view is recreated for the
        // same instance, such as after coming back from the back stack, the cached view is
        // returned and the seat index lists are not filled again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.booking_bus_seat_map_activity, container, false);
            ImageView ivBack_ = rootView.findViewById(R.id.ivBack);
            ivBack_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            new LoadingDialog(getActivity());
            spacingDecoration = new SeatSpacingDecoration(getActivity(), R.dimen.giftcard_padding_top);
            // Arguments go into static fields so the listeners and the next screen can read them.
            // If a cast fails, the error is logged and the fields after the failing one are not
            // assigned.
            if (getArguments() != null) {
                try {
                    dateRoute = getArguments().getString("dateRoute");
                    fromPlace = getArguments().getString("fromPlace");
                    toPlace = getArguments().getString("toPlace");
                    coachData = (Data) getArguments().getSerializable("data");
                    searchRoute = (SearchRouteData) getArguments().getSerializable("datum");
                    commonRequest = (GetCommonRequest) getArguments().getSerializable("getCommonRequest");
                } catch (Exception ex) {
                    PaymentLogger.logError(TAG, "==" + ex.getMessage());
                }
            }
            secondCoachLayout = rootView.findViewById(R.id.lnTo);
            seatCodeView = rootView.findViewById(R.id.tvCodeSeat);
            amountView = rootView.findViewById(R.id.tvAmount);
            floor1Recycler = rootView.findViewById(R.id.gvFloor1);
            floor2Recycler = rootView.findViewById(R.id.gvFloor2);
            continueButton = rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation runs again on every tap. If the total is not positive, the button
                    // is disabled and validationMessage is shown in a dialog instead of moving on.
                    if (!updateContinueButton(BusSeatMapFragment.this)) {
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setDescription(getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(validationMessage);
                        messageDialog.actionButton.setOnClickListener(new DialogButtonListener(messageDialog, new BusSeatMapDialogCallback()));
                        messageDialog.show();
                    } else {
                        String seatInfo = "";
                        for (int i = 0; i < selectedSeatInfos.size(); i++) {
                            // Joins the entries with "," and no spaces, e.g. ["A1|1|1|1",
                            // "B2|1|2|2"] becomes "A1|1|1|1,B2|1|2|2".
                            seatInfo = i >= 1 ? seatInfo + "," + selectedSeatInfos.get(i) : seatInfo + selectedSeatInfos.get(i);
                        }
                        Bundle nextBundle = new Bundle();
                        nextBundle.putSerializable("getCommonRequest", commonRequest);
                        nextBundle.putSerializable("datum", searchRoute);
                        nextBundle.putSerializable("data", coachData);
                        nextBundle.putString("seatCode", seatInfo);
                        // seatId carries the displayed seat codes separated by ", ", trimmed.
                        nextBundle.putString("seatId", seatCodeView.getText().toString().trim());
                        nextBundle.putString("dateRoute", dateRoute);
                        nextBundle.putString("fromPlace", fromPlace);
                        nextBundle.putString("toPlace", toPlace);
                        nextBundle.putLong("amount", amount);
                        BusCustomerInfoFragment nextFragment = new BusCustomerInfoFragment();
                        nextFragment.setArguments(nextBundle);
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction =
                                fragmentManager.beginTransaction();
                        // Because the transaction is on the back stack, going back returns to this
                        // fragment, and its cached rootView still shows the selection.
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, nextFragment, null);
                        transaction.commit();
                    }
                }
            });


            // With an empty template list, no grid is built; only the total and seat text below
            // are set.
            if (coachData.getCoachSeatTemplate().size() > 0) {
                //FLOOR 1
                int col1 = coachData.getCoachSeatTemplate().get(0).getNumCols();
                // One span per seat column, so the adapter's items fill the grid row by row.
                floor1Layout = new StaggeredGridLayoutManager(col1, StaggeredGridLayoutManager.VERTICAL);
                floor1Recycler.addItemDecoration(spacingDecoration);
                floor1Recycler.setLayoutManager(floor1Layout);

                // grid position of each seat: (row - 1) * columns + column - 1
                for (int i = 0; i < coachData.getCoachSeatTemplate().get(0).getSeats().size(); i++) {
                    int row1Num = coachData.getCoachSeatTemplate().get(0).getSeats().get(i).getRowNum() - 1;
                    int numCols1 = coachData.getCoachSeatTemplate().get(0).getNumCols() * row1Num;
                    // Example: with 4 columns, a seat at row 3, column 2 gives 4 * (3 - 1) = 8,
                    // then 2 + 8 - 1 = 9.
                    int col1Num = coachData.getCoachSeatTemplate().get(0).getSeats().get(i).getColNum() + numCols1 - 1;
                    floor1SeatIndexes.add(col1Num);
                }//end for

                int numRow1 = coachData.getCoachSeatTemplate().get(0).getNumRows();
                int numColumn1 = coachData.getCoachSeatTemplate().get(0).getNumCols();
                List<Seat> seat1 = coachData.getCoachSeatTemplate().get(0).getSeats();
                // The adapter gets the full grid size, the seats and their positions, and sends
                // taps to a Floor1SeatListener bound to this fragment.
                floor1Adapter = new SeatAdapter(numRow1, numColumn1, seat1, floor1SeatIndexes, getActivity(), new Floor1SeatListener(BusSeatMapFragment.this));
                floor1Recycler.setAdapter(floor1Adapter);


                //Neu co 2 tang
                if (coachData.getNumCoaches() == 2) {

                    // Floor 2 is built from template 1, and only when the coach count is exactly
                    // 2.
                    secondCoachLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < coachData.getCoachSeatTemplate().get(1).getSeats().size(); i++) {
                        int row2Num = coachData.getCoachSeatTemplate().get(1).getSeats().get(i).getRowNum() - 1;
                        int numCols2 = coachData.getCoachSeatTemplate().get(1).getNumCols() * row2Num;
                        int col2Num = coachData.getCoachSeatTemplate().get(1).getSeats().get(i).getColNum() + numCols2 - 1;
                        floor2SeatIndexes.add(col2Num);
                    }//end for

                    int col2 = coachData.getCoachSeatTemplate().get(1).getNumCols();
                    floor2Layout = new StaggeredGridLayoutManager(col2, StaggeredGridLayoutManager.VERTICAL);
                    floor2Recycler.addItemDecoration(spacingDecoration);
                    floor2Recycler.setLayoutManager(floor2Layout);

                    int numRow2 = coachData.getCoachSeatTemplate().get(1).getNumRows();
                    int numColumn2 = coachData.getCoachSeatTemplate().get(1).getNumCols();
                    List<Seat> seat2 = coachData.getCoachSeatTemplate().get(1).getSeats();
                    floor2Adapter = new SeatAdapter(numRow2, numColumn2, seat2, floor2SeatIndexes, getActivity(), new Floor2SeatListener(BusSeatMapFragment.this));
                    floor2Recycler.setAdapter(floor2Adapter);

                } else if (coachData.getNumCoaches() == 1) {
                    // One coach: the floor 2 section is hidden.
                    secondCoachLayout.setVisibility(View.GONE);
                }

            }

            // Fills the total and the seat text from the static fields. They show 0 and nothing
            // unless a selection already exists.
            DecimalFormat formatter = new DecimalFormat("###,###");
            amountView.setText(PaymentHelper.formatNumberToString(formatter, amount, new StringBuilder(), "đ"));
            String seat = "";
            for (int i = 0; i < selectedSeatCodes.size(); i++) {
                // Codes are joined by ", ", e.g. A1, B2.
                seat = i >= 1 ? seat + ", " + selectedSeatCodes.get(i) : seat + selectedSeatCodes.get(i);
            }
            seatCodeView.setText(seat);
            if (getArguments() != null) {
                PaymentLogger.debug(TAG, Log.DEBUG, " ------");
            }
        }
        return rootView;
    }

    /**
     * Only delegates to the superclass; the selection is kept in the static fields, not in the
     * saved state.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the state shared with the listeners so that a later instance starts with no seats
        // and no total. The lists are replaced with new ones rather than cleared.
        coachData = null;
        amount = 0;
        selectedSeatCodes = new ArrayList<>();
        selectedSeatInfos = new ArrayList<>();

        selectedCount = 0;
    }

    /**
     * Sets the continue button's background and clickability from the static amount and returns
     * whether a selection exists. Both floor listeners call it after each seat toggle or refusal
     * at the limit, and the continue button calls it on every tap. A total of 0 counts as no
     * selection.
     */
    public static boolean updateContinueButton(BusSeatMapFragment fragment) {
        boolean validation = true;
        if (amount <= 0) {
            // Replaces the default text shown in the continue dialog.
            fragment.validationMessage = "Vui lòng chọn chỗ ngồi.";
            validation = false;
        }
        if (!validation) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            fragment.continueButton.setClickable(false);
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            fragment.continueButton.setClickable(true);
        }
        return validation;
    }

}
