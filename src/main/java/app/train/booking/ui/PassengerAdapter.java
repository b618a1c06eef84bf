/*
 * Shows one editable row per passenger of a SearchTrain booking and keeps the passenger and seat
 * data in step with what the user types or picks. Each row shows the passenger type, name, id
 * number, date of birth, the outbound and return seat labels, and a promotion summary for each
 * direction. Promotion data lives in two per-passenger lists indexed like the seat lists, and
 * those lists are also handed to searchTrain. The constructor, a type change and a seat swap each
 * build request data with buildVimoKhuyenMaiInputData, show the loading dialog and call
 * AppUtils.vimoCalculateKhuyenMai with this adapter. applyKhuyenMai then dismisses the dialog and
 * files each result under the passenger whose seat has that ticket id, and onBindViewHolder reads
 * those lists back.
 */
package app.train.booking.ui;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiUserInfo;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Every per-passenger list uses the adapter position as its index, from 0 to getNumberPassenger()
 * - 1. The passenger list, the outbound seat list and, for round trips, the return seat list must
 * each hold at least that many entries, or binding and request building fail with an index error.
 */
public class PassengerAdapter extends RecyclerView.Adapter implements CustomerTypeAdapter.CustomerSelectListener {

    public SearchTrain searchTrain;
    /**
     * Message dialog with an OK button whose click handler is given an EmptyCallback, so pressing
     * it triggers no follow-up action.
     */
    public MessageDialog dialog;
    /**
     * Shown before each promotion request and dismissed at the start of applyKhuyenMai, or right
     * away in the constructor when no passenger needs a request.
     */
    public LoadingDialog progressDialog;

    //Khuyen mai object
    public VimoKhuyenMaiInfo mVimoKhuyenMaiInfo;
    /**
     * Each call to buildVimoKhuyenMaiInputData overwrites these two fields with new instances, so
     * they only hold the most recent passenger's request parts.
     */
    public VimoKhuyenMaiUserInfo mVimoKhuyenMaiUserInfo;
    /**
     * Also overwritten by buildVimoKhuyenMaiInputData; each returned object is a separate
     * instance, so entries already put in a request list are not changed by later builds.
     */
    public VimoKhuyenMaiInputData mVimoKhuyenMaiInputData;

    /**
     * One entry per passenger for each direction. A KhuyenMaiNumber of -1 makes the row show a
     * generic heading; any other value is used as an index into that entry's CalcListKhuyenMai.
     */
    public ArrayList<VimoCalcListKhuyenMai> khuyenMaiArrayListGoWay = new ArrayList<>();
    public ArrayList<VimoCalcListKhuyenMai> khuyenMaiArrayListBackWay = new ArrayList<>();

    /**
     * Formats with digit grouping and no fraction digits, e.g. 25000 becomes "25,000" in a locale
     * that groups with commas.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    public Context context;

    /**
     * Filled with one empty string per passenger so that get(position) in onBindViewHolder is in
     * range. dob_soer is read for type code 13 and dob_child for type code 2.
     */
    public ArrayList<String> dob_soer = new ArrayList<>();
    public ArrayList<String> dob_child = new ArrayList<>();

    /**
     * Replaced with a new list before each request rather than cleared. It holds only the
     * passengers whose promotions are being recalculated.
     */
    public ArrayList<VimoKhuyenMaiInputData> mListKhuyenMai;

    public PassengerAdapter(Context context, SearchTrain searchTrain) {
        this.context = context;
        this.searchTrain = searchTrain;

        dialog = new MessageDialog(context);
        dialog.setButtonText(context.getString(R.string.dialog_ok_button));
        TextView titleView = dialog.titleView;
        // Guards against a dialog layout that has no title view.
        if (titleView != null) {
            titleView.setText("Thông Báo");
        }
        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback()));

        // Sizes all four per-passenger lists to the passenger count, so every later get(position)
        // has an entry to read.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            khuyenMaiArrayListGoWay.add(new VimoCalcListKhuyenMai());
            khuyenMaiArrayListBackWay.add(new VimoCalcListKhuyenMai());
            dob_soer.add("");
            dob_child.add("");
        }

        // Hands both promotion lists to searchTrain, so the promotions added in applyKhuyenMai can
        // be reached through the booking object as well.
        searchTrain.setKhuyenMaiChieuDiArrayList(khuyenMaiArrayListGoWay);
        searchTrain.setKhuyenMaiChieuVeArrayList(khuyenMaiArrayListBackWay);

        progressDialog = new LoadingDialog(context);
        // Shown before the loop because the loop decides whether a request is sent at all; the
        // else branch below dismisses it if none is.
        progressDialog.show();

        mListKhuyenMai = new ArrayList<>();

        // Only passengers with a nonzero type code go into the request. For example, with three
        // passengers of codes 1, 0 and 13, the list gets the entries built for positions 0 and 2.
        boolean isNeedLoadPromotion = false;
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() != 0) {
                //add data
                mListKhuyenMai.add(buildVimoKhuyenMaiInputData(i));
                isNeedLoadPromotion = true;
            }
        }
        if (isNeedLoadPromotion){
            new Gson().toJson(mListKhuyenMai);
            // The adapter itself is passed along with the request list.
            AppUtils.vimoCalculateKhuyenMai(mListKhuyenMai, this);
            notifyDataSetChanged();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Only redraws every row, using whatever the promotion lists hold at that moment.
     */
    public void onResultCallback() {
        notifyDataSetChanged();
    }

    @Override
    public void onCustomerSelected(int position, DoiTuongKH doiTuongKH) {
        // Picking the type a passenger already has does nothing. A new type stores the code, then
        // recalculates promotions for this one passenger.
        if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() != doiTuongKH.getMaPT()) {
            searchTrain.getVimoHanhKhachArrayList().get(position).setMaPT(doiTuongKH.getMaPT());
            progressDialog.show();
            mListKhuyenMai = new ArrayList<>();
            mListKhuyenMai.add(buildVimoKhuyenMaiInputData(position));
            // Empties both direction lists and resets the selection to -1 before the request, so
            // promotions worked out for the old type are not shown alongside the new ones.
            khuyenMaiArrayListGoWay.get(position).getCalcListKhuyenMai().clear();
            khuyenMaiArrayListBackWay.get(position).getCalcListKhuyenMai().clear();

            khuyenMaiArrayListGoWay.get(position).setKhuyenMaiNumber(-1);
            khuyenMaiArrayListBackWay.get(position).setKhuyenMaiNumber(-1);

            new Gson().toJson(mListKhuyenMai);
            AppUtils.vimoCalculateKhuyenMai(mListKhuyenMai, this);
            notifyDataSetChanged();
        }
    }

    /**
     * Exchanges the seats of two passengers in one direction only. With position 0, positionNext 1
     * and isWayGo true, outbound seats 0 and 1 trade places while the return seats stay put.
     */
    public void onItemClick(int position, int positionNext, boolean isWayGo) {
        //swap array
        if (isWayGo) {
            Collections.swap(searchTrain.getGoWay().getSeatArrayList(), position, positionNext);
        } else {
            Collections.swap(searchTrain.getBackWay().getSeatArrayList(), position, positionNext);
        }

        // Built after the swap so that each request carries the new seat order. Both passengers
        // are included because every request covers the seats of both directions at that index.
        mListKhuyenMai = new ArrayList<>();
        mListKhuyenMai.add(buildVimoKhuyenMaiInputData(position));
        mListKhuyenMai.add(buildVimoKhuyenMaiInputData(positionNext));

        progressDialog.show();
        // Clears both directions for both passengers, since the request also covers both
        // directions and a swap in one direction changes each ticket's reference to the other.
        khuyenMaiArrayListBackWay.get(position).getCalcListKhuyenMai().clear();
        khuyenMaiArrayListGoWay.get(position).getCalcListKhuyenMai().clear();

        khuyenMaiArrayListBackWay.get(positionNext).getCalcListKhuyenMai().clear();
        khuyenMaiArrayListGoWay.get(positionNext).getCalcListKhuyenMai().clear();

        khuyenMaiArrayListGoWay.get(position).setKhuyenMaiNumber(-1);
        khuyenMaiArrayListBackWay.get(position).setKhuyenMaiNumber(-1);

        khuyenMaiArrayListGoWay.get(positionNext).setKhuyenMaiNumber(-1);
        khuyenMaiArrayListBackWay.get(positionNext).setKhuyenMaiNumber(-1);

        AppUtils.vimoCalculateKhuyenMai(mListKhuyenMai, this);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PassengerViewHolder instances.
        PassengerViewHolder viewHolder = (PassengerViewHolder) holder;

        if (searchTrain.isOneWay()) {
            // Hides the return swap area for one-way trips. Nothing in this method makes it
            // visible again.
            viewHolder.swapBackContainer.setVisibility(View.INVISIBLE);
        }

        // Drops focus left over from the recycled view before the fields are refilled.
        viewHolder.nameInput.clearFocus();
        viewHolder.idInput.clearFocus();

        Seat seatGo = searchTrain.getGoWay().getSeatArrayList().get(position);
        int position_i;
        //Set passenger information
        viewHolder.dobText.setText("Chọn ngày sinh");
        // Looks for the customer type whose MaPT matches this passenger. Every entry before the
        // match hides the name, id and date fields, and the match shows them and stops. With no
        // match (for example code 0 with a non-empty type list), all three end up hidden.
        for (position_i = 0; position_i < searchTrain.getDoiTuongKHArrayList().size(); position_i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == searchTrain.getDoiTuongKHArrayList().get(position_i).getMaPT()) {
                viewHolder.nameContainer.setVisibility(View.VISIBLE);
                viewHolder.idContainer.setVisibility(View.VISIBLE);

                //Bind data name
                //change for age

                if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2 || searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                    // Only codes 2 and 13 show a date-of-birth field. Code 2 is labelled as
                    // applying under 10 years old and reads dob_child; code 13 is labelled as
                    // applying from 60 years up and reads dob_soer.
                    viewHolder.dobContainer.setVisibility(View.VISIBLE);
                    viewHolder.nameContainer.setVisibility(View.VISIBLE);

                    if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                        viewHolder.dobLabel.setText("Ngày tháng năm sinh (áp dụng dưới 10 tuổi)");
                        viewHolder.dobText.setText(dob_child.get(position));
                    } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                        viewHolder.dobLabel.setText("Ngày tháng năm sinh (áp dụng từ 60 tuổi trở lên)");
                        viewHolder.dobText.setText(dob_soer.get(position));
                    }
                } else {
                    viewHolder.dobContainer.setVisibility(View.GONE);
                }

                // For child dont need check id
                if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                    // For code 2 the id field is hidden, matching the "child" comment above; every
                    // other matched type shows it.
                    viewHolder.idContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.idContainer.setVisibility(View.VISIBLE);
                }

                // Stops at the first match, so the else branch never hides the fields that were
                // just shown.
                break;
            } else {
                viewHolder.nameContainer.setVisibility(View.GONE);
                viewHolder.idContainer.setVisibility(View.GONE);
                viewHolder.dobContainer.setVisibility(View.GONE);
                continue;
            }
        }
        //Bind data
        viewHolder.toaSoSwapGoNumber.setText(seatGo.getChoSo() + "");
        // The outbound seat number goes in one view and the carriage number, with the "Toa"
        // prefix, in another.
        viewHolder.swapGoText.setText("Toa " + seatGo.getToaSo() + "");

        if (!searchTrain.isOneWay()) {
            // Only read for round trips, because a one-way search may have no return seat list.
            Seat seatBack = searchTrain.getBackWay().getSeatArrayList().get(position);
            viewHolder.toaSoSwapBackText.setText(seatBack.getChoSo() + "");
            viewHolder.swapBackText.setText("Toa " + seatBack.getToaSo() + "");
        }

        boolean isSelectObjectCustomer = false;
        // Builds the type label from the matching type's online name and adds a discount when TyLe
        // is below 100; e.g. TyLe 75 appends " - Giảm 25%". The loop does not stop, so if two
        // types share a MaPT the last one's text wins.
        for (int i = 0; i < searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                String textTypeCustumer = searchTrain.getDoiTuongKHArrayList().get(i).getTenPTOnline();
                if (searchTrain.getDoiTuongKHArrayList().get(i).getTyLe() < 100) {
                    textTypeCustumer += " - Giảm " + (100 - searchTrain.getDoiTuongKHArrayList().get(i).getTyLe()) + "%";
                }
                viewHolder.passengerInfoText.setText(textTypeCustumer);
                isSelectObjectCustomer = true;
            }
        }
        // No type matched, so the row shows the prompt to choose a customer type.
        if (!isSelectObjectCustomer) {
            viewHolder.passengerInfoText.setText("Chọn loại đối tượng khách hàng");
        }
        //Event
        viewHolder.passengerTypeLayout.setOnClickListener(new CustomerTypeClickListener(this, position));
        // The listeners are rebuilt on every bind so they carry the position this recycled view
        // now shows.
        viewHolder.swapTicketLayout.setOnClickListener(new GoWaySeatClickListener(this, position));
        viewHolder.swapTicketBackLayout.setOnClickListener(new BackWaySeatClickListener(this, position));
        viewHolder.dobContainer.setOnClickListener(new DatePickerClickListener(this, position));

        //Set KhuyenMai Go
        if (khuyenMaiArrayListGoWay.get(position).getCalcListKhuyenMai().size() > 0) {
            // Shown only when at least one outbound promotion is stored. With KhuyenMaiNumber -1
            // it shows a heading; otherwise GiamGiaTG of the chosen entry times 1000, plus the
            // first applied promotion's name. For example, GiamGiaTG 25 gives "Giảm - 25,000đ "
            // and that name.
            viewHolder.discountGoContainer.setVisibility(View.VISIBLE);
            if (khuyenMaiArrayListGoWay.get(position).getKhuyenMaiNumber() == -1) {
                viewHolder.discountGoText.setText("Chính sách khuyến mãi chiều đi");
            } else {
                viewHolder.discountGoText.setText("Giảm - " + formatter.format(khuyenMaiArrayListGoWay.get(position).getCalcListKhuyenMai().get(khuyenMaiArrayListGoWay.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG() * 1000) + "đ " + khuyenMaiArrayListGoWay.get(position).getCalcListKhuyenMai().get(khuyenMaiArrayListGoWay.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());
            }
        } else {
            viewHolder.discountGoContainer.setVisibility(View.GONE);
        }

        //Set KhuyenMai Back
        if (khuyenMaiArrayListBackWay.get(position).getCalcListKhuyenMai().size() > 0) {
            // Same logic as the outbound block, using the return list and the return heading.
            viewHolder.discountBackContainer.setVisibility(View.VISIBLE);
            if (khuyenMaiArrayListBackWay.get(position).getKhuyenMaiNumber() == -1) {
                viewHolder.discountBackText.setText("Chính sách khuyến mãi chiều về");
            } else {
                viewHolder.discountBackText.setText("Giảm - " + formatter.format(khuyenMaiArrayListBackWay.get(position).getCalcListKhuyenMai().get(khuyenMaiArrayListBackWay.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG() * 1000) + "đ " + khuyenMaiArrayListBackWay.get(position).getCalcListKhuyenMai().get(khuyenMaiArrayListBackWay.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());
            }
        } else {
            viewHolder.discountBackContainer.setVisibility(View.GONE);
        }

        //bind name
        viewHolder.nameWatcher.position = position;
        // The watcher's position is set before setText because setText fires onTextChanged. Doing
        // it the other way round would copy this passenger's name into the passenger the recycled
        // view showed before.
        viewHolder.nameInput.setText(searchTrain.getVimoHanhKhachArrayList().get(position).getHoTen());

        //bind idCard
        viewHolder.idWatcher.position = position;
        // Same order for the id field, so the echoed text lands on the right passenger's SoGiayTo.
        viewHolder.idInput.setText(searchTrain.getVimoHanhKhachArrayList().get(position).getSoGiayTo());

        viewHolder.discountGoContainer.setOnClickListener(new OutboundPromotionClickListener(this, position));
        viewHolder.discountBackContainer.setOnClickListener(new ReturnPromotionClickListener(this, position));

        // Picks the icon for codes 1, 2, 12 and 13. Any other code leaves the image the recycled
        // view already had.
        if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 1) {
            viewHolder.passengerIcon.setImageResource(R.drawable.src_assets_images_ic_normal_person);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
            viewHolder.passengerIcon.setImageResource(R.drawable.src_assets_images_ic_child);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 12) {
            viewHolder.passengerIcon.setImageResource(R.drawable.src_assets_images_ic_student);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
            viewHolder.passengerIcon.setImageResource(R.drawable.src_assets_images_ic_old_person);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.layout_save_booking_recycle_item, parent, false);
        // Each holder gets its own pair of watchers, attached once when it is created. Binding
        // only moves their position field.
        return new PassengerViewHolder(itemView, new NameWatcher(), new IdNumberWatcher());
    }

    @Override
    public int getItemCount() {
        // One row per passenger, the same count used to size the per-passenger lists.
        return searchTrain.getNumberPassenger();
    }

    /**
     * Holds the views of one passenger row, looked up once so binding does not search the layout
     * again.
     */
    public class PassengerViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout passengerTypeLayout;
        public CustomTextView passengerInfoText;
        public ImageView passengerIcon;//Edittext name
        public LinearLayout nameContainer;
        public EditText nameInput;
        public NameWatcher nameWatcher;
        public CustomTextView dobLabel;

        //Edittext dob
        public LinearLayout dobContainer;
        public CustomTextView dobText;
        //EditText id
        public LinearLayout idContainer;
        public EditText idInput;
        public IdNumberWatcher idWatcher;
        //Layout discount
        public LinearLayout discountGoContainer;
        public CustomTextView discountGoText;
        public LinearLayout discountBackContainer;
        public CustomTextView discountBackText;
        //Layout change ticket
        public RelativeLayout swapTicketLayout;
        public RelativeLayout swapTicketBackLayout;

        public CustomTextView toaSoSwapGoNumber;
        public CustomTextView toaSoSwapBackText;
        public CustomTextView swapGoText;
        public CustomTextView swapBackText;
        public LinearLayout swapBackContainer;

        public PassengerViewHolder(View itemView, NameWatcher nameWatcher, IdNumberWatcher idWatcher) {
            super(itemView);
            //init UI
            passengerTypeLayout = itemView.findViewById(R.id.rela_chose_passenger_type);
            passengerInfoText = itemView.findViewById(R.id.text_passenger_info);
            passengerIcon = itemView.findViewById(R.id.image_chose_passenger_type_icon);
            nameContainer = itemView.findViewById(R.id.linear_name_container);
            nameInput = itemView.findViewById(R.id.edit_text_passenger_name);
            dobContainer = itemView.findViewById(R.id.linear_dob_container);
            dobText = itemView.findViewById(R.id.edit_text_passenger_dob);
            idContainer = itemView.findViewById(R.id.linear_cmnd_container);
            idInput = itemView.findViewById(R.id.edit_cmnd);
            discountGoContainer = itemView.findViewById(R.id.linear_discount_go_container);
            discountGoText = itemView.findViewById(R.id.edit_text_discount_go);
            discountBackContainer = itemView.findViewById(R.id.linear_discount_back_container);
            discountBackText = itemView.findViewById(R.id.edit_text_discount_back);
            swapTicketLayout = itemView.findViewById(R.id.rela_swap_ticket);
            swapTicketBackLayout = itemView.findViewById(R.id.rela_swap_ticket_back);
            toaSoSwapGoNumber = itemView.findViewById(R.id.text_toa_so_swap_go_number);
            toaSoSwapBackText = itemView.findViewById(R.id.text_swap_ticket_toaSo_back);
            swapGoText = itemView.findViewById(R.id.text_swap_ticket_go);
            swapBackText = itemView.findViewById(R.id.text_swap_ticket_back);
            swapBackContainer = itemView.findViewById(R.id.linear_swap_back_container);
            dobLabel = itemView.findViewById(R.id.text_dob);
            this.nameWatcher = nameWatcher;
            this.idWatcher = idWatcher;
            // Attached here, once per holder, so rebinding never stacks extra watchers on the same
            // field.
            this.nameInput.addTextChangedListener(nameWatcher);
            this.idInput.addTextChangedListener(idWatcher);
        }
    }

    /**
     * Writes every edit of the name field into HoTen of the passenger at position, so the
     * passenger data follows the text with no separate save step.
     */
    public class NameWatcher implements TextWatcher {

        public int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchTrain.getVimoHanhKhachArrayList().get(position).setHoTen(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Same as NameWatcher but writes the id number field into SoGiayTo.
     */
    public class IdNumberWatcher implements TextWatcher {

        public int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchTrain.getVimoHanhKhachArrayList().get(position).setSoGiayTo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds the promotion request for one passenger. It uses fixed channel values and booking
     * type 1, then adds one ticket detail for the outbound seat and, on round trips, a second for
     * the return seat. Each round-trip detail points to the other direction's ticket through
     * RefTicketID.
     */
    public VimoKhuyenMaiInputData buildVimoKhuyenMaiInputData(int position) {
        //Build INPUT Khuyen Mai
        mVimoKhuyenMaiInfo = new VimoKhuyenMaiInfo();
        mVimoKhuyenMaiInfo.setBookingCode(searchTrain.getBookingCode());
        mVimoKhuyenMaiInfo.setKenhBanVe("MOBILE");
        mVimoKhuyenMaiInfo.setMaCV("MOB");

        mVimoKhuyenMaiUserInfo = new VimoKhuyenMaiUserInfo();
        mVimoKhuyenMaiUserInfo.setBookingType(1);

        VimoKhuyenMaiInput mVimoKhuyenMaiInput = new VimoKhuyenMaiInput();

        mVimoKhuyenMaiInputData = new VimoKhuyenMaiInputData();

        mVimoKhuyenMaiInputData.setGetDichVu(true);

        mVimoKhuyenMaiInputData.setInputKhuyenMaiInfo(mVimoKhuyenMaiInfo);
        mVimoKhuyenMaiInputData.setInputKhuyenMaiUserInfo(mVimoKhuyenMaiUserInfo);

        Seat seat = searchTrain.getGoWay().getSeatArrayList().get(position);

        VimoKhuyenMaiInput vimoKhuyenMaiInputVeChieuDi = new VimoKhuyenMaiInput();
        vimoKhuyenMaiInputVeChieuDi.setLoaiCho(seat.getLoaiCho());
        vimoKhuyenMaiInputVeChieuDi.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT());

        vimoKhuyenMaiInputVeChieuDi.setToaSo(seat.getToaSo());
        vimoKhuyenMaiInputVeChieuDi.setToaXe(seat.getToaXe());

        vimoKhuyenMaiInputVeChieuDi.setChoSo(seat.getChoSo());
        vimoKhuyenMaiInputVeChieuDi.setTicketID(seat.getTicketId());

        vimoKhuyenMaiInputVeChieuDi.setGiaVe(seat.getGiaVe());

        // Starts as null and is only filled with the return ticket's id when the trip is round.
        vimoKhuyenMaiInputVeChieuDi.setRefTicketID(null);
        if (!searchTrain.isOneWay()) {
            vimoKhuyenMaiInputVeChieuDi.setRefTicketID(searchTrain.getBackWay().getSeatArrayList().get(position).getTicketId());
        }

        vimoKhuyenMaiInputVeChieuDi.setVeChieuVe(false);
        vimoKhuyenMaiInputVeChieuDi.setMacTau(searchTrain.getGoWay().getVimoTrain().getMacTau());
        vimoKhuyenMaiInputVeChieuDi.setNgayDi(searchTrain.getGoWay().getVimoTrain().getNgayDiInformat());
        vimoKhuyenMaiInputVeChieuDi.setNgayXP(searchTrain.getGoWay().getVimoTrain().getNgayXpInformat());

        vimoKhuyenMaiInputVeChieuDi.setMaGaDi(searchTrain.getStartStation());
        vimoKhuyenMaiInputVeChieuDi.setMaGaDen(searchTrain.getEndStation());
        vimoKhuyenMaiInputVeChieuDi.setGaDenKM(searchTrain.getGoWay().getVimoTrain().getGaDenKM());
        vimoKhuyenMaiInputVeChieuDi.setGaDiKM(searchTrain.getGoWay().getVimoTrain().getGaDiKM());
        // Keeps the part after the first space, so a value "A B" gives "B". A value with no space
        // throws an ArrayIndexOutOfBoundsException.
        vimoKhuyenMaiInputVeChieuDi.setGioDi(searchTrain.getGoWay().getVimoTrain().getNgayGioDi().split(" ")[1]);

        // Empties the detail list of the new input object so it holds only the tickets added in
        // this call.
        mVimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().clear();
        mVimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().add(vimoKhuyenMaiInputVeChieuDi);

        if (!searchTrain.isOneWay()) {
            Seat seatBack = searchTrain.getBackWay().getSeatArrayList().get(position);

            VimoKhuyenMaiInput vimoKhuyenMaiInputVeChieuVe = new VimoKhuyenMaiInput();

            vimoKhuyenMaiInputVeChieuVe.setLoaiCho(seatBack.getLoaiCho());
            vimoKhuyenMaiInputVeChieuVe.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT());

            vimoKhuyenMaiInputVeChieuVe.setToaSo(seatBack.getToaSo());
            vimoKhuyenMaiInputVeChieuVe.setToaXe(seatBack.getToaXe());

            vimoKhuyenMaiInputVeChieuVe.setChoSo(seatBack.getChoSo());
            vimoKhuyenMaiInputVeChieuVe.setTicketID(seatBack.getTicketId());

            vimoKhuyenMaiInputVeChieuVe.setGiaVe(seatBack.getGiaVe());

            vimoKhuyenMaiInputVeChieuVe.setRefTicketID(searchTrain.getGoWay().getSeatArrayList().get(position).getTicketId());
            vimoKhuyenMaiInputVeChieuVe.setVeChieuVe(true);

            vimoKhuyenMaiInputVeChieuVe.setMacTau(searchTrain.getBackWay().getVimoTrain().getMacTau());
            vimoKhuyenMaiInputVeChieuVe.setNgayDi(searchTrain.getBackWay().getVimoTrain().getNgayDiInformat());
            vimoKhuyenMaiInputVeChieuVe.setNgayXP(searchTrain.getBackWay().getVimoTrain().getNgayXpInformat());

            // Origin and destination are swapped for the return leg, and the return train supplies
            // its own distances and departure time.
            vimoKhuyenMaiInputVeChieuVe.setMaGaDi(searchTrain.getEndStation());
            vimoKhuyenMaiInputVeChieuVe.setMaGaDen(searchTrain.getStartStation());
            vimoKhuyenMaiInputVeChieuVe.setGaDenKM(searchTrain.getBackWay().getVimoTrain().getGaDenKM());
            vimoKhuyenMaiInputVeChieuVe.setGaDiKM(searchTrain.getBackWay().getVimoTrain().getGaDiKM());
            vimoKhuyenMaiInputVeChieuVe.setGioDi(searchTrain.getBackWay().getVimoTrain().getNgayGioDi().split(" ")[1]);

            mVimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().add(vimoKhuyenMaiInputVeChieuVe);
        }
        // Returns a fresh object each call, which the caller adds to its request list.
        return mVimoKhuyenMaiInputData;
    }

    /**
     * Dismisses the loading dialog first, even when the result list is null or empty. Each result
     * is matched by ticket id against every seat and appended to the promotion list at that seat's
     * index, but only when it carries at least one applied promotion. Because matching goes by
     * ticket id, results land on whichever passenger holds the ticket after any swap.
     */
    public void applyKhuyenMai(ArrayList<VimoCalcListKhuyenMai> listKhuyenMai) {
        progressDialog.dismiss();
        if (listKhuyenMai != null && listKhuyenMai.size() > 0) {
            for (int position = 0; position < listKhuyenMai.size(); position++) {
                VimoCalcListKhuyenMai tmpVimoCalcListKhuyenMai = listKhuyenMai.get(position);
                if (tmpVimoCalcListKhuyenMai != null && tmpVimoCalcListKhuyenMai.getCalcListKhuyenMai() != null && tmpVimoCalcListKhuyenMai.getCalcListKhuyenMai().size() > 0) {
                    for (int i = 0; i < tmpVimoCalcListKhuyenMai.getCalcListKhuyenMai().size(); i++) {
                        VimoKhuyenMaiDataResult tmpVimoKhuyenMaiDataResult = tmpVimoCalcListKhuyenMai.getCalcListKhuyenMai().get(i);
                        for (int j = 0; j < searchTrain.getGoWay().getSeatArrayList().size(); j++) {//For Go Way
                            //Check if id is the go way id
                            if (tmpVimoKhuyenMaiDataResult.getTicketID() == searchTrain.getGoWay().getSeatArrayList().get(j).getTicketId()) {
                                if (tmpVimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung() != null && tmpVimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung().size() > 0) {
                                    khuyenMaiArrayListGoWay.get(j).getCalcListKhuyenMai().add(tmpVimoKhuyenMaiDataResult);
                                    // Redraws the whole list after each added result.
                                    notifyDataSetChanged();
                                }
                            }
                        }

                        // Return tickets are only checked for round trips, where a return seat
                        // list is present.
                        if (!searchTrain.isOneWay()) {
                            for (int j = 0; j < searchTrain.getGoWay().getSeatArrayList().size(); j++) {//For Back Way
                                //Check if id is the back way id
                                if (tmpVimoKhuyenMaiDataResult.getTicketID() == searchTrain.getBackWay().getSeatArrayList().get(j).getTicketId()) {
                                    if (tmpVimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung() != null && tmpVimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung().size() > 0) {
                                        khuyenMaiArrayListBackWay.get(j).getCalcListKhuyenMai().add(tmpVimoKhuyenMaiDataResult);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
